// Stand-in for the Landi terminal SDK device service (not served): login only records the caller.
package com.landicorp.android.eptapi;

import android.content.Context;

import com.landicorp.android.eptapi.exception.ReloginException;
import com.landicorp.android.eptapi.exception.RequestException;
import com.landicorp.android.eptapi.exception.ServiceOccupiedException;
import com.landicorp.android.eptapi.exception.UnsupportMultiProcess;

public class DeviceService {
    private static Context user;

    public static synchronized void login(Context context)
            throws RequestException, ServiceOccupiedException, ReloginException, UnsupportMultiProcess {
        // Never throws, though the terminal service may.
        user = context;
    }

    public static synchronized void logout() {
        user = null;
    }
}
