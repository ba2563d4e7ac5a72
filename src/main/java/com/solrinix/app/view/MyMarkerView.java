/*
 * Marker for MPAndroidChart: refreshContent puts the touched entry's text into a TextView made in
 * code, then lets the base class measure and place the marker.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.highlight.Highlight;

/** Marker of the pie charts: shows the touched slice's name and value. */
public class MyMarkerView extends MarkerView {
    private final TextView tvContent;

    public MyMarkerView(Context context, int layoutResource) {
        super(context, layoutResource);
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setTextSize(12);
        tvContent.setPadding(12, 6, 12, 6);
        tvContent.setBackgroundColor(Color.parseColor("#B3000000"));
        addView(tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // A pie slice shows its label and value, e.g. "Rent：1200.0". Any other entry shows only
        // its y.
        if (e instanceof PieEntry) {
            tvContent.setText(((PieEntry) e).getLabel() + "：" + ((PieEntry) e).getValue());
        } else {
            tvContent.setText(String.valueOf(e.getY()));
        }
        super.refreshContent(e, highlight);
    }
}
