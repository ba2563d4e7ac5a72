// Stand-in for the Baidu map SDK (not served): a view shown over the map at a point.
package com.baidu.mapapi.map;

import android.view.View;

import com.baidu.mapapi.model.LatLng;

public class InfoWindow {
    public interface OnInfoWindowClickListener {
        void onInfoWindowClick();
    }

    final View mView;
    final LatLng mPosition;
    final int mYOffset;
    final OnInfoWindowClickListener mListener;

    public InfoWindow(View view, LatLng position, int yOffset) {
        this(view, position, yOffset, null);
    }

    public InfoWindow(BitmapDescriptor descriptor, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        // A resource-made descriptor has no view here, so nothing shows; the SDK draws its bitmap.
        this(descriptor.mView, position, yOffset, listener);
    }

    private InfoWindow(View view, LatLng position, int yOffset, OnInfoWindowClickListener listener) {
        mView = view;
        mPosition = position;
        mYOffset = yOffset;
        mListener = listener;
    }
}
