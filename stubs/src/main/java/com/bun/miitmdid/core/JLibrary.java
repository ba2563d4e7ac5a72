// Stand-in for the MSA OAID SDK (not served): there is no device id service to start.
package com.bun.miitmdid.core;

import android.content.Context;

public class JLibrary {
    public static void InitEntry(Context context) {
    }
}
