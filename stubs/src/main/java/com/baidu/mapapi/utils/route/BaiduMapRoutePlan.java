// Stand-in for the Baidu map SDK (not served): there is no Baidu Maps app to hand the route to, so no route is opened.
package com.baidu.mapapi.utils.route;

import android.content.Context;

public class BaiduMapRoutePlan {
    /** Returns false: no route was opened. */
    public static boolean openBaiduMapTransitRoute(RouteParaOption option, Context context) {
        return false;
    }

    public static void finish(Context context) {
    }
}
