package com.solrinix.app.utils;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;

/** The app's Application: reachable from anywhere through getInstance; keeps the device's OAID once it is known. */
public class ZcApplication extends Application {
    private static ZcApplication instance;
    private String oaid;

    /**
     * Null until onCreate below has run, so code that runs earlier gets null here.
     */
    public static ZcApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    public String getOaid() {
        return oaid;
    }

    /**
     * Stored as given, with no check; getOaid returns null until this is called.
     */
    public void setOaid(String oaid) {
        this.oaid = oaid;
    }

    /** Whether the device's location service (GPS or network) is switched on. */
    public boolean isLocationEnabled() {
        // The null check covers getSystemService returning no LocationManager; that counts as
        // location switched off.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        return lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
    }
}
