// Stand-in for the Landi pinpad SDK (not served): names one key slot of a key area.
package com.landicorp.pinpad;

public class KeyHandle {
    public final KapId mKapId;
    public final int mKeySystem;
    public final int mKeyId;

    public KeyHandle(KapId kapId, int keySystem, int keyId) {
        mKapId = kapId;
        mKeySystem = keySystem;
        mKeyId = keyId;
    }
}
