// Stand-in for MPAndroidChart 3.1 (not served): the content area of a chart and its horizontal zoom and scroll.
package com.github.mikephil.charting.utils;

import android.graphics.Matrix;
import android.graphics.RectF;
import android.view.View;

public class ViewPortHandler {
    private final Matrix mMatrixTouch = new Matrix();
    private final RectF mContentRect = new RectF();
    private final float[] mValues = new float[9];
    private float mChartWidth;
    private float mChartHeight;
    private float mMinScaleX = 1f;
    private float mMaxScaleX = Float.MAX_VALUE;

    public void setChartDimens(float width, float height) {
        mChartWidth = width;
        mChartHeight = height;
    }

    public void restrainViewPort(float left, float top, float right, float bottom) {
        mContentRect.set(left, top, Math.max(left, mChartWidth - right), Math.max(top, mChartHeight - bottom));
        limitTransAndScale();
    }

    public RectF getContentRect() {
        return mContentRect;
    }

    public float getScaleX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MSCALE_X];
    }

    public float getTransX() {
        mMatrixTouch.getValues(mValues);
        return mValues[Matrix.MTRANS_X];
    }

    public Matrix getMatrixTouch() {
        return mMatrixTouch;
    }

    /** Takes the given zoom and scroll (kept within the limits) and redraws the chart if asked. */
    public Matrix refresh(Matrix newMatrix, View chart, boolean invalidate) {
        mMatrixTouch.set(newMatrix);
        limitTransAndScale();
        if (invalidate) {
            chart.invalidate();
        }
        return mMatrixTouch;
    }

    public void setMinMaxScaleX(float min, float max) {
        mMinScaleX = Math.max(1f, min);
        // A max of 0 here clamps the zoom to the min, while MPAndroidChart reads 0 as no upper
        // limit.
        mMaxScaleX = Math.max(mMinScaleX, max);
        limitTransAndScale();
    }

    private void limitTransAndScale() {
        mMatrixTouch.getValues(mValues);
        float scale = Math.min(Math.max(mValues[Matrix.MSCALE_X], mMinScaleX), mMaxScaleX);
        float minTrans = -mContentRect.width() * (scale - 1f);
        mValues[Matrix.MSCALE_X] = scale;
        mValues[Matrix.MTRANS_X] = Math.min(Math.max(mValues[Matrix.MTRANS_X], minTrans), 0f);
        // Vertical zoom and scroll are reset on every call here; MPAndroidChart keeps them and
        // limits them.
        mValues[Matrix.MSCALE_Y] = 1f;
        mValues[Matrix.MTRANS_Y] = 0f;
        mMatrixTouch.setValues(mValues);
    }
}
