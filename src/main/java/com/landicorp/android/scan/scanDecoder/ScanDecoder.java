/*
 * Wraps the native barcode decoder in a create, scan and destroy lifecycle driven from an app's
 * activity. Create registers the result callback with CaptureActivity and opens a camera. It then
 * records the native library's decoder ID, version and beep mode in ScanDecoderParameter's shared
 * static state and initialises the decoder. The createSuccess flag guards the calls, so Create
 * must come before startScanDecode, and a second Create needs a Destroy first.
 */
package com.landicorp.android.scan.scanDecoder;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import com.landicorp.android.scan.decode.nativeMethod;
import com.landicorp.android.scan.util.FileUtils;
import com.landicorp.android.scan.util.Util;
import com.landicorp.android.scanview.ScanLayout;

import java.util.ArrayList;
import java.util.Map;

public class ScanDecoder 
{
	private static final String TAG = "ScanDecoder";
	public static final String PAR_SCAN_TIMEOUT = "PAR_SCAN_TIMEOUT";
	public interface ResultCallback 
	{
		public void onResult(String resultStr);
		public void onCancel();
		public void onTimeout();
	}

	public static final int CAMERA_ID_BACK = 0;
	public static final int CAMERA_ID_FRONT = 1;

	public static String version = "v1.1.4.0523";

	private nativeMethod mNativeMethod = null;
	private Context mContext = null;
	private boolean createSuccess = false;

	public ScanDecoder(Context context) 
	{
		mContext = context;
		createSuccess = false;
	}
	
	/**
	 * Returns 0 on success, 2 if already created, 3 if the camera cannot be opened, 4 when the
	 * native init returns 4 (logged as a license activation failure), and 1 for any other native
	 * init failure. On a native failure the camera is closed again, so a later Create starts from
	 * scratch.
	 */
	public int Create(int cameraId, ResultCallback resultCallback)
	{
		Log.i(TAG, Util.getMethodLine() + "ScanDecoder Version=" + version);
		Log.i(TAG, Util.getMethodLine() + "Create ScanDecoder");

		if (createSuccess) {
			Log.i(TAG, Util.getMethodLine() + "you has Created once");
			return 2;
		}

		int openCameraRet = 0;
		String decodeCertDir = null;
		int jniLibVer;

		CaptureActivity.setResultCallback(resultCallback);

		// Any cameraId other than CAMERA_ID_BACK opens the front camera. The back camera gets a
		// decode count of 100 and the front one 55, and that count is passed to InitDecoder below.
		if(cameraId == CAMERA_ID_BACK) {
			Log.i(TAG, Util.getMethodLine() + "open back camera");
			openCameraRet = CaptureActivity.openCamera(false);
			ScanDecoderParameter.setMaxDecodeCounts(100);
		} else {
			Log.i(TAG, Util.getMethodLine() + "open front camera");
			openCameraRet = CaptureActivity.openCamera(true);
			ScanDecoderParameter.setMaxDecodeCounts(55);
		}


		if(openCameraRet != 0) {
			Log.i(TAG, Util.getMethodLine() + "open camera failed");
			return 3;
		}

		mNativeMethod = nativeMethod.getInstance();
		try {
			ScanDecoderParameter.setLibID(mNativeMethod.GetDecodeLibID(0));
		} catch (UnsatisfiedLinkError e) {
			e.printStackTrace();
			Log.i(TAG, Util.getMethodLine() + "No implementation in libjni_decode.so for GetDecodeLibID");
			ScanDecoderParameter.setLibID(0);
		}

		// Only the Honeywell decoder gets the code order mask and a certificate directory; for
		// other IDs decodeCertDir stays null when passed to InitDecoder.
		if (ScanDecoderParameter.getLibID() == ScanDecoderParameter.LIB_ID_HONEYWELL) {
			EnableCodeOrder();
			decodeCertDir = FileUtils.creatDecodeCertificationDir(mContext);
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

		// Libraries reporting a version below 1130225, including the 0 fallback, are queried with
		// argument 1, and newer ones with 0.
		if (jniLibVer < 1130225) {
			ScanDecoderParameter.setBeepMode(mNativeMethod.GetBeepMode(1));
		} else {
			ScanDecoderParameter.setBeepMode(mNativeMethod.GetBeepMode(0));
		}

		int ret = mNativeMethod.InitDecoder(ScanDecoderParameter.getLibID(), ScanDecoderParameter.getMaxDecodeCounts(), decodeCertDir);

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

		createSuccess = true;

		return 0;
	}
	
	public int startScanDecode(Activity activity, Map<String, String> par, ArrayList<View> viewList)
	{
		Log.i(TAG, Util.getMethodLine() + "ScanDecoder Version=" + version);
		Log.i(TAG, Util.getMethodLine() + "startScanDecode(activity, par, viewList)");

		ScanLayout.setViewList(viewList);

		return startScanDecode(activity, par);
	}
	
	public int startScanDecode(Activity activity, Map<String, String> par)
	{
		Log.i(TAG, Util.getMethodLine() + "ScanDecoder Version=" + version);
		Log.i(TAG, Util.getMethodLine() + "startScanDecode(activity, par)");
		
		if (!createSuccess) {
			Log.i(TAG, Util.getMethodLine() + "ScanDecoder no create");
			return 1;
		}

		Intent intent = new Intent(activity, CaptureActivity.class);

		// Both values are parsed from strings, and Integer.parseInt throws NumberFormatException
		// on a non-numeric value before the activity is started.
		if (par != null) 
		{
			String developTestStr = par.get("PAR_DEVELOP_TEST");
			String scanTimeoutStr = par.get(PAR_SCAN_TIMEOUT);
			
			if (developTestStr != null) {
				intent.putExtra("PAR_DEVELOP_TEST", Integer.parseInt(developTestStr));
				Log.i(TAG, Util.getMethodLine() + "open develop test mode");
			}

			if (scanTimeoutStr != null) {
				int scanTimeout = Integer.parseInt(scanTimeoutStr);
				intent.putExtra(PAR_SCAN_TIMEOUT, scanTimeout);
				Log.i(TAG, Util.getMethodLine() + "scanTimeout=" + scanTimeout);
			}
		}

		// Returns 0 as soon as the launch is requested, not when scanning ends; request code 1001
		// identifies this launch in the caller's onActivityResult.
		activity.startActivityForResult(intent, 1001);
		
		return 0;
	}

	public void Destroy()
	{
		Log.i(TAG, Util.getMethodLine() + "ScanDecoder Version=" + version);
		Log.i(TAG, Util.getMethodLine() + "Destroy ScanDecoder");

		if (createSuccess) {
			CaptureActivity.closeCamera();
			mNativeMethod.ExitDecoder(ScanDecoderParameter.getLibID());
		} else {
			Log.i(TAG, Util.getMethodLine() + "ScanDecoder no create");
		}

		createSuccess = false;
	}
	
	public static String getVesion()
	{
		return version;
	}
	
	/**
	 * Passes the shared code order mask to the native decoder, fetching the singleton itself
	 * rather than relying on mNativeMethod being set.
	 */
	private void EnableCodeOrder()
	{
		mNativeMethod = nativeMethod.getInstance();
		mNativeMethod.EnableCodeOrder(ScanDecoderParameter.getCodeOrder());
	}
}
