// Stand-in for MPAndroidChart 3.1 (not served): the x axis, drawn below the content.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    public enum XAxisPosition {
        /**
         * MPAndroidChart also has TOP, BOTH_SIDED and inside positions.
         */
        BOTTOM
    }

    private float mLabelRotationAngle;
    private boolean mAvoidFirstLastClipping;

    /** Only the bottom position is drawn here. */
    public void setPosition(XAxisPosition position) {
    }

    public float getLabelRotationAngle() {
        return mLabelRotationAngle;
    }

    public void setLabelRotationAngle(float angle) {
        mLabelRotationAngle = angle;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return mAvoidFirstLastClipping;
    }

    /** Keeps the first and last label inside the chart. */
    public void setAvoidFirstLastClipping(boolean enabled) {
        mAvoidFirstLastClipping = enabled;
    }
}
