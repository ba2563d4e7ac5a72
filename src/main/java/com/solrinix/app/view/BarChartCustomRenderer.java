/*
 * Draws each bar of a data set in its own colour, with only the top corners rounded.
 */
package com.solrinix.app.view;

import android.graphics.Canvas;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;
import com.github.mikephil.charting.utils.ViewPortHandler;

/** Bar renderer that draws the bars with rounded tops. */
public class BarChartCustomRenderer extends BarChartRenderer {

    public BarChartCustomRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }

    @Override
    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            RectF bar = barRect(dataSet.getEntryForIndex(j));
            // The radius is half the bar width, capped at the bar height. For example, a 20×100
            // bar gets 10 and a 20×6 bar gets 6.
            float radius = Math.min(bar.width() / 2f, bar.height());
            mRenderPaint.setColor(dataSet.getColor(j));
            c.drawRoundRect(bar, radius, radius, mRenderPaint);
            // The plain rectangle from radius below the top down to the bottom covers the lower
            // rounded corners, so only the top stays rounded.
            c.drawRect(bar.left, bar.top + radius, bar.right, bar.bottom, mRenderPaint);
        }
    }
}
