/*
 * Marker for an MPAndroidChart line chart. On each highlight, refreshContent builds one text from
 * the x label that the given formatter returns, then adds one line for each data set that has an
 * entry at exactly that x. The text goes into a TextView made in code and laid over the inflated
 * marker layout.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IDataSet;
import com.solrinix.zhichengsoft.R;

/** Marker of a chart with several lines: the touched point's x label, then each line's name and value there. */
public class MultipleLineChartMarkView extends MarkerView {
    private final ValueFormatter xAxisValueFormatter;
    private final TextView tvContent;

    public MultipleLineChartMarkView(Context context, ValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = new TextView(context);
        tvContent.setTextColor(Color.WHITE);
        tvContent.setTextSize(12);
        tvContent.setPadding(12, 6, 12, 6);
        tvContent.setBackgroundColor(Color.parseColor("#B3000000"));
        addView(tvContent);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // The axis argument is passed as null, so the formatter must not rely on it.
        StringBuilder text = new StringBuilder(xAxisValueFormatter.getAxisLabel(e.getX(), null));
        // getChartView() is null until a chart has been set on the marker, and then only the x
        // label is shown.
        ChartData<?> data = getChartView() == null ? null : getChartView().getData();
        if (data != null) {
            for (int i = 0; i < data.getDataSetCount(); i++) {
                IDataSet<?> set = data.getDataSetByIndex(i);
                for (int j = 0; j < set.getEntryCount(); j++) {
                    Entry entry = set.getEntryForIndex(j);
                    // The match is an exact float match, and only the first match in each set is
                    // used. For example, x 3 labelled "Mar", with set "In" at 5 and set "Out" at
                    // 2, gives "Mar", "In：5.0" and "Out：2.0" on three lines.
                    if (entry.getX() == e.getX()) {
                        text.append('\n').append(set.getLabel()).append("：").append(entry.getY());
                        break;
                    }
                }
            }
        }
        tvContent.setText(text);
        // Called after setText because the base class measures and lays out the marker here,
        // sizing it to the new text.
        super.refreshContent(e, highlight);
    }
}
