// Stand-in for MPAndroidChart 3.1 (not served): a y axis on the left or right of the content.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    public enum AxisDependency {
        LEFT, RIGHT
    }

    public enum YAxisLabelPosition {
        OUTSIDE_CHART
    }

    private final AxisDependency mAxisDependency;

    public YAxis(AxisDependency axisDependency) {
        mAxisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return mAxisDependency;
    }

    /** Labels are always drawn outside the content here. */
    public void setPosition(YAxisLabelPosition position) {
    }
}
