package com.solrinix.app.utils;

import android.content.Context;
import android.view.View;

/** Screen size and where a popup fits next to its anchor. */
public class ScreenUtils {

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Screen position {x, y} for a popup showing contentView: under the anchor, or above it when
     * the space below is too small for the content.
     */
    public static int[] calculatePopWindowPos(View anchorView, View contentView) {
        int[] anchorLoc = new int[2];
        anchorView.getLocationOnScreen(anchorLoc);
        int anchorHeight = anchorView.getHeight();
        // The bare UNSPECIFIED spec measures the content at its natural size, with no limit in
        // either direction.
        contentView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        int windowHeight = contentView.getMeasuredHeight();
        // Example: screen height 1920, anchor at y 1700 and 100 tall, content 300 tall. Only 120
        // px is free below, so y becomes 1700 - 300 = 1400.
        boolean showUp = getScreenHeight(anchorView.getContext()) - anchorLoc[1] - anchorHeight < windowHeight;
        // x is the anchor's left edge and is not kept within the screen.
        return new int[]{anchorLoc[0], showUp ? anchorLoc[1] - windowHeight : anchorLoc[1] + anchorHeight};
    }
}
