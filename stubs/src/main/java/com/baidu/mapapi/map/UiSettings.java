// Stand-in for the Baidu map SDK (not served): gesture switches of a map.
package com.baidu.mapapi.map;

public class UiSettings {
    boolean mRotateGesturesEnabled = true;
    boolean mOverlookingGesturesEnabled = true;

    public void setRotateGesturesEnabled(boolean enabled) {
        mRotateGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        mOverlookingGesturesEnabled = enabled;
    }
}
