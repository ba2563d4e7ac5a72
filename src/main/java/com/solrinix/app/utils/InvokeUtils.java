/*
 * Produces a device identifier string by trying several sources in turn and falling back when one
 * yields nothing. getSerialNumber runs getDevice1: on API 26 and above it uses DeviceUuidFactory,
 * and below that it tries the telephony device ID, then Build.SERIAL or the ro.serialno system
 * property. A result equal to "unknown" is replaced with the application's OAID, and a result that
 * is still empty is replaced with a UUID hashed from build fields. The static field test is
 * overwritten with a label for whichever branch last set the value.
 */
package com.solrinix.app.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * 序列号
 */
public class InvokeUtils {

    /**
     * Holds a label for the branch that produced the latest identifier; each branch assigns it,
     * and the reflection branches append to it.
     */
    static private String test;
    static private String test2;

    /**
     * Starts the chain with a null seed, so the value returned always comes from one of the
     * sources or fallbacks in getDevice1.
     */
    public static String getSerialNumber(Context context) {
        return getDevice1(null, context);
    }

    /**
     * Picks one source by API level: API 29 and up uses DeviceUuidFactory, 26 to 28
     * Build.getSerial(), 23 to 25 Build.SERIAL, and older devices the ro.serialno property. If
     * that reflective read throws, the incoming serialNumber is returned unchanged.
     */
    private static String getDevice(String serialNumber, Context context) {
        if (Build.VERSION.SDK_INT >= 29) {//（10)
            DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(context); // Pass in a reference to your app’s Context
            serialNumber = deviceUuidFactory.getUuid() + "";
            test = "备用安卓10";

        } else if (Build.VERSION.SDK_INT >= 26) { //（8 -9）
            serialNumber = Build.getSerial();
            test = "备用安卓8-9";
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //(6-7)
            serialNumber = Build.SERIAL;
            test = "备用安卓6-7";
        } else {
            // 读取系统属性 ro.serialno
            String sn = null;
            try {
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getDeclaredMethod("get", String.class);
                sn = (String) get.invoke(c, "ro.serialno");
            } catch (Exception ignored) {
                return serialNumber;
            }
            try {
                test = test + "4";
                return sn;
            } catch (Exception e) {

            }

        }
        return serialNumber;
    }

    private static String getDevice1(String serialNumber, Context context) {

        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(context); // Pass in a reference to your app’s Context
                serialNumber = deviceUuidFactory.getUuid() + "";
                test = "安卓8-10";

            } else {
                try {
                    TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                    // An empty or null device ID leaves serialNumber null, so the empty check
                    // after the try ends in getSerial.
                    if (!TextUtils.isEmpty(tm.getDeviceId())) {
                        serialNumber = tm.getDeviceId();  //这里先获取IMEI码 如果获取不到，就是为空，就走下面的getSerial();
                        test = "安卓7以下";
                    }
                } catch (Exception e) {
                    // Reached when the telephony lookup throws, for example with a
                    // SecurityException when the phone-state permission is missing.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {  //(6-7)
                        serialNumber = Build.SERIAL;
                        test = "安卓6-7";
                    } else {
                        // 读取系统属性 ro.serialno
                        try {
                            // SystemProperties is not in the public SDK, so get(String) is looked
                            // up and invoked reflectively; passing the Class as receiver works
                            // because the method is static.
                            Class<?> c = Class.forName("android.os.SystemProperties");
                            Method get = c.getDeclaredMethod("get", String.class);
                            String sn = (String) get.invoke(c, "ro.serialno");
                            test = test + "4";
                            serialNumber = sn;
                        } catch (Exception ignored) {

                        }
                    }
                }
            }
        } catch (Exception e) {
            getDevice(serialNumber, context);
        }

        // Only the literal "unknown" is swapped for the OAID; because the empty check below runs
        // afterwards, an empty or null OAID still ends in getSerial.
        if (!TextUtils.isEmpty(serialNumber) && "unknown".equals(serialNumber)) {
            Log.e("InvokeUtils", "未能获取设备序列号");
            serialNumber = ZcApplication.getInstance().getOaid();
            test = "未能获取设备序列号";
        }

        if (TextUtils.isEmpty(serialNumber)) {
            Log.e("InvokeUtils", "未能获取设备序列号null");
            serialNumber = getSerial();
            test = "未能获取设备序列号";
        }


        return serialNumber;
    }


    /**
     * 根据设备信息生成UUID
     */
    private static String getSerial() {

        // Builds an 11-character string: "35" followed by nine digits, each being the length of
        // one build field modulo 10. A BOARD of 7 characters adds "7", and one of 12 adds "2".
        String m_szDevIDShort = "35" + //we make this look like a valid IMEI
                Build.BOARD.length() % 10 + Build.BRAND.length() % 10 +
                Build.CPU_ABI.length() % 10 + Build.MANUFACTURER.length() % 10 +
                Build.MODEL.length() % 10 + Build.PRODUCT.length() % 10 +
                Build.TAGS.length() % 10 + Build.TYPE.length() % 10 +
                Build.USER.length() % 10;
        System.out.println("=============================" + m_szDevIDShort);
        String serial = null;
        try {
            // A null SERIAL value makes toString throw, which lands in the catch and substitutes
            // the fixed text.
            serial = Build.class.getField("SERIAL").get(null).toString();
            // The two 32-bit String hashes are sign-extended into the UUID's high and low halves,
            // so identical build fields and serial always give the same UUID.
            return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
        } catch (Exception exception) {
            serial = "serial"; //获取不到序列号时使用固定值
        }
        return new UUID(m_szDevIDShort.hashCode(), serial.hashCode()).toString();
    }
}
