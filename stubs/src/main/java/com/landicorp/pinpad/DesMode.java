// Stand-in for the Landi pinpad SDK (not served): encrypt or decrypt, and the block mode, of a DES call.
package com.landicorp.pinpad;

public class DesMode {
    public final byte mEncOrDec;
    public final byte mMode;

    public DesMode(byte encOrDec, byte mode) {
        mEncOrDec = encOrDec;
        mMode = mode;
    }
}
