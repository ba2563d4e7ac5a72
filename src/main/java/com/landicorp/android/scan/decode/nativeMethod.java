/*
 * Gives Java access to the native barcode decoder through one shared instance. Initialising the
 * class loads several shared libraries from fixed paths. Each public method passes its arguments
 * to a matching native method and returns what it gives back.
 */
package com.landicorp.android.scan.decode;

import android.util.Log;

import com.landicorp.android.scan.util.LogUtils;
import com.landicorp.android.scan.util.Util;

public class nativeMethod {
	private static final String TAG = "ScanDecoder_nativeMethod";
	/**
	 * This single instance is created on first request and then shared by every DecodeHandler.
	 */
	private static nativeMethod mNativeMethod = null;

	public static nativeMethod getInstance() {
		// Both branches log at error level; only the first call constructs an instance.
		if (mNativeMethod == null) {
			LogUtils.e(TAG,"mNativeMethod==null");
			mNativeMethod = new nativeMethod();
		}
		else{
			LogUtils.e(TAG,"mNativeMethod exist");
		}
		return mNativeMethod;
	}
	
	static {
		// Each load has its own try, so one missing library is logged and the rest are still
		// tried; a native method whose library failed to load throws UnsatisfiedLinkError only
		// when it is called.
		try {
			System.load("/usr/lib/libImageEngine.so");
		} catch (UnsatisfiedLinkError e) {
			LogUtils.e(TAG,"load libImageEngine.so failed");
		}
		try {
			System.load("/usr/lib/libimgAndDec.so");
		} catch (UnsatisfiedLinkError e) {
			LogUtils.e(TAG,"load B failed");
		}
		try {
			System.load("/usr/lib/libPenguinDecode.so");
		} catch (UnsatisfiedLinkError e) {
			LogUtils.e(TAG,"load P failed");
		}
		try {
			System.load("/usr/lib/libTTYXDe-jni.so");
		} catch (UnsatisfiedLinkError e) {
			LogUtils.e(TAG,"load T failed");
		}
		try {
			System.load("/usr/lib/libjni_decode.so");
		} catch (UnsatisfiedLinkError e) {
			Log.e(TAG,"load jni_decode failed");
		}
	}

	/**
	 * These wrappers return the native int codes unchanged; the Java code here gives them no
	 * meaning.
	 */
	public int InitDecoder(int libID, int licFlag, String licSeeds) {
		return nativeInitDecoder(libID, licFlag, licSeeds);
	}

	public int ExitDecoder(int libID) {
		return nativeExitDecoder(libID);
	}

	public int EnableCodeOrder(long codeOrder) {
		return nativeEnableCodeOrder(codeOrder);

	}

	public int GetBeepMode(int libID) {
		return nativeGetBeepMode(libID);
	}

	public int GetJniLibVersion(int libID) {
		return nativeGetJniLibVersion(libID);
	}

	public int GetDecodeLibID(int libID) {
		return nativeGetDecodeLibID(libID);
	}

	private native int nativeInitDecoder(int libID, int licFlag, String licSeeds);

	private native int nativeEnableCodeOrder(long codeOrder);

	private native int nativeExitDecoder(int libID);

	private native int nativeGetBeepMode(int libID);

	private native int nativeGetJniLibVersion(int libID);

	private native int nativeGetDecodeLibID(int libID);

	/**
	 * The native result is returned directly; DecodeHandler reads null as no barcode, and
	 * resultMode selects RESULT_STRING_MODE or RESULT_BYTES_MODE.
	 */
	public Result Decode(int libID, byte[] initImgBuf, int initImgWidth, int initImgHeight, int resultMode) {
		LogUtils.i(TAG,Util.getMethodLine()+"libID="+libID);
		return nativeDecode(libID, initImgBuf, initImgWidth, initImgHeight, resultMode);
	}

	private native Result nativeDecode(int libID, byte[] initImgBuf, int initImgWidth, int initImgHeight, int resultMode);
}
