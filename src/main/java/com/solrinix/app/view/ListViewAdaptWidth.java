/*
 * Sets its own width to the widest row plus padding, unless the parent fixes the width exactly.
 */
package com.solrinix.app.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

/** ListView as wide as its widest row (for drop-down lists in popups). */
public class ListViewAdaptWidth extends ListView {

    public ListViewAdaptWidth(Context context) {
        super(context);
    }

    public ListViewAdaptWidth(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        ListAdapter adapter = getAdapter();
        if (adapter != null) {
            View view = null;
            for (int i = 0; i < adapter.getCount(); i++) {
                // Every row is built and measured at its natural size, reusing one view as
                // convertView, so the cost grows with the row count.
                view = adapter.getView(i, view, this);
                view.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
                width = Math.max(width, view.getMeasuredWidth());
            }
        }
        // For example, rows of 120, 180 and 150 px with 8 px of padding on each side give 196 px.
        // An empty list keeps the parent's spec.
        if (width > 0 && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.EXACTLY) {
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(width + getPaddingLeft() + getPaddingRight(), MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
