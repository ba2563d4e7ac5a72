// Stand-in for MPAndroidChart 3.1 (not served): a bar chart; its renderer draws the bars.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.renderer.BarChartRenderer;

public class BarChart extends BarLineChartBase<BarData> {
    private BarChartRenderer mRenderer = new BarChartRenderer(this, mAnimator, mViewPortHandler);
    private boolean mDrawBarShadow;
    private boolean mDrawValueAboveBar = true;
    private boolean mFitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Bars stand on 0, and the x range holds whole bars: exactly with fitBars, else with half a unit around them. */
    @Override
    protected float[] getDataBounds() {
        float[] b = super.getDataBounds();
        if (mData != null) {
            float pad = mData.getBarWidth() / 2f;
            // MPAndroidChart pads x only with fitBars, so without it the outer bars are cut in
            // half; this always pads.
            if (!mFitBars) {
                pad = Math.max(pad, 0.5f);
            }
            b[0] -= pad;
            b[1] += pad;
        }
        b[2] = Math.min(b[2], 0f);
        b[3] = Math.max(b[3], 0f);
        return b;
    }

    @Override
    protected void drawData(Canvas c) {
        mRenderer.drawData(c);
    }

    @Override
    protected void drawValues(Canvas c) {
        mRenderer.drawValues(c);
    }

    @Override
    protected void drawHighlights(Canvas c, Highlight[] highlights) {
        mRenderer.drawHighlighted(c, highlights);
    }

    /**
     * Places the bars of all data sets side by side in groups, from fromX on: entry i of set j gets
     * x = fromX + i * groupWidth + groupSpace / 2 + j * (barWidth + barSpace) + (barWidth + barSpace) / 2,
     * where groupWidth = groupSpace + setCount * (barWidth + barSpace).
     */
    public void groupBars(float fromX, float groupSpace, float barSpace) {
        // One data set is grouped too; MPAndroidChart throws unless there are at least two.
        BarData data = getData();
        if (data == null) {
            return;
        }
        float slot = data.getBarWidth() + barSpace;
        float groupWidth = groupSpace + data.getDataSetCount() * slot;
        for (int j = 0; j < data.getDataSetCount(); j++) {
            IBarDataSet set = data.getDataSetByIndex(j);
            for (int i = 0; i < set.getEntryCount(); i++) {
                set.getEntryForIndex(i).setX(fromX + i * groupWidth + groupSpace / 2f + j * slot + slot / 2f);
            }
        }
        notifyDataSetChanged();
    }

    public void setRenderer(BarChartRenderer renderer) {
        mRenderer = renderer;
    }

    public boolean isDrawBarShadowEnabled() {
        return mDrawBarShadow;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
    }

    public boolean isDrawValueAboveBarEnabled() {
        return mDrawValueAboveBar;
    }

    public void setDrawValueAboveBar(boolean enabled) {
        mDrawValueAboveBar = enabled;
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        notifyDataSetChanged();
    }

    /** There are no stacked bars here, so a bar is always highlighted whole. */
    public void setHighlightFullBarEnabled(boolean enabled) {
    }
}
