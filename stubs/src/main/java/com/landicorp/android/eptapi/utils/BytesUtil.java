// Stand-in for the Landi terminal SDK (not served): byte array and hex string conversion.
package com.landicorp.android.eptapi.utils;

public class BytesUtil {

    /** Upper-case hex, two characters per byte. */
    public static String bytes2HexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) {
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0x0F, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0x0F, 16)));
        }
        return sb.toString();
    }

    /** Two hex digits per byte; an odd trailing digit is taken as its high nibble. */
    public static byte[] hexString2Bytes(String hex) {
        if (hex == null) {
            return null;
        }
        byte[] data = new byte[(hex.length() + 1) / 2];
        for (int i = 0; i < hex.length(); i++) {
            int digit = Character.digit(hex.charAt(i), 16);
            if (digit < 0) {
                throw new IllegalArgumentException("not a hex string: " + hex);
            }
            data[i / 2] |= (i % 2 == 0) ? digit << 4 : digit;
        }
        return data;
    }

    public static byte[] subBytes(byte[] data, int offset, int len) {
        byte[] result = new byte[len];
        System.arraycopy(data, offset, result, 0, len);
        return result;
    }

    /** Joins the arrays in order. */
    public static byte[] merage(byte[]... parts) {
        int len = 0;
        for (byte[] part : parts) {
            len += part.length;
        }
        byte[] result = new byte[len];
        int pos = 0;
        for (byte[] part : parts) {
            System.arraycopy(part, 0, result, pos, part.length);
            pos += part.length;
        }
        return result;
    }

    /** Big-endian value of up to four bytes. */
    public static int bytesToInt(byte[] data) {
        int value = 0;
        for (byte b : data) {
            value = (value << 8) | (b & 0xFF);
        }
        return value;
    }
}
