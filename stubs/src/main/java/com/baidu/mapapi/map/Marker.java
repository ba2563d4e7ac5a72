// Stand-in for the Baidu map SDK (not served): a marker on the map.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

public final class Marker extends Overlay {
    final LatLng mPosition;
    final BitmapDescriptor mIcon;
    final String mTitle;
    final int mZIndex;

    Marker(LatLng position, BitmapDescriptor icon, String title, int zIndex) {
        mPosition = position;
        mIcon = icon;
        mTitle = title;
        mZIndex = zIndex;
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public int getZIndex() {
        return mZIndex;
    }
}
