/*
 * Holds process-wide decoder settings as public static fields. ScanDecoder.Create and
 * ScanModule.init write them from what the native library reports and read them back when
 * initialising and configuring the native decoder. Since every field is static, all decoder
 * instances share one set of values and the last writer wins; the setters log each new value.
 */
package com.landicorp.android.scan.scanDecoder;

import android.util.Log;

import com.landicorp.android.scan.util.Util;

public class ScanDecoderParameter 
{
	private static final String TAG = "ScanDecoderParameter";
	/**
	 * Decoder IDs compared against the native GetDecodeLibID result; 0 is also the value stored
	 * when that call is missing.
	 */
	public static final int LIB_ID_HONEYWELL = 0;		//honeywell software decoding
	public static final int LIB_ID_PENGUIN = 1;			//penguin software decoding
	public static final int LIB_ID_BCTEST = 2;			//bctest software decoding
	public static final int LIB_ID_TUTENG = 3;			//tuteng software decoding

	/**
	 * Beep mode values. The default mBeepMode of 0 matches none of them until setBeepMode stores
	 * what the native library returns.
	 */
	public static final int USE_SPEAKER = 1;
	public static final int USE_PWM_BEEP = 2;
	public static final int USE_GPIO_BEEP = 3;
	
	/**
	 * Each symbology flag is a single bit of a long, from bit 1 through bit 29, so flags can be
	 * combined with OR into one mask like mCodeOrder; none of them uses bit 0.
	 */
	public static final long H_CODE_AZTEC = 0x1L<<1;
	public static final long H_CODE_CODABAR = 0x1L<<2;
	public static final long H_CODE_CODABLOCK_A = 0x1L<<3;
	public static final long H_CODE_CODABLOCK_F = 0x1L<<4;
	public static final long H_CODE_CODE_11 = 0x1L<<5;
	public static final long H_CODE_CODE_128 = 0x1L<<6;
	public static final long H_CODE_CODE_39 = 0x1L<<7;
	public static final long H_CODE_CODE_93 = 0x1L<<8;
	public static final long H_CODE_COMPOSITE_CODE = 0x1L<<9;
	public static final long H_CODE_DATA_MATRIX = 0x1L<<10;
	public static final long H_CODE_HONG_KONG_2_OF_5 = 0x1L<<11;
	public static final long H_CODE_HANXIN = 0x1L<<12;
	public static final long H_CODE_INTERLEAVED_2_OF_5 = 0x1L<<13;
	public static final long H_CODE_KOREA_POST = 0x1L<<14;
	public static final long H_CODE_MATRIX_2_OF_5 = 0x1L<<15;
	public static final long H_CODE_MAXICODE = 0x1L<<16;
	public static final long H_CODE_MICRO_PDF417 = 0x1L<<17;
	public static final long H_CODE_MSI_PLESSEY = 0x1L<<18;
	public static final long H_CODE_NEC_2_OF_5 = 0x1L<<19;
	public static final long H_CODE_PDF417 = 0x1L<<20;
	public static final long H_CODE_PHARMACODE = 0x1L<<21;
	public static final long H_CODE_POSTAL = 0x1L<<22;
	public static final long H_CODE_QR_CODE = 0x1L<<23;
	public static final long H_CODE_REDUCED_SPACE_SYMBOLOGY = 0x1L<<24;
	public static final long H_CODE_STRAIGHT_2_OF_5_2SS = 0x1L<<25;
	public static final long H_CODE_STRAIGHT_2_OF_5_3SS = 0x1L<<26;
	public static final long H_CODE_TELEPEN = 0x1L<<27;
	public static final long H_CODE_TRIOPTIC_CODE_39 = 0x1L<<28;
	public static final long H_CODE_UPC_EAN_JAN = 0x1L<<29;
	
	public static int mLibID = 0;
	/**
	 * The default equals the front camera count; Create sets 100 for the back camera.
	 */
	public static int mMaxDecodeCounts = 55;
	/**
	 * Mask passed to the native EnableCodeOrder when the decoder ID is LIB_ID_HONEYWELL.
	 */
	public static long mCodeOrder = 0x209001C4L;
	public static int mBeepMode = 0;
	/**
	 * Callers compare this against version thresholds, for example to choose the GetBeepMode
	 * argument and to decide whether a decode result carries a code type.
	 */
	public static int mJniLibVer = 0;

	public static int getLibID() 
	{
		return mLibID;
	}

	public static void setLibID(int LibID) 
	{
		mLibID = LibID;
		Log.i(TAG, Util.getMethodLine() + "LibID=" + mLibID);
	}

	public static int getMaxDecodeCounts() 
	{
		return mMaxDecodeCounts;
	}

	public static void setMaxDecodeCounts(int MaxDecodeCounts) 
	{
		Log.i(TAG, Util.getMethodLine() + "MaxDecodeCounts=" + MaxDecodeCounts);
		mMaxDecodeCounts = MaxDecodeCounts;
	}

	public static long getCodeOrder() 
	{
		return mCodeOrder;
	}

	public static void setCodeOrder(long codeOrder) 
	{
		Log.i(TAG, Util.getMethodLine() + "codeOrder=" + codeOrder);
		mCodeOrder = codeOrder;
	}

	public static long getBeepMode() 
	{
		return mBeepMode;
	}

	public static void setBeepMode(int beepMode) 
	{
		Log.i(TAG, Util.getMethodLine() + "beepMode=" + beepMode);
		mBeepMode = beepMode;
	}

	public static int getJniLibVersion() 
	{
		return mJniLibVer;
	}

	public static void setJniLibVersion(int jniLibVer) 
	{
		mJniLibVer = jniLibVer;
		Log.i(TAG, Util.getMethodLine() + "mJniLibVer=" + mJniLibVer);
	}
}
