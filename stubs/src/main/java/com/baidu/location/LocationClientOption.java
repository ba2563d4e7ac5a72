// Stand-in for the Baidu location SDK (not served): location request settings; only the scan span and
// whether an address and description are wanted matter to the stand-in client.
package com.baidu.location;

public class LocationClientOption {
    public enum LocationMode {
        Hight_Accuracy
    }

    int mScanSpan;
    boolean mIsNeedAddress;
    boolean mIsNeedLocationDescribe;

    /** Milliseconds between fixes; below 1000 there is one fix per start(). */
    public void setScanSpan(int scanSpan) {
        mScanSpan = scanSpan;
    }

    public void setIsNeedAddress(boolean isNeed) {
        mIsNeedAddress = isNeed;
    }

    /** "all" asks for the address too. */
    public void setAddrType(String addrType) {
        mIsNeedAddress = mIsNeedAddress || "all".equals(addrType);
    }

    public void setIsNeedLocationDescribe(boolean isNeed) {
        mIsNeedLocationDescribe = isNeed;
    }

    public void setLocationMode(LocationMode mode) {
    }

    /**
     * Ignored; the SDK returns fixes in the named coordinate system.
     */
    public void setCoorType(String coorType) {
    }

    public void setOpenGps(boolean openGps) {
    }

    public void setLocationNotify(boolean notify) {
    }

    public void SetIgnoreCacheException(boolean ignore) {
    }

    public void setEnableSimulateGps(boolean enable) {
    }

    public void setIsNeedLocationPoiList(boolean isNeed) {
    }

    public void disableCache(boolean disable) {
    }
}
