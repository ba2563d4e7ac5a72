/*
 * Wraps writes to one file in ProtectFile backup calls: mark() goes before the write and sync()
 * after. Both do nothing when the FileBackuper class can be loaded.
 */
package com.landicorp.android.finance.transaction.util;

import com.landicorp.android.eptandapi.file.ProtectFile;

public class FileSynchronizer {
	/**
	 * Decided once at class load; it is true while FileBackuper is on the classpath, which turns
	 * off the ProtectFile calls.
	 */
	private static boolean useFileBackuper=true;
	
	private String filepath;
	
	static {
		try {
			Class.forName("com.landicorp.android.eptapi.file.FileBackuper");
		} catch (ClassNotFoundException e) {
			useFileBackuper = false;
		}
		
	}
	
	public FileSynchronizer(String filepath) {
		this.filepath=filepath;
	}
	
	public void mark() {
		if(!useFileBackuper)ProtectFile.fsBackup(filepath);
	}
	public void sync() {
		if(!useFileBackuper)ProtectFile.fsEndBackup(filepath);
	}
}
