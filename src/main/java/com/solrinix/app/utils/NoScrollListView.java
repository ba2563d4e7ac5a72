package com.solrinix.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView that does not scroll itself but is as tall as all its rows, for use inside a ScrollView or a list row. */
public class NoScrollListView extends ListView {

    public NoScrollListView(Context context) {
        super(context);
    }

    public NoScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The top two bits of a MeasureSpec hold the mode, so MAX_VALUE >> 2 still fits in the
        // size field. AT_MOST lets the list measure every row and take their total height.
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
