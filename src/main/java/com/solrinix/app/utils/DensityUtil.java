/*
 * Passes dp-to-pixel conversion straight to Mutils.dip2px with the same context and value.
 */
package com.solrinix.app.utils;

import android.content.Context;

/** Converts dp to pixels. */
public class DensityUtil {

    public static int dp2dx(Context context, float dp) {
        return Mutils.dip2px(context, dp);
    }
}
