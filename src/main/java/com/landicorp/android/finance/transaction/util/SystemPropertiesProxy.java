/*
 * Reads Android system properties through reflection, using the context's class loader, because
 * the class is hidden from the public API. Any failure, from a missing class to an invocation
 * error, yields the caller's default.
 */
package com.landicorp.android.finance.transaction.util;

import android.content.Context;

import java.lang.reflect.Method;

/**
 * 通过反射读取android.os.SystemProperties；读取失败时返回缺省值
 */
public class SystemPropertiesProxy {

	public static String get(Context context, String key) {
		// A missing or unreadable key gives an empty string.
		return get(context, key, "");
	}

	public static String get(Context context, String key, String def) {
		try {
			Class<?> c = context.getClassLoader().loadClass("android.os.SystemProperties");
			Method get = c.getMethod("get", String.class, String.class);
			return (String) get.invoke(null, key, def);
		} catch (Exception e) {
			return def;
		}
	}

	public static boolean getBoolean(Context context, String key, boolean def) {
		try {
			Class<?> c = context.getClassLoader().loadClass("android.os.SystemProperties");
			Method get = c.getMethod("getBoolean", String.class, boolean.class);
			return (Boolean) get.invoke(null, key, def);
		} catch (Exception e) {
			return def;
		}
	}
}
