/*
 * Holds one decode outcome: the code type, the decoded length, the text, the raw bytes and an
 * optional frame bitmap. It also defines the Bundle keys DecodeHandler puts in its reports and the
 * result-mode values passed to the native decoder.
 */
package com.landicorp.android.scan.decode;

import android.graphics.Bitmap;
import android.util.Log;

import com.landicorp.android.scan.util.StringUtils;
import com.landicorp.android.scan.util.Util;

import java.io.UnsupportedEncodingException;

public class Result {
	private static final String TAG = "ScanDecoder_" + Result.class.getSimpleName();
	/**
	 * These keys name the counter entries in each decode report's Bundle.
	 */
	public static final String KEY_SUCCESS_COUNTS = "KEY_SUCCESS_COUNTS";
	public static final String KEY_FAIL_COUNTS = "KEY_FAIL_COUNTS";
	public static final String KEY_PREVIEW_COUNTS = "KEY_PREVIEW_COUNTS";
	public static final String KEY_JNI_COST_TIME = "KEY_JNI_COST_TIME";
	public static final String KEY_BITMAP = "KEY_BITMAP";
	/**
	 * These values are passed as resultMode; DecodeHandler always requests bytes mode.
	 */
	public static final int RESULT_STRING_MODE = 0;
	public static final int RESULT_BYTES_MODE = 1;
	private byte[] mBarcodeBytes = null;
	private String mBarcodeText = null;
	private int mCodeType = 0;
	private int mDecodeLenght = 0;
	private Bitmap mBitmap;
	/**
	 * The text is stored as given, and no byte copy is kept.
	 */
	public Result(String barcodeText, int codeType, int length) {
		Log.i(TAG, "Result:codeType=" + codeType + ",length=" + length + ",barcodeText=" + barcodeText);
		this.mBarcodeText = barcodeText;
		this.mCodeType = codeType;
		this.mDecodeLenght = length;
		this.mBarcodeBytes = null;
	}

	public Result(byte[] barcodeBytes, int codeType, int length) {
		Log.i(TAG,
				"Result:codeType=" + codeType + ",length=" + length + ",barcodeBytes="
						+ Util.byte2string(barcodeBytes, true));
		this.mCodeType = codeType;
		this.mDecodeLenght = length;
		// Only the first length bytes are copied, so the buffer may be larger (a 64-byte buffer
		// with length 12 keeps 12); a buffer shorter than length throws
		// ArrayIndexOutOfBoundsException.
		this.mBarcodeBytes = new byte[length];
		for (int i = 0; i < length; i++) {
			this.mBarcodeBytes[i] = barcodeBytes[i];
		}

		// A charset name is picked from the copied bytes and then used to build the text.
		String strEncodeType = StringUtils.guessEncoding(this.mBarcodeBytes, null);
		Log.i(TAG, "strEncodeType=" + strEncodeType);
		try {
			this.mBarcodeText = new String(this.mBarcodeBytes, strEncodeType);
		} catch (UnsupportedEncodingException e) {
			Log.i(TAG, "UnsupportedEncodingException catch");
			e.printStackTrace();
			this.mBarcodeText = null;
		}
		Log.i(TAG, "mBarcodeText=" + mBarcodeText);
	}

	public int getCodeType() {
		return mCodeType;
	}

	public String getmBarcodeText() {
		return mBarcodeText;
	}

	public int getmDecodeLenght() {
		return mDecodeLenght;
	}

	public Bitmap getmBitmap() {
		return mBitmap;
	}
	
	/**
	 * DecodeHandler sets this after decoding, and the value may be null.
	 */
	public void setBitmap(Bitmap bitmap) {
		this.mBitmap=bitmap;
	}
}
