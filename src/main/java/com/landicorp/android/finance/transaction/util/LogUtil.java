/*
 * Logging helpers: one writes an exception and its stack trace as warnings, the other dumps a byte
 * array as hex.
 */
package com.landicorp.android.finance.transaction.util;

import com.landicorp.android.eptapi.utils.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.io.PrintStream;

public class LogUtil {
	public static void printStackTrace(String tag, Exception e) {
		if (e == null) {
			return;
		}
		
		try {
			final StringBuilder buf = new StringBuilder();
			// The byte sink discards everything; the print(String) override collects the text
			// printStackTrace passes through it into buf instead.
			PrintStream p = new PrintStream(new OutputStream(){
				@Override
				public void write(int oneByte) throws IOException {
				}
			}) {
				@Override
				public synchronized void print(String string) {
					buf.append(string);
				}
			};
			e.printStackTrace(p);
			
			Log.w(tag, e.toString());
			Log.w(tag, buf.toString());
		}
		catch (Exception e2) {
			e2.printStackTrace();
		}
	}
	
	public static void logBuffer(String tag, byte[] buffer) {
		if (buffer == null) {
			Log.d(tag, "null");
			return;
		}
		
		StringBuilder buf = new StringBuilder();
		String s;
		for (int i=0;i<buffer.length;i++) {
			// Pads with two zeros and keeps the last two characters, so 0x5 becomes "05"; the 0xFF
			// mask stops a byte of -1 from showing as "ffffffff".
			s = "00" + Integer.toHexString(0xFF&buffer[i]);
			buf.append(s.substring(s.length() - 2));
			buf.append(",");
			// Adds a newline after every 16th byte, so 20 bytes give one line of 16 and a second
			// line of 4.
			if (i % 16 == 15) {
				buf.append("\n");
			}
		}
		
		Log.d(tag, buf.toString());
	}
}
