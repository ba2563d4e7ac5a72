/*
 * Static native calls from the finance_jni library that start and end a backup of a named file.
 */
package com.landicorp.android.eptandapi.file;

public class ProtectFile {
	public static native void fsBackup(String name);
	public static native void fsEndBackup(String name);
	static {
		System.loadLibrary("finance_jni");
	}
}
