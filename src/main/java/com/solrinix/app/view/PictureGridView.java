/*
 * GridView whose height grows to fit all of its rows instead of being limited to the space
 * offered.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class PictureGridView extends GridView {
    public PictureGridView(Context context) {
        super(context);
    }

    public PictureGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PictureGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Integer.MAX_VALUE >> 2 is the largest size that fits beside the two mode bits of a
        // MeasureSpec.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
