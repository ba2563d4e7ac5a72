// Stand-in for the Baidu map SDK (not served): describes a line.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

/**
 * Points go unchecked here; the Baidu SDK rejects null points or fewer than two.
 */
public final class PolylineOptions extends OverlayOptions {
    private List<LatLng> mPoints;
    private int mColor;
    private int mWidth;

    public PolylineOptions points(List<LatLng> points) {
        mPoints = points;
        return this;
    }

    public PolylineOptions color(int color) {
        mColor = color;
        return this;
    }

    public PolylineOptions width(int width) {
        mWidth = width;
        return this;
    }

    @Override
    Overlay newOverlay() {
        return new Polyline(mPoints, mColor, mWidth);
    }
}
