/*
 * Native methods, backed by the finance_jni library loaded when the class initializes, report
 * first-run and existence state and read string or boolean values by name.
 */
package com.landicorp.android.eptandapi.file;

public class ParameterFile {
	private String fileName;
	private String moduleName;
	public ParameterFile(String moduleName , String fileName){
		this.moduleName = moduleName;
		this.fileName = fileName;
	}
	public native boolean isFistRun();
	public native boolean isExists();
	public native String getString(String name , String app);
	public native boolean getBoolean(String name , boolean app);
	static {
		System.loadLibrary("finance_jni");
	}
}
