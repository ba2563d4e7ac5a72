/*
 * Key-value settings held in a Properties object. They are loaded once from an app-private file
 * when the object is built and written back in full only by sync. Every public method is
 * synchronized on the instance, so sync sees a consistent set, and reentrancy lets sync call
 * exportSettings under the same lock.
 */
package com.landicorp.android.finance.transaction.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

/**
 * 保存在应用私有文件中的设置。取值、赋值只改内存中的内容，sync()时写回文件。
 */
public class SyncedSettings {
	private final File file;
	private final Properties values = new Properties();

	public SyncedSettings(Context context, String fileName) {
		// getFileStreamPath resolves the name inside the app's private files directory.
		file = context.getFileStreamPath(fileName);
		if (file.exists()) {
			InputStream in = null;
			try {
				in = new FileInputStream(file);
				values.load(in);
			} catch (IOException e) {
				// Printed only; the object keeps whatever was loaded, possibly nothing.
				e.printStackTrace();
			} finally {
				close(in);
			}
		}
	}

	public synchronized String getValue(String name) {
		return values.getProperty(name);
	}

	/** 值为null时删除该项 */
	public synchronized void setValue(String name, String value) {
		// Properties rejects null values, so null is turned into removal.
		if (value == null)
			values.remove(name);
		else
			values.setProperty(name, value);
	}

	public synchronized void remove(String name) {
		values.remove(name);
	}

	public synchronized void clear() {
		values.clear();
	}

	public synchronized boolean isEmpty() {
		return values.isEmpty();
	}

	/** 所有设置按properties格式导出 */
	public synchronized byte[] exportSettings() {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try {
			values.store(out, null);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return out.toByteArray();
	}

	/** 写回文件，失败返回false */
	public synchronized boolean sync() {
		FileOutputStream out = null;
		try {
			// The file is rewritten from scratch with every current setting; a write failure
			// returns false and leaves the values in memory untouched.
			out = new FileOutputStream(file);
			out.write(exportSettings());
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				c.close();
			} catch (IOException e) {
			}
		}
	}
}
