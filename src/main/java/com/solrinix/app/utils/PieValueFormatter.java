/*
 * Builds pie slice labels from a PieEntry by joining its label, optionally its raw value with a
 * unit, and optionally the formatted percent. Three flags and a unit string, set through the
 * setters before drawing, choose which parts appear and how they are separated. getPieLabel
 * delegates to getFormattedValue, so both entry points produce the same text.
 */
package com.solrinix.app.utils;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.text.DecimalFormat;

public class PieValueFormatter extends ValueFormatter {
    protected DecimalFormat mFormat;

    /**
     * The three flags start at value on, percent off and newline off, so a new formatter shows the
     * label followed by the raw value.
     */
    private boolean percentFlag = false; //数据加百分比
    private boolean newlineFlag = false; //名称后换行
    private boolean valueFlag = true;    //显示数值
    private String mUnit = "";

    public PieValueFormatter() {
        mFormat = new DecimalFormat("###,###,##0.0");
    }

    public boolean isPercentFlag() {
        return percentFlag;
    }

    public void setPercentFlag(boolean percentFlag) {
        this.percentFlag = percentFlag;
    }

    public boolean isValueFlag() {
        return valueFlag;
    }

    public void setValueFlag(boolean valueFlag) {
        this.valueFlag = valueFlag;
    }

    public boolean isNewlineFlag() {
        return newlineFlag;
    }

    public void setNewlineFlag(boolean newlineFlag) {
        this.newlineFlag = newlineFlag;
    }

    public String getUnit() {
        return mUnit;
    }

    public void setUnit(String unit) {
        this.mUnit = unit;
    }

    @Override
    public String getPieLabel(float value, PieEntry pieEntry) {
        // Passes dataSetIndex 0 and a null handler, neither of which getFormattedValue reads.
        return getFormattedValue(value, pieEntry, 0, null);
    }

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        String showText = "";
        if (newlineFlag) {
            showText = ((PieEntry)entry).getLabel() + "\n";
        } else {
            showText = ((PieEntry)entry).getLabel() + " ";
        }

        if (valueFlag) {
            // A line break always comes before the value, so with newlineFlag on the label and
            // value are separated by a blank line.
            showText = showText + "\n" + ((PieEntry)entry).getValue() + mUnit;
        }
        if (percentFlag) {
            showText = showText + " " + mFormat.format(value) + "%";
        }
        return showText;
    }
}
