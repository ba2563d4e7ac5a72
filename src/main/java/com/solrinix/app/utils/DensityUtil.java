package com.solrinix.app.utils;

import android.content.Context;

/** Converts dp to pixels. */
public class DensityUtil {

    public static int dp2dx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
