// Stand-in for the Landi pinpad SDK (not served): what the pinpad reports about itself.
package com.landicorp.pinpad;

public class PinpadInfo {
}
