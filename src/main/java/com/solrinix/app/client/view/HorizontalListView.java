/*
 * Places a horizontal LinearLayout inside a HorizontalScrollView and rebuilds every row from the
 * adapter whenever the adapter is set or reports a change or invalidation. Each rebuild asks the
 * adapter for fresh views, passing null as convertView, so rows are not reused between rebuilds.
 * setSelection waits for layout and then smoothly scrolls the chosen row to the center.
 */
package com.solrinix.app.client.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;

/** A list laid out in one row that scrolls sideways; the rows come from a ListAdapter and follow its changes. */
public class HorizontalListView extends HorizontalScrollView {
    private final LinearLayout container;
    private ListAdapter adapter;
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            fill();
        }

        @Override
        public void onInvalidated() {
            fill();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    public void setAdapter(ListAdapter adapter) {
        // Unregistering stops later changes in the old adapter from rebuilding this list.
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        // A null adapter just leaves the row empty after fill.
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        fill();
    }

    private void fill() {
        container.removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            container.addView(adapter.getView(i, null, container));
        }
    }

    /** Scrolls so that the row at position comes into view. */
    public void setSelection(final int position) {
        // Posted so that layout has run and the row's left edge and width are known.
        post(new Runnable() {
            @Override
            public void run() {
                // Positions outside the current rows are ignored.
                if (position >= 0 && position < container.getChildCount()) {
                    View child = container.getChildAt(position);
                    // Centers the row: a row at left 300 with width 100 in a view 400 wide scrolls
                    // to 300-(400-100)/2 = 150; values beyond the scroll range are limited by
                    // HorizontalScrollView.
                    smoothScrollTo(child.getLeft() - (getWidth() - child.getWidth()) / 2, 0);
                }
            }
        });
    }
}
