/*
 * onMeasure and onLayout walk the children with the same wrapping rule: a child starts a new row
 * when the row already holds something and adding it would pass the width inside the padding.
 * onMeasure adds up the row heights and tracks the widest row to size the layout. onLayout then
 * places each child at a running x and y using the sizes that onMeasure measured, so layout relies
 * on measure having run first. The click behaviour is attached in addView, which the usual addView
 * overloads route through.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Lays its children (tags) out left to right, wrapping into new rows (or only one row when set so).
 * Tapping a child toggles its selected state and then tells the listener its position.
 */
public class AutoFlowLayout extends ViewGroup {
    private boolean singleLine;
    private OnItemClickListener listener;

    public AutoFlowLayout(Context context) {
        super(context);
    }

    public AutoFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSingleLine(boolean singleLine) {
        this.singleLine = singleLine;
        // Row breaks change both the size and the placement, so a new layout pass is requested.
        requestLayout();
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void clearViews() {
        removeAllViews();
    }

    @Override
    public void addView(View child, int index, LayoutParams params) {
        super.addView(child, index, params);
        // Replaces any click listener the child already had.
        child.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setSelected(!v.isSelected());
                if (listener != null) {
                    // indexOfChild is looked up at click time, so the position stays correct after
                    // earlier children are removed. Selection is toggled first, so the listener
                    // sees the new state.
                    listener.onItemClick(indexOfChild(v), v);
                }
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width left for children. With an UNSPECIFIED spec this size can be 0, and then every
        // child after the first wraps.
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            // The x > 0 test keeps a child wider than the row on a row of its own instead of
            // leaving an empty row. Example: with maxWidth 300 and widths 120, 120, 100, the third
            // child gives 240+100 > 300, so it opens row two.
            if (x > 0 && x + w > maxWidth) {
                if (singleLine) {
                    // In single-line mode the remaining children are neither measured nor counted
                    // in the size.
                    break;
                }
                height += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            x += w;
            widest = Math.max(widest, x);
            rowHeight = Math.max(rowHeight, h);
        }
        height += rowHeight;
        // resolveSize takes the exact size under EXACTLY and caps the wanted size at the parent's
        // limit under AT_MOST.
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxWidth = r - l - getPaddingLeft() - getPaddingRight();
        int x = 0, y = 0, rowHeight = 0;
        // Once the first overflow happens in single-line mode, this stays true for the rest of the
        // loop.
        boolean hidden = false;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > 0 && x + w > maxWidth) {
                if (singleLine) {
                    hidden = true;
                }
                y += rowHeight;
                x = 0;
                rowHeight = 0;
            }
            if (hidden) {
                // Later children get zero-size bounds at the corner. They were not measured in
                // single-line mode, so their stale measured sizes are never used for placement.
                child.layout(0, 0, 0, 0);
                continue;
            }
            child.layout(getPaddingLeft() + x, getPaddingTop() + y, getPaddingLeft() + x + w, getPaddingTop() + y + h);
            x += w;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }
}
