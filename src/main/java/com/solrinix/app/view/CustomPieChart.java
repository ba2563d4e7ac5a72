package com.solrinix.app.view;

import android.content.Context;
import android.util.AttributeSet;

import com.github.mikephil.charting.charts.PieChart;

/** The analysis screens' pie chart (set up by PieChartUtil). */
public class CustomPieChart extends PieChart {

    /**
     * Only code and XML construction are declared; there is no style-attribute constructor.
     */
    public CustomPieChart(Context context) {
        super(context);
    }

    public CustomPieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
