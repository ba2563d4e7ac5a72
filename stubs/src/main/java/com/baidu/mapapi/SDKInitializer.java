// Stand-in for the Baidu map SDK (not served): there is no SDK to start, so both calls only accept their arguments.
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void setAgreePrivacy(Context context, boolean agree) {
    }

    public static void initialize(Context context) {
    }
}
