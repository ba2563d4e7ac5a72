// Stand-in for MPAndroidChart 3.1 (not served): axis settings, label positions and the label formatter.
package com.github.mikephil.charting.components;

import android.graphics.Color;

import com.github.mikephil.charting.formatter.ValueFormatter;

import java.text.DecimalFormat;

public abstract class AxisBase extends ComponentBase {
    private ValueFormatter mValueFormatter;
    private DecimalFormat mDefaultFormat = new DecimalFormat("###,###,##0");
    private int mGridColor = Color.GRAY;
    private float mGridLineWidth = 1f;
    private int mAxisLineColor = Color.GRAY;
    private float mAxisLineWidth = 1f;
    private boolean mDrawGridLines = true;
    private boolean mDrawAxisLine = true;
    private float mGranularity;
    private int mLabelCount = 6;
    private boolean mCustomAxisMin;
    private float mAxisMinimum;

    /** The formatter given, else one with as many decimals as the label interval needs. */
    public ValueFormatter getValueFormatter() {
        if (mValueFormatter == null) {
            mValueFormatter = new ValueFormatter() {
                @Override
                public String getFormattedValue(float value) {
                    return mDefaultFormat.format(value);
                }
            };
        }
        return mValueFormatter;
    }

    public void setValueFormatter(ValueFormatter formatter) {
        mValueFormatter = formatter;
    }

    /** Label positions between min and max: multiples of a round interval for about labelCount labels. */
    public float[] computeEntries(float min, float max) {
        float range = max - min;
        if (mLabelCount <= 0 || !(range > 0f) || Float.isInfinite(range)) {
            return new float[0];
        }
        double raw = range / mLabelCount;
        double magnitude = Math.pow(10, Math.floor(Math.log10(raw)));
        double normal = raw / magnitude;
        double interval = (normal > 5 ? 10 : normal > 2 ? 5 : normal > 1 ? 2 : 1) * magnitude;
        interval = Math.max(interval, mGranularity);
        int decimals = (int) Math.max(0, Math.ceil(-Math.log10(interval)));
        StringBuilder pattern = new StringBuilder("###,###,##0");
        for (int i = 0; i < decimals; i++) {
            pattern.append(i == 0 ? ".0" : "0");
        }
        mDefaultFormat = new DecimalFormat(pattern.toString());
        long first = (long) Math.ceil(min / interval), last = (long) Math.floor(max / interval);
        float[] entries = new float[(int) Math.max(0, Math.min(last - first + 1, 1000))];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = (float) ((first + i) * interval);
        }
        return entries;
    }

    /**
     * Takes the axis value itself, whereas MPAndroidChart's getFormattedLabel takes an index into
     * the axis's computed entries and gives an empty string for an index out of range.
     */
    public String getFormattedLabel(float value) {
        return getValueFormatter().getAxisLabel(value, this);
    }

    public int getGridColor() {
        return mGridColor;
    }

    public void setGridColor(int color) {
        mGridColor = color;
    }

    public float getGridLineWidth() {
        return mGridLineWidth;
    }

    /** Grid line width in dp. */
    public void setGridLineWidth(float width) {
        mGridLineWidth = width;
    }

    public int getAxisLineColor() {
        return mAxisLineColor;
    }

    public void setAxisLineColor(int color) {
        mAxisLineColor = color;
    }

    public float getAxisLineWidth() {
        return mAxisLineWidth;
    }

    /** Axis line width in dp. */
    public void setAxisLineWidth(float width) {
        mAxisLineWidth = width;
    }

    public boolean isDrawGridLinesEnabled() {
        return mDrawGridLines;
    }

    public void setDrawGridLines(boolean enabled) {
        mDrawGridLines = enabled;
    }

    public boolean isDrawAxisLineEnabled() {
        return mDrawAxisLine;
    }

    public void setDrawAxisLine(boolean enabled) {
        mDrawAxisLine = enabled;
    }

    /** Smallest step between two labels. */
    public void setGranularity(float granularity) {
        mGranularity = granularity;
    }

    public void setLabelCount(int count) {
        mLabelCount = count;
    }

    public boolean isAxisMinCustom() {
        return mCustomAxisMin;
    }

    public float getAxisMinimum() {
        return mAxisMinimum;
    }

    public void setAxisMinimum(float min) {
        mCustomAxisMin = true;
        mAxisMinimum = min;
    }
}
