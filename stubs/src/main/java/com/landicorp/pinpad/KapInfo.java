// Stand-in for the Landi pinpad SDK (not served): what the pinpad reports about a key area.
package com.landicorp.pinpad;

public class KapInfo {
}
