// Stand-in for the JCore SDK (not served): collects nothing, so the consent is only accepted.
package cn.jiguang.api.utils;

import android.content.Context;

public class JCollectionAuth {
    public static void setAuth(Context context, boolean auth) {
    }
}
