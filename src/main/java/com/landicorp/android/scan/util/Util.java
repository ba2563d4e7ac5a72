package com.landicorp.android.scan.util;

/**
 * Small helpers for the scanner's logs.
 */
public class Util {

	/** "[Class.method:line] " of the caller, used as a log prefix. */
	public static String getMethodLine() {
		// trace[0] is this method and trace[1] is its caller.
		StackTraceElement[] trace = new Throwable().getStackTrace();
		if (trace.length < 2) {
			return "";
		}
		StackTraceElement e = trace[1];
		String cls = e.getClassName();
		return "[" + cls.substring(cls.lastIndexOf('.') + 1) + "." + e.getMethodName() + ":" + e.getLineNumber() + "] ";
	}

	/** Hex text of the bytes, separated by spaces when withSpace is true. */
	public static String byte2string(byte[] data, boolean withSpace) {
		if (data == null) {
			return "null";
		}
		StringBuilder sb = new StringBuilder();
		for (byte b : data) {
			if (withSpace && sb.length() > 0) {
				sb.append(' ');
			}
			// & 0xFF stops negative bytes from printing sign-extended, so -1 gives "FF" and not
			// "FFFFFFFF".
			sb.append(String.format("%02X", b & 0xFF));
		}
		return sb.toString();
	}
}
