/*
 * Wraps android.util.Base64 for char arrays: encode gives one line with no breaks, and decode
 * reads the default alphabet.
 */
package com.solrinix.app.utils;

import android.util.Base64;

/**
 * Base64 的字符数组形式，供 EncryptUtils 的 DES 加解密使用。
 */
public class BASE64 {

    public static char[] encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP).toCharArray();
    }

    public static byte[] decode(char[] data) {
        return Base64.decode(new String(data), Base64.DEFAULT);
    }
}
