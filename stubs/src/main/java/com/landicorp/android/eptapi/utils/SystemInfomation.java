// Stand-in for the Landi terminal SDK system information (not served): the device serial comes from android.os.Build.
package com.landicorp.android.eptapi.utils;

import android.os.Build;

public class SystemInfomation {

    public static DeviceInfo getDeviceInfo() {
        return new DeviceInfo();
    }

    public static class DeviceInfo {
        @SuppressWarnings("deprecation")
        public String getSerialNo() {
            return Build.SERIAL;
        }
    }
}
