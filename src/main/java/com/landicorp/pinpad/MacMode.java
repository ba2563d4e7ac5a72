/*
 * Holds the settings for one MAC operation as public byte fields: padding mode, algorithm, and
 * whether to generate or verify, each taken from the constant groups below, plus a boolean flag.
 */
package com.landicorp.pinpad;

/** mac模式
 */
public class MacMode {
	public static final byte MM_PADDING_MODE_1 = 0x00;
	public static final byte MM_PADDING_MODE_2 = 0x10;
	public static final byte MM_ALG_ISO9797 = 0x00;
	public static final byte MM_ALG_AES = 0x01;
	public static final byte MM_GENERATE_MAC = 0x00;
	public static final byte MM_VERIFY_MAC = 0x01;

	/**
	 * Field initializers run before this body, so the defaults declared on the fields are always
	 * replaced by these arguments. No value is checked against the constants.
	 */
	public MacMode(byte paddingMode, byte macAlgorthm, byte generateOrVerify, boolean useRouteEnc) {
		mPaddingMode = paddingMode;
		mMacAlgorthm = macAlgorthm;
		mGenerateOrVerify = generateOrVerify;
		bUseRouteEnc = useRouteEnc;
	}

	public boolean bUseRouteEnc;
	// Padding mode.
	public byte mPaddingMode = MM_PADDING_MODE_1;
	// Mac algorithm
	public byte mMacAlgorthm = MM_ALG_ISO9797;
	// Generate or verify mac.
	public byte mGenerateOrVerify = MM_GENERATE_MAC;
}
