/*
 * Static helpers for the mall screens: a network check that hands off to NetUtil.isNetConnected,
 * and starting an activity by class with a plain explicit intent that carries no extras.
 */
package com.solrinix.app.client.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.solrinix.app.utils.NetUtil;

/** Helpers of the mall screens. */
public class CommonUtils {

    public static boolean isNetworkAvailable(Context context) {
        return NetUtil.isNetConnected(context);
    }

    public static void launchActivity(Activity activity, Class<?> cls) {
        activity.startActivity(new Intent(activity, cls));
    }
}
