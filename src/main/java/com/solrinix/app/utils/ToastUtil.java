package com.solrinix.app.utils;

import android.widget.Toast;

/** Toasts that need no Context: they use the application's. */
public class ToastUtil {

    public static void showShortToast(String msg) {
        // Must run on a thread with a Looper, normally the main thread. The application context
        // keeps no screen referenced.
        Toast.makeText(ZcApplication.getInstance(), msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLongToast(String msg) {
        Toast.makeText(ZcApplication.getInstance(), msg, Toast.LENGTH_LONG).show();
    }
}
