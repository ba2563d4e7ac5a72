/*
 * A Printer subclass holding a Parcel from initCache. flush calls appendCache, clear takes a fresh
 * initCache result, and isEmpty tests for zero data size.
 */
package com.landicorp.android.finance.transaction.printer;

import android.os.Parcel;

import com.landicorp.android.eptapi.device.Printer;

class PrintBuffer extends Printer {
	private Parcel data;
	
	public PrintBuffer() {
		data = initCache();
	}
	
	public void flush() {
		appendCache();
	}
	
	public void clear() {
		data = initCache();
	}	
	
	public boolean isEmpty() {
		return data.dataSize() == 0;
	}
}
