// Stand-in for MPAndroidChart 3.1 (not served): draws the bars of a BarChart, their value labels and the highlight.
package com.github.mikephil.charting.renderer;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

import com.github.mikephil.charting.animation.ChartAnimator;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.github.mikephil.charting.utils.Utils;
import com.github.mikephil.charting.utils.ViewPortHandler;

public class BarChartRenderer {
    protected final BarChart mChart;
    protected final ChartAnimator mAnimator;
    protected final ViewPortHandler mViewPortHandler;
    protected final Paint mRenderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mShadowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mHighlightPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        mChart = chart;
        mAnimator = animator;
        mViewPortHandler = viewPortHandler;
        mShadowPaint.setColor(Color.rgb(215, 215, 215));
        mValuePaint.setTextAlign(Paint.Align.CENTER);
    }

    public void drawData(Canvas c) {
        BarData data = mChart.getData();
        for (int i = 0; i < data.getDataSetCount(); i++) {
            drawDataSet(c, data.getDataSetByIndex(i), i);
        }
    }

    /** The pixel bounds of a bar, grown by the y animation phase. */
    protected RectF barRect(BarEntry e) {
        float half = mChart.getData().getBarWidth() / 2f;
        float[] p = {e.getX() - half, e.getY() * mAnimator.getPhaseY(), e.getX() + half, 0f};
        // Always maps through the left axis, unlike MPAndroidChart, which uses the transformer of
        // the data set's own axis dependency.
        mChart.getTransformer(YAxis.AxisDependency.LEFT).pointValuesToPixel(p);
        return new RectF(p[0], Math.min(p[1], p[3]), p[2], Math.max(p[1], p[3]));
    }

    protected void drawDataSet(Canvas c, IBarDataSet dataSet, int index) {
        RectF content = mViewPortHandler.getContentRect();
        for (int j = 0; j < dataSet.getEntryCount(); j++) {
            RectF bar = barRect(dataSet.getEntryForIndex(j));
            if (mChart.isDrawBarShadowEnabled()) {
                c.drawRect(bar.left, content.top, bar.right, content.bottom, mShadowPaint);
            }
            mRenderPaint.setColor(dataSet.getColor(j));
            c.drawRect(bar, mRenderPaint);
        }
    }

    public void drawValues(Canvas c) {
        BarData data = mChart.getData();
        if (data.getEntryCount() >= mChart.getMaxVisibleCount() * mViewPortHandler.getScaleX()) {
            return;
        }
        RectF content = mViewPortHandler.getContentRect();
        float space = Utils.convertDpToPixel(4.5f);
        for (int i = 0; i < data.getDataSetCount(); i++) {
            IBarDataSet set = data.getDataSetByIndex(i);
            if (!set.isDrawValuesEnabled()) {
                continue;
            }
            mValuePaint.setTextSize(Utils.convertDpToPixel(set.getValueTextSize()));
            mValuePaint.setTypeface(set.getValueTypeface());
            Paint.FontMetrics fm = mValuePaint.getFontMetrics();
            ValueFormatter formatter = set.getValueFormatter();
            for (int j = 0; j < set.getEntryCount(); j++) {
                BarEntry e = set.getEntryForIndex(j);
                RectF bar = barRect(e);
                float x = bar.centerX();
                if (x < content.left || x > content.right) {
                    continue;
                }
                boolean up = (e.getY() >= 0) == mChart.isDrawValueAboveBarEnabled();
                float edge = e.getY() >= 0 ? bar.top : bar.bottom;
                float y = up ? edge - space - fm.descent : edge + space - fm.ascent;
                drawValue(c, formatter.getFormattedValue(e.getY(), e, i, mViewPortHandler), x, y, set.getValueTextColor());
            }
        }
    }

    public void drawValue(Canvas c, String valueText, float x, float y, int color) {
        mValuePaint.setColor(color);
        c.drawText(valueText, x, y, mValuePaint);
    }

    public void drawHighlighted(Canvas c, Highlight[] indices) {
        BarData data = mChart.getData();
        for (Highlight h : indices) {
            BarEntry e = (BarEntry) data.getEntryForHighlight(h);
            if (e != null) {
                mHighlightPaint.setColor(data.getDataSetByIndex(h.getDataSetIndex()).getHighLightColor());
                c.drawRect(barRect(e), mHighlightPaint);
            }
        }
    }
}
