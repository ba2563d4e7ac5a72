// Stand-in for MPAndroidChart 3.1 (not served): a text drawn in the bottom right corner of a chart.
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
    /**
     * Empty by default here; MPAndroidChart starts with "Description Label".
     */
    private String mText = "";

    public String getText() {
        return mText;
    }

    public void setText(String text) {
        mText = text;
    }
}
