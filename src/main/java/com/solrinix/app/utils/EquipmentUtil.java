package com.solrinix.app.utils;

import android.os.Build;

/** The phone's system version and model, sent with the login. */
public class EquipmentUtil {

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
