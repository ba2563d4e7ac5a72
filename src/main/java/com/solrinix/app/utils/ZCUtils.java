/*
 * Static helpers for toasts, double-tap filtering, MD5 hex digests, two-decimal formatting and
 * text comparison. The toast and the last-click time are static fields shared by all callers.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import java.math.RoundingMode;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.security.MessageDigest;
import java.text.DecimalFormat;
import java.util.Enumeration;

public class ZCUtils {
    private static Toast toast;

    /**
     * Reuses one Toast and only swaps its text, so a new message replaces the one on screen
     * instead of queuing; the first caller's context stays with that Toast.
     */
    public static void showMsg(Context context, String msg) {
        if (toast == null) {
            toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        } else {
            toast.setText(msg);
        }
        toast.show();
    }

    /**
     * Always builds a fresh Toast and makes it the one showMsg reuses next.
     */
    public static void showMsg2(Context context, String msg) {
        toast = Toast.makeText(context, msg, Toast.LENGTH_LONG);
        toast.show();
    }

    private static long lastClickTime;

    /**
     * Returns true when called within 200 ms of the previous call; for calls 150 ms apart, the
     * second returns true. The time updates either way, and the first call, measured from 0,
     * returns false.
     */
    public static boolean isFastClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (timeD < 200) {
            lastClickTime = time;
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * Returns the MD5 of the UTF-8 bytes as 32 lowercase hex digits; bytes below 16 get a leading
     * zero, so 0x0a becomes 0a, not a.
     */
    public static String encode(String appsecret) throws Exception {
        MessageDigest md = MessageDigest.getInstance("MD5");
        byte[] digest = md.digest(appsecret.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(2 * digest.length);
        for (byte b : digest) {
            int i = (b & 255);
            if (i < 16) {
                sb.append('0');
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }

    /**
     * 保留两位小数
     */
    public static String numberFormat2(double a) {
        // HALF_UP with #0.00 keeps at least one integer digit: 0.125 gives 0.13 and 0.5 gives
        // 0.50.
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(a);
    }

    /**
     * 保留两位小数
     */
    public static String numberFormat4(double a) {
        DecimalFormat df = new DecimalFormat("#0.00");
        df.setRoundingMode(RoundingMode.HALF_UP);
        return df.format(a);
    }

    // 遍历本机网络接口，返回值始终为空字符串
    public static String getLocalHostIp() {
        try {
            //获取本地设备的所有网络接口
            Enumeration<NetworkInterface> enumerationNi = NetworkInterface.getNetworkInterfaces();
            while (enumerationNi.hasMoreElements()) {
                NetworkInterface networkInterface = enumerationNi.nextElement();

                //获取一个网络接口下的所有ip地址
                Enumeration<InetAddress> enumIpAddr = networkInterface.getInetAddresses();
                while (enumIpAddr.hasMoreElements()) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                }
            }
        } catch (SocketException e) {
            Log.e("ZCUtils", "获取本地ip地址失败");
            e.printStackTrace();
        }
        return "";
    }

    /**
     * Null and empty text count as equal; otherwise it uses a.equals(b), so a String and a
     * StringBuilder with the same characters compare unequal.
     */
    public static boolean equals(CharSequence a, CharSequence b) {
        if (TextUtils.isEmpty(a) && TextUtils.isEmpty(b))
            return true;
        if (!TextUtils.isEmpty(a) && !TextUtils.isEmpty(b))
            return a.equals(b);
        return false;
    }

}
