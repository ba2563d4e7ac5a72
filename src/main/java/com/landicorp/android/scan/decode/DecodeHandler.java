/*
 * Runs on a looper thread and handles each camera preview frame sent to it, either skipping
 * decoding (preview-only mode), buffering frames to disk (continuous-save mode) or passing them to
 * the shared native decoder. Each outcome goes back as message 103 or 104 to the handler of either
 * the ScanModule or the CaptureActivity, chosen per frame by the scan-module preference. Every
 * report carries a Bundle of running counters kept in this instance. A quit message stops the
 * thread's looper.
 */
package com.landicorp.android.scan.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import com.landicorp.android.scan.camera.CameraManager;
import com.landicorp.android.scan.scanDecoder.CaptureActivity;
import com.landicorp.android.scan.scanDecoder.PreferencesManager;
import com.landicorp.android.scan.scanDecoder.ScanDecoderParameter;
import com.landicorp.android.scan.scanDecoder.ScanModule;
import com.landicorp.android.scan.util.FileUtils;
import com.landicorp.android.scan.util.LogUtils;
import com.landicorp.android.scan.util.PlanarYUVLuminanceSource;
import com.landicorp.android.scan.util.Util;

import java.util.ArrayList;
import java.util.List;

public class DecodeHandler extends Handler{
	private final static String TAG = "ScanDecoder_DecodeHandler";
	private CaptureActivity activity = null;
	private ScanModule mScanModule = null;
	/**
	 * These counters build up across frames for the life of this handler and go out with every
	 * report; only the constructors set them to zero.
	 */
	private int success_counts = 0;
	private int fail_counts = 0;
	private int preview_counts = 0;
	/**
	 * Holds the duration of the last native call in milliseconds, not a total, and is left
	 * unchanged by the modes that skip decoding.
	 */
	private int jni_cost_time = 0;
	private PlanarYUVLuminanceSource planar;
	/**
	 * Frames wait here in continuous-save mode until more than seven have built up.
	 */
	private List<Bitmap> bitmapList = new ArrayList<Bitmap>();
	private nativeMethod mNativeMethod = null;
	
	/**
	 * Only activity is set, so decode reads activity when scan-module mode is off; mScanModule
	 * stays null here.
	 */
	DecodeHandler(CaptureActivity activity) {
		LogUtils.i(TAG,Util.getMethodLine()+"DecodeHandler create");
		this.activity = activity;
		planar=new PlanarYUVLuminanceSource();
		success_counts = 0;
		fail_counts = 0;
		preview_counts = 0;
		jni_cost_time = 0;
		// The first getInstance call initialises nativeMethod, which runs its static block and
		// loads the native libraries.
		mNativeMethod = nativeMethod.getInstance();
		if(PreferencesManager.getOnlyPreview()){
			LogUtils.d(TAG, "only preview");
		}
	}
	
	/**
	 * Only mScanModule is set here, and activity stays null, so scan-module mode must be on or
	 * decode throws NullPointerException.
	 */
	DecodeHandler(ScanModule scanModule) {
		LogUtils.i(TAG,Util.getMethodLine()+"DecodeHandler create");
		this.mScanModule = scanModule;
		planar=new PlanarYUVLuminanceSource();
		success_counts = 0;
		fail_counts = 0;
		preview_counts = 0;
		jni_cost_time = 0;
		mNativeMethod = nativeMethod.getInstance();
		if(PreferencesManager.getOnlyPreview()){
			LogUtils.d(TAG, "only preview");
		}
	}

	@Override
	public void handleMessage(Message message) {
		// Any other message code is ignored.
		switch (message.what) {
			case 105: // decode request carrying the preview frame
				// The frame bytes come in obj, the width in arg1 and the height in arg2.
				decode((byte[]) message.obj, message.arg1, message.arg2);
				break;
			case 106: // quit request
				LogUtils.i(TAG,Util.getMethodLine()+"handleMessage--MSG_ID_QUIT");
				if(PreferencesManager.getOnlyPreview()){
					LogUtils.d(TAG, "only preview");
				}
				LogUtils.i(TAG,Util.getMethodLine()+"begin Looper.myLooper().quit()");
				// Quitting discards any frames still queued on this looper.
				Looper.myLooper().quit();
				break;
		}
	}

	private void decode(byte[] data, int width, int height) {
		// This counts before any mode check, so the preview count includes frames that are never
		// decoded.
		preview_counts++;
		Handler mHandler = null;
		if(PreferencesManager.getScanModuleMode()){
			mHandler= mScanModule.getHandler();
		}
		else{
			mHandler= activity.getHandler();
		}
		// In preview-only mode the report uses zero for success, failure and time, with only the
		// real preview count.
		if(PreferencesManager.getOnlyPreview())
		{
			LogUtils.d(TAG, "only preview");
			if (mHandler != null) {
				// 104: decode failed
				Message message = Message.obtain(mHandler, 104);
				Bundle bundle = new Bundle();
				bundle.putInt(Result.KEY_SUCCESS_COUNTS, 0);
				bundle.putInt(Result.KEY_FAIL_COUNTS, 0);
				bundle.putInt(Result.KEY_PREVIEW_COUNTS, preview_counts);
				bundle.putInt(Result.KEY_JNI_COST_TIME, 0);
				message.setData(bundle);
				message.sendToTarget();
			}
			return;
		}
		else{
			LogUtils.d(TAG, "begin decode");
		}
		// In continuous-save mode each full frame becomes a bitmap and no decode runs, and the
		// frame is reported as a failure.
		if(PreferencesManager.getSaveBitmapContinuous())
		{
			Log.w(TAG+Util.getMethodLine(), "preview_counts ="+preview_counts);
			Bitmap mBitmap=planar.toBitmap(data, width, height, 0, 0, width, height);
			bitmapList.add(mBitmap);
			int size=bitmapList.size();
			// On the eighth frame size is 8, so the loop runs eight times, always taking index 0;
			// this saves the frames in arrival order, frees each one and leaves the list empty for
			// the next batch.
			if(size>7)
			{
				for(int i=0;i<size;i++)
				{
				Log.w(TAG+Util.getMethodLine()," i="+i);
				Bitmap bitmap = bitmapList.get(0);
				// The label is built from the dimensions, e.g. "640x480" for a 640 by 480 frame.
				FileUtils.saveBitmap(bitmap,String.valueOf(width)+"x"+String.valueOf(height));
				bitmapList.remove(0);
				bitmap.recycle();
				}
				
			}
			if (mHandler != null) {
				fail_counts++;
				Message message = Message.obtain(mHandler, 104);
				Bundle bundle = new Bundle();
				bundle.putInt(Result.KEY_SUCCESS_COUNTS, success_counts);
				bundle.putInt(Result.KEY_FAIL_COUNTS, fail_counts);
				bundle.putInt(Result.KEY_PREVIEW_COUNTS, preview_counts);
				bundle.putInt(Result.KEY_JNI_COST_TIME, jni_cost_time);
				message.setData(bundle);
				message.sendToTarget();
			}
			return;
		}
		else{
			Result mResult = null;
			// The timing covers only the native call, measured in wall-clock milliseconds and cast
			// to int.
			long timeBegin = System.currentTimeMillis();
			mResult = mNativeMethod.Decode(ScanDecoderParameter.getLibID(), data, width, height, Result.RESULT_BYTES_MODE);
			jni_cost_time = (int)(System.currentTimeMillis() - timeBegin);
			Bitmap mBitmap = null;
			LogUtils.w(TAG+Util.getMethodLine()+"Time","jniCostTime ="+jni_cost_time+" ms");
			// A null result means no barcode was found in this frame.
			if (mResult != null) {
				LogUtils.w(TAG+Util.getMethodLine()+"Time","decode successful");
				// Counters change only when a receiver exists, so with no handler only the preview
				// count grows.
				if (mHandler != null) {
					success_counts++;
					// The unbraced if guards only the next line; without the save-once preference
					// mBitmap stays null and the result carries no image.
					if(PreferencesManager.getSaveBitmapJustOnce())
					mBitmap=planar.toBitmap(data, width, height, 0, 0, width, height);
					mResult.setBitmap(mBitmap);
					// 103: decode succeeded
					Message message = Message.obtain(mHandler, 103, mResult);
					Bundle bundle = new Bundle();
					bundle.putInt(Result.KEY_SUCCESS_COUNTS, success_counts);
					bundle.putInt(Result.KEY_FAIL_COUNTS, fail_counts);
					bundle.putInt(Result.KEY_PREVIEW_COUNTS, preview_counts);
					bundle.putInt(Result.KEY_JNI_COST_TIME, jni_cost_time);
					message.setData(bundle);
					message.sendToTarget();
				}
			}
			else {
				LogUtils.w(TAG+Util.getMethodLine()+"Time","decode failed!!!!!");
				if (mHandler != null) {
					fail_counts++;
					if(PreferencesManager.getSaveBitmapJustOnce())
					mBitmap=planar.toBitmap(data, width, height, 0, 0, width, height);
					// A failure report carries the frame bitmap, or null, as obj, while a success
					// report carries the Result.
					Message message = Message.obtain(mHandler, 104,mBitmap);
					Bundle bundle = new Bundle();
					bundle.putInt(Result.KEY_SUCCESS_COUNTS, success_counts);
					bundle.putInt(Result.KEY_FAIL_COUNTS, fail_counts);
					bundle.putInt(Result.KEY_PREVIEW_COUNTS, preview_counts);
					bundle.putInt(Result.KEY_JNI_COST_TIME, jni_cost_time);
					message.setData(bundle);
					message.sendToTarget();
				}
			}
		}
	}
	
	

	private Rect getInPreviewRect() {
		// This reads from the CameraManager singleton.
		return CameraManager.get().getFramingRectInPreview();
	}
}
