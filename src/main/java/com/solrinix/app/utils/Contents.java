package com.solrinix.app.utils;

/** Values that tell this build apart from the customers' own builds. */
public class Contents {
    /**
     * The general ZhiCheng build (server address set by scanning, brand pictures downloaded, a GIF splash). This
     * build is a customer's: its server is R.string.ip_address and its splash fades in (the GIF splash needs
     * gif-drawable's native decoder, which only Android has).
     */
    public static final boolean isZhiCheng = false;
    /** The build's key sent as clientDiyAppKey at login (the package name without dots). */
    public static final String LOGINPARMASCONSTANT = "comsolrinixzhichengsoft";
    /** Folder and file name of this build's apk on the server: /softWare/APKURL/APKURL.apk. */
    public static final String APKURL = "ZhiChengSoft";
    /** The build's server host, as in R.string.ip_address. */
    public static final String IP = "127.0.0.1";
}
