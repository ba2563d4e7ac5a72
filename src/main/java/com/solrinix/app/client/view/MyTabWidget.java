/*
 * Builds the tab bar entirely in code. Each cell is a FrameLayout holding a label and a hidden
 * badge, and weight 1 gives the cells equal widths. A tap recolors the labels through
 * setTabsDisplay and then calls the listener with that tab's index. Outside code can call
 * setTabsDisplay to move the highlight without firing the listener. The first tab is marked when
 * the bar is built.
 */
package com.solrinix.app.client.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.solrinix.zhichengsoft.R;

/**
 * Bottom tab bar of the mall: home, find goods, discover, shopping cart and mine. Tapping a tab
 * selects it and tells the listener its index; a tab can show a red count (the cart's goods).
 */
public class MyTabWidget extends LinearLayout {
    private static final String[] LABELS = {"首页", "找货", "发现", "购物车", "我的"};
    /**
     * Both arrays are indexed like LABELS, so setTabsDisplay and setIndicateDisplay take indexes 0
     * to 4.
     */
    private final TextView[] tabs = new TextView[LABELS.length];
    private final TextView[] indicators = new TextView[LABELS.length];
    private OnTabSelectedListener listener;

    public MyTabWidget(Context context) {
        this(context, null);
    }

    public MyTabWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.WHITE);
        int pad = dp(10);
        for (int i = 0; i < LABELS.length; i++) {
            // A final copy gives each click listener its own tab index.
            final int index = i;
            FrameLayout cell = new FrameLayout(context);
            TextView tab = new TextView(context);
            tab.setText(LABELS[i]);
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, pad, 0, pad);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            cell.addView(tab, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            TextView indicator = new TextView(context);
            indicator.setTextColor(Color.WHITE);
            indicator.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
            indicator.setGravity(Gravity.CENTER);
            indicator.setMinWidth(dp(16));
            indicator.setPadding(dp(3), 0, dp(3), 0);
            GradientDrawable dot = new GradientDrawable();
            dot.setColor(Color.RED);
            // A radius of half the 16 dp height makes the badge round, or pill-shaped once its
            // text widens it beyond the 16 dp minimum.
            dot.setCornerRadius(dp(8));
            indicator.setBackground(dot);
            indicator.setVisibility(GONE);
            // The badge is centered at the top of the cell and then moved 24 dp right by the left
            // margin, so it sits just right of the label's center.
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, dp(16), Gravity.TOP | Gravity.CENTER_HORIZONTAL);
            lp.leftMargin = dp(24);
            lp.topMargin = dp(2);
            cell.addView(indicator, lp);
            cell.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setTabsDisplay(getContext(), index);
                    if (listener != null) {
                        listener.onTabSelected(index);
                    }
                }
            });
            tabs[i] = tab;
            indicators[i] = indicator;
            // Width 0 with weight 1 splits the bar's width equally among the five cells.
            addView(cell, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        setTabsDisplay(context, 0);
    }

    private int dp(int v) {
        // Rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        this.listener = listener;
    }

    /** Marks the tab at index as the selected one. */
    public void setTabsDisplay(Context context, int index) {
        for (int i = 0; i < tabs.length; i++) {
            // Only the tab at index gets the home_orange color; the others, or all tabs when index
            // matches none, are grey.
            tabs[i].setTextColor(i == index ? context.getResources().getColor(R.color.home_orange) : Color.parseColor("#666666"));
        }
    }

    /** Shows (or hides) the red count on the tab at index. */
    public void setIndicateDisplay(Context context, int index, boolean visible, String text) {
        // The text is set even when the badge is hidden, so it is already current when the badge
        // is shown again.
        indicators[index].setText(text);
        indicators[index].setVisibility(visible ? VISIBLE : GONE);
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int index);
    }
}
