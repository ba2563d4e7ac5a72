// Stand-in for the Landi terminal SDK (not served): GBK text conversion.
package com.landicorp.android.eptapi.utils;

import java.nio.charset.Charset;

public class StringUtil {

    public static String fromGBK(byte[] data) {
        return new String(data, Charset.forName("GBK"));
    }
}
