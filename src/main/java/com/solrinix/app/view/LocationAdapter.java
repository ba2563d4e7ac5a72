/*
 * Builds each row in code as a vertical layout holding a name text and an address text, and reuses
 * recycled rows. The name of the row at selectPosition is coloured blue.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

/** Rows of the map picker: each place's name and address; the chosen row is shown in blue. */
public class LocationAdapter extends BaseAdapter {
    private final Context context;
    private final List<LocationBean> list;
    /**
     * A value of -1 means no row is highlighted.
     */
    private int selectPosition = -1;

    public LocationAdapter(Context context, List<LocationBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * This only stores the index, so the colour changes once the list rebinds its rows.
     */
    public void setSelectPosition(int selectPosition) {
        this.selectPosition = selectPosition;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public LocationBean getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout row = (LinearLayout) convertView;
        if (row == null) {
            row = new LinearLayout(context);
            row.setOrientation(LinearLayout.VERTICAL);
            // Applies 10 dp of padding, e.g. 20 px at density 2.
            int pad = (int) (10 * context.getResources().getDisplayMetrics().density);
            row.setPadding(pad, pad, pad, pad);
            TextView name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            TextView address = new TextView(context);
            address.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            address.setTextColor(Color.GRAY);
            row.addView(name);
            row.addView(address);
        }
        LocationBean bean = getItem(position);
        // Children are found by index: 0 is the name and 1 is the address.
        TextView name = (TextView) row.getChildAt(0);
        name.setText(bean.getLocation());
        // The colour is set on every bind, because a recycled row may still be blue from an
        // earlier position.
        name.setTextColor(position == selectPosition ? Color.parseColor("#1E88E5") : Color.parseColor("#333333"));
        ((TextView) row.getChildAt(1)).setText(bean.getLocDesc());
        return row;
    }
}
