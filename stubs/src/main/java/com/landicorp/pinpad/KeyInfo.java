// Stand-in for the Landi pinpad SDK (not served): what the pinpad reports about a stored key.
package com.landicorp.pinpad;

public class KeyInfo {
}
