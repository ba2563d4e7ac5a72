// Stand-in for the Landi pinpad SDK (not served): how a PIN entry runs.
package com.landicorp.pinpad;

public class PinEntryCfg {
    public byte mPinBlockFormat;
    public KeyHandle mKeyHandle;
    public byte[] mPan;
    public byte[] mLenLimit;
    public byte mFlag;
    public byte mMode;
    public int mTimeout;
    public int mTimeoutBetweenPinKeys;
    public int mReactionMode;

    public PinEntryCfg(byte pinBlockFormat, KeyHandle keyHandle, byte[] pan, byte[] lenLimit) {
        mPinBlockFormat = pinBlockFormat;
        mKeyHandle = keyHandle;
        mPan = pan;
        mLenLimit = lenLimit;
    }

    public PinEntryCfg(byte pinBlockFormat, KeyHandle keyHandle, byte[] pan, byte[] lenLimit, byte flag,
                       byte mode, int timeout, int timeoutBetweenPinKeys, int reactionMode) {
        this(pinBlockFormat, keyHandle, pan, lenLimit);
        mFlag = flag;
        mMode = mode;
        mTimeout = timeout;
        mTimeoutBetweenPinKeys = timeoutBetweenPinKeys;
        mReactionMode = reactionMode;
    }
}
