package com.solrinix.app;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/** Rows of a screen's RecyclerView as the user sees them: the list laid out tall enough to bind them all. */
public final class Rows {
    private Rows() {
    }

    public static View row(RecyclerView list, int position) {
        // An exact 3000-pixel height gives room to bind every row. A position that is not laid out
        // has no view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 3000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
