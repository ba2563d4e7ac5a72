/*
 * Treats the device as a V3 platform when the "ro.epay.platform.name" value returned by
 * SystemPropertiesProxy starts with "AND-Q2"; a null value gives false.
 */
package com.landicorp.android.finance.transaction.util;

import android.content.Context;

import com.landicorp.android.eptapi.utils.Log;

public class DeviceUtil {
    private static String TAG = "DeviceUtil";

    public static boolean isV3Platform(Context context) {
        String platformName = SystemPropertiesProxy.get(context, "ro.epay.platform.name");
        Log.i(TAG,"isV3Platform platform:"+platformName);
        if(platformName != null){
            return platformName.startsWith("AND-Q2");
        }else{
            return false;
        }
    }
}
