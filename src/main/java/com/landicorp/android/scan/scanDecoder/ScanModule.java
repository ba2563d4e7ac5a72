/*
 * Runs the native barcode decoder against the front camera without a visible activity. init opens
 * the camera and prepares the decoder, and startScan applies a headless preference profile and
 * starts a capture handler bound to this object. stopScan tears the handler down, and exit
 * releases the camera and decoder, with the inited flag enforcing that order. Decode outcomes
 * arrive through the public callback methods; on a single-scan success the handler is stopped and
 * the barcode text goes to the ResultCallback given to init.
 */
package com.landicorp.android.scan.scanDecoder;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.util.Log;

import com.landicorp.android.scan.camera.CameraManager;
import com.landicorp.android.scan.decode.CaptureActivityHandler;
import com.landicorp.android.scan.decode.Result;
import com.landicorp.android.scan.decode.nativeMethod;
import com.landicorp.android.scan.util.Util;

import java.io.IOException;

public class ScanModule 
{
	private static final String TAG = "ScanDecoder_ScanModule";

	private CaptureActivityHandler mCaptureActivityHandler;
	private nativeMethod mNativeMethod = null;
	private boolean inited = false;
	private ScanDecoder.ResultCallback mResultCallback = null;
	/**
	 * Static, so getCodeType reports the type of the last decoded barcode for any instance. It is
	 * 0 after startScan and -1 when the native library is too old to report a type.
	 */
	private static int mCodeType;
	
	/**
	 * Same return codes and native setup as ScanDecoder.Create, but always with the front camera,
	 * a decode count of 55 and no certificate directory.
	 */
	public int init(ScanDecoder.ResultCallback resultCallback)
	{
		Log.i(TAG, Util.getMethodLine() + "ScanModule Version=" + ScanDecoder.version);
		Log.i(TAG, Util.getMethodLine() + "ScanModule init");

		if (inited) {
			Log.i(TAG, Util.getMethodLine() + "you has inited once");
			return 2;
		}

		mResultCallback = resultCallback;

		int openCameraRet = 0;
		int jniLibVer;

		Log.i(TAG, Util.getMethodLine() + "open front camera");

		// 打开摄像头
		try {
			// An IOException counts as a failed open, so it yields return code 3 below.
			openCameraRet = CameraManager.openCamera(true);
		} catch (IOException e) {
			e.printStackTrace();
			openCameraRet = 1;
		}

		if(openCameraRet != 0) {
			Log.i(TAG, Util.getMethodLine() + "open camera failed");
			return 3;
		}

		ScanDecoderParameter.setMaxDecodeCounts(55);

		mNativeMethod = nativeMethod.getInstance();
		try {
			ScanDecoderParameter.setLibID(mNativeMethod.GetDecodeLibID(0));
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Log.i(TAG, Util.getMethodLine() + "No implementation in libjni_decode.so for GetDecodeLibID");
			ScanDecoderParameter.setLibID(0);
		}

		if (ScanDecoderParameter.getLibID() == ScanDecoderParameter.LIB_ID_HONEYWELL) {
			EnableCodeOrder();
		}
		
		try {
			jniLibVer = mNativeMethod.GetJniLibVersion(0);
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Log.i(TAG, Util.getMethodLine() + "No implementation in libjni_decode.so for GetJniLibVersion");
			jniLibVer = 0;
		}

		Log.i(TAG, Util.getMethodLine() + "jniLibVer=" + jniLibVer);
		ScanDecoderParameter.setJniLibVersion(jniLibVer);

		if (jniLibVer < 1130225) {
			ScanDecoderParameter.setBeepMode(mNativeMethod.GetBeepMode(1));
		} else {
			ScanDecoderParameter.setBeepMode(mNativeMethod.GetBeepMode(0));
		}

		int ret = mNativeMethod.InitDecoder(ScanDecoderParameter.getLibID(), ScanDecoderParameter.getMaxDecodeCounts(), null);

		Log.i(TAG, Util.getMethodLine() + "NativeInitDecoder ret=" + ret);

		if (ret != 0) {
			CaptureActivity.closeCamera();
			if (4 == ret) {
				Log.i(TAG, Util.getMethodLine() + "activate license failed");
				return 4;
			}

			Log.i(TAG, Util.getMethodLine() + "mNativeMethod.InitDecoder failed");
			return 1;
		}

		inited = true;

		return 0;
	}

	public int startScan(Context context)
	{
		Log.i(TAG, Util.getMethodLine() + "ScanModule startScan");

		if (!inited) {
			Log.i(TAG, Util.getMethodLine() + "ScanModule no init");
			return 1;
		}

		// Preview off, no beep, vibration or flash, and single rather than continuous scanning, so
		// each successful decode ends the scan.
		PreferencesManager.setFrontFaceCamera(true);
		PreferencesManager.setTestMode(false);
		PreferencesManager.setShouldPlayBeep(false);
		PreferencesManager.setShouldVibrate(false);
		PreferencesManager.setContinuousScan(false);
		PreferencesManager.setFlashLight(false);
		PreferencesManager.setUseGifPicture(false);
		PreferencesManager.setNoPreview(true);
		PreferencesManager.setOnlyPreview(false);
		PreferencesManager.setShowResult(false);
		PreferencesManager.setSaveBitmapJustOnce(false);
		PreferencesManager.setSaveBitmapContinuous(false);
		PreferencesManager.setFrontCameraPreviewSize("640x480");
		PreferencesManager.setBackCameraPreviewSize("1280x720");
		PreferencesManager.setPreviewCutSize("640x480");
		PreferencesManager.setFocusMode("fixed");
		PreferencesManager.setExposureCompensationIndex("0");

		PreferencesManager.setScanModuleMode(true);

		CameraManager.init(context);

		mCodeType = 0;

		// Return code 2 covers both exception types from opening the driver, and the preferences
		// above stay set either way.
		try {
			CameraManager.get().openDriver(null);
		} catch (IOException e) {
			e.printStackTrace();
			return 2;
		} catch (RuntimeException e) {
			e.printStackTrace();
			return 2;  // 打开摄像头失败
		}

		// The handler is created only when absent, so calling startScan twice without stopScan
		// keeps the running handler.
		if (mCaptureActivityHandler == null) {
			mCaptureActivityHandler = new CaptureActivityHandler(this);
		}

		return 0;
	}

	public int stopScan()
	{
		Log.i(TAG, Util.getMethodLine() + "ScanModule stopScan");

		if (!inited) {
			Log.i(TAG, Util.getMethodLine() + "ScanModule no init");
			return 1;
		}

		// Nulling the handler makes a second stopScan a no-op and lets the next startScan create a
		// fresh one.
		if (mCaptureActivityHandler != null) {
			mCaptureActivityHandler.quitSynchronously();
			mCaptureActivityHandler = null;
		}

		return 0;
	}

	public void exit()
	{
		Log.i(TAG, Util.getMethodLine() + "ScanModule exit");

		if (inited) {
			stopScan();
			//关闭摄像头
			CameraManager.closeDriver();
			CameraManager.exit();
			mNativeMethod.ExitDecoder(ScanDecoderParameter.getLibID());
		} else {
			Log.i(TAG, Util.getMethodLine() + "ScanModule no init");
		}

		inited = false;
	}

	private void EnableCodeOrder()
	{
		mNativeMethod = nativeMethod.getInstance();
		mNativeMethod.EnableCodeOrder(ScanDecoderParameter.getCodeOrder());
	}

	public Handler getHandler()
	{
		return mCaptureActivityHandler;
	}
	
	/**
	 * Queues an empty message 101 after the delay, and does nothing once the handler has been
	 * stopped.
	 */
	public void restartPreviewAfterDelay(long delayMS) {
		if (mCaptureActivityHandler != null) {
			mCaptureActivityHandler.sendEmptyMessageDelayed(101,
					delayMS);
		}
	}
	
	public void decodeSuccessful_Callback(Result rawResult, int frameCounts,
			int inCounts, int outCounts, int dropCounts, int preframeCounts)
	{
		Log.i(TAG, Util.getMethodLine() + "decodeSuccessful_Callback"); 

		// Results from a native version below 1140511 carry no code type, so -1 is recorded
		// instead.
		if (ScanDecoderParameter.getJniLibVersion() < 1140511) {
			mCodeType = -1;
		} else {
			mCodeType = rawResult.getCodeType();
		}
		
		
		if (PreferencesManager.getContinuousScan()) 
		{
			restartPreviewAfterDelay(0L);
		} 
		else 
		{
			// The handler is stopped before the callback runs, so a new scan needs another
			// startScan.
			if (mCaptureActivityHandler != null) 
			{
				mCaptureActivityHandler.quitSynchronously();
				mCaptureActivityHandler = null;
			}

			if (mResultCallback != null) {
				mResultCallback.onResult(rawResult.getmBarcodeText());
			}
		}
	}
	
	public void displayDecodeResult(Boolean decodeFailed, Bitmap decodeBitmap, int inCounts, int outCounts, int frameCounts, int dropCounts, int preframeCounts)
	{
		Log.i(TAG, Util.getMethodLine() + "displayDecodeResult"); 
	}
	
	public void displayPreveiwCounts(int prevCounts)
	{
		Log.i(TAG, Util.getMethodLine() + "displayPreveiwCounts"); 
	}
	
	public static int getCodeType()
	{
		return mCodeType;
	}
	
}
