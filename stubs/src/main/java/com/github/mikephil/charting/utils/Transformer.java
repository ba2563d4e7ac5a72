// Stand-in for MPAndroidChart 3.1 (not served): maps values to pixels of the content area and back, with the zoom and scroll.
package com.github.mikephil.charting.utils;

import android.graphics.RectF;

public class Transformer {
    protected final ViewPortHandler mViewPortHandler;
    private float mXMin;
    private float mDeltaX = 1f;
    private float mYMin;
    private float mDeltaY = 1f;

    public Transformer(ViewPortHandler viewPortHandler) {
        mViewPortHandler = viewPortHandler;
    }

    public void prepareMatrixValuePx(float xChartMin, float deltaX, float deltaY, float yChartMin) {
        mXMin = xChartMin;
        mDeltaX = deltaX == 0f ? 1f : deltaX;
        mYMin = yChartMin;
        mDeltaY = deltaY == 0f ? 1f : deltaY;
    }

    /** Turns (x, y) value pairs into pixel pairs in place. */
    public void pointValuesToPixel(float[] pts) {
        RectF c = mViewPortHandler.getContentRect();
        float scale = mViewPortHandler.getScaleX(), trans = mViewPortHandler.getTransX();
        for (int i = 0; i + 1 < pts.length; i += 2) {
            // Only the x zoom and scroll apply here; the library maps y through its full touch
            // matrix too.
            pts[i] = c.left + (pts[i] - mXMin) / mDeltaX * c.width() * scale + trans;
            pts[i + 1] = c.bottom - (pts[i + 1] - mYMin) / mDeltaY * c.height();
        }
    }

    /** Turns pixel pairs into (x, y) value pairs in place. */
    public void pixelsToValue(float[] pixels) {
        RectF c = mViewPortHandler.getContentRect();
        float scale = mViewPortHandler.getScaleX(), trans = mViewPortHandler.getTransX();
        for (int i = 0; i + 1 < pixels.length; i += 2) {
            pixels[i] = mXMin + (pixels[i] - c.left - trans) / (c.width() * scale) * mDeltaX;
            pixels[i + 1] = mYMin + (c.bottom - pixels[i + 1]) / c.height() * mDeltaY;
        }
    }
}
