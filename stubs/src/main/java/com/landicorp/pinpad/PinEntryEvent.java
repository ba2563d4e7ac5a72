// Stand-in for the Landi pinpad SDK (not served): one step of a PIN entry (0 key pressed, 1 done, 4 cancelled, ...).
package com.landicorp.pinpad;

public class PinEntryEvent {
    public int mState;
    public int mPinNumInputed;
    public byte[] mPinBlock;
    public int mKeyCode;
}
