package com.solrinix.app.utils;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

/** Hands a route to an installed map app (AMap). */
public class NavigationUtil {
    private final Context context;

    private NavigationUtil(Context context) {
        this.context = context;
    }

    public static NavigationUtil getNavigationUtil(Context context) {
        return new NavigationUtil(context);
    }

    /** Whether the app with that package name is installed. */
    public boolean isInstallByread(String packageName) {
        try {
            // From Android 11, packages the manifest does not make visible read as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** Opens AMap's route planning to the destination (GCJ-02 lat/lon); dev and t are AMap's coordinate and travel-mode codes. */
    public void openGaoDeMap(String packageName, String dname, String dlat, String dlon, String dev, String t) {
        // dlat, dlon, dev and t are inserted unencoded, so they must be plain numbers or codes.
        // Only the name and this app's package name are encoded.
        Uri uri = Uri.parse("amapuri://route/plan/?sourceApplication=" + Uri.encode(context.getPackageName())
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname) + "&dev=" + dev + "&t=" + t);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // setPackage limits the intent to that app. If it is missing, startActivity throws
        // ActivityNotFoundException, so check with isInstallByread first.
        intent.setPackage(packageName);
        // NEW_TASK is needed when the context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
