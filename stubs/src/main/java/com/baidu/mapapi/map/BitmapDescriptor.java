// Stand-in for the Baidu map SDK (not served): a marker or window image, from a resource or a view.
package com.baidu.mapapi.map;

import android.view.View;

public final class BitmapDescriptor {
    final int mResId;
    final View mView;

    BitmapDescriptor(int resId, View view) {
        mResId = resId;
        mView = view;
    }
}
