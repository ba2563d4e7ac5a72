/*
 * Holds scanner settings as static fields for the life of the process. Nothing is saved or loaded,
 * so every value starts as false or null after a restart. Callers write settings through the
 * setters. Only five settings can be read back through getters: continuous scan, only-preview, the
 * two bitmap-saving flags and scan-module mode. The remaining fields are written here but read by
 * no member of this class.
 */
package com.landicorp.android.scan.scanDecoder;

/**
 * Scanner settings shared by the scan screen, the scan module and the decoder, kept in memory for
 * the process.
 */
public class PreferencesManager {
	private static boolean mFrontFaceCamera;
	private static boolean mTestMode;
	private static boolean mShouldPlayBeep;
	private static boolean mShouldVibrate;
	private static boolean mContinuousScan;
	private static boolean mFlashLight;
	private static boolean mUseGifPicture;
	private static boolean mNoPreview;
	private static boolean mOnlyPreview;
	private static boolean mShowResult;
	private static boolean mSaveBitmapJustOnce;
	private static boolean mSaveBitmapContinuous;
	/**
	 * Size strings are stored as given, with no format check here.
	 */
	private static String mFrontCameraPreviewSize;
	private static String mBackCameraPreviewSize;
	private static String mPreviewCutSize;
	/**
	 * Focus mode and exposure index are kept as text, with no parsing or range check here.
	 */
	private static String mFocusMode;
	private static String mExposureCompensationIndex;
	/**
	 * CaptureActivity.onCreate resets this to false each time the scan screen opens.
	 */
	private static boolean mScanModuleMode;

	public static void setFrontFaceCamera(boolean value) {
		mFrontFaceCamera = value;
	}

	public static void setTestMode(boolean value) {
		mTestMode = value;
	}

	public static void setShouldPlayBeep(boolean value) {
		mShouldPlayBeep = value;
	}

	public static void setShouldVibrate(boolean value) {
		mShouldVibrate = value;
	}

	public static void setContinuousScan(boolean value) {
		mContinuousScan = value;
	}

	/**
	 * Returns false until setContinuousScan(true) is called.
	 */
	public static boolean getContinuousScan() {
		return mContinuousScan;
	}

	public static void setFlashLight(boolean value) {
		mFlashLight = value;
	}

	public static void setUseGifPicture(boolean value) {
		mUseGifPicture = value;
	}

	public static void setNoPreview(boolean value) {
		mNoPreview = value;
	}

	public static void setOnlyPreview(boolean value) {
		mOnlyPreview = value;
	}

	public static boolean getOnlyPreview() {
		return mOnlyPreview;
	}

	public static void setShowResult(boolean value) {
		mShowResult = value;
	}

	public static void setSaveBitmapJustOnce(boolean value) {
		mSaveBitmapJustOnce = value;
	}

	public static boolean getSaveBitmapJustOnce() {
		return mSaveBitmapJustOnce;
	}

	public static void setSaveBitmapContinuous(boolean value) {
		mSaveBitmapContinuous = value;
	}

	public static boolean getSaveBitmapContinuous() {
		return mSaveBitmapContinuous;
	}

	public static void setFrontCameraPreviewSize(String value) {
		mFrontCameraPreviewSize = value;
	}

	public static void setBackCameraPreviewSize(String value) {
		mBackCameraPreviewSize = value;
	}

	public static void setPreviewCutSize(String value) {
		mPreviewCutSize = value;
	}

	public static void setFocusMode(String value) {
		mFocusMode = value;
	}

	public static void setExposureCompensationIndex(String value) {
		mExposureCompensationIndex = value;
	}

	public static void setScanModuleMode(boolean value) {
		mScanModuleMode = value;
	}

	public static boolean getScanModuleMode() {
		return mScanModuleMode;
	}
}
