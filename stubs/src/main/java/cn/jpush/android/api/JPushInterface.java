// Stand-in for the JPush SDK (not served): there is no push service here, so nothing is delivered and
// setAlias answers its callback, on the main thread, with a non-zero code meaning the device is not registered.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class JPushInterface {
    /** Result code for a request made while the device has no push registration. */
    private static final int NOT_REGISTERED = 6002;

    public static void setDebugMode(boolean debug) {
    }

    public static void init(Context context) {
    }

    public static void setPushNotificationBuilder(Integer id, BasicPushNotificationBuilder builder) {
    }

    public static void setAlias(Context context, final String alias, final TagAliasCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.gotResult(NOT_REGISTERED, alias, null);
            }
        });
    }

    public static void stopPush(Context context) {
    }

    public static void resumePush(Context context) {
    }
}
