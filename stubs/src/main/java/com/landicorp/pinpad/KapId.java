// Stand-in for the Landi pinpad SDK (not served): identifies a key area (KAP) of the pinpad.
package com.landicorp.pinpad;

public class KapId {
    /** The system key area. */
    public static final KapId GSK_ID = new KapId(0xFF, 0xFF);
    public final int mRegionId;
    public final int mKapNum;

    public KapId(int regionId, int kapNum) {
        mRegionId = regionId;
        mKapNum = kapNum;
    }
}
