/*
 * Holds one process-wide EMV terminal setup in static fields. init() builds a TerminalFixData from
 * the three currency and country strings plus fixed values, and a TerminalConfiguration of fixed
 * capability flags, and the getters hand out those same objects. The string setters only change
 * the source values, and the built objects pick them up on the next init(). That call rebuilds
 * both objects when the strings no longer match the stored bytes, and otherwise returns at once.
 */
package com.landicorp.android.eptandapi.pboc;

import com.landicorp.android.eptapi.emv.data.TerminalConfiguration;
import com.landicorp.android.eptapi.emv.data.TerminalFixData;
import com.landicorp.android.eptapi.utils.BytesUtil;

import java.io.UnsupportedEncodingException;
import java.util.Arrays;

public class EmvConfig {

	/**
	 * Hex digit strings, turned into bytes by BytesUtil.hexString2Bytes both when init() builds
	 * fixData and when isFixDataChanged() compares against it.
	 */
	private static String transactionCurrency = "0156";
	private static String referenceCurrency = "0156";
	private static String countryCode = "0156";

	/**
	 * Built together by init() and null until its first call; isInited stops later calls from
	 * rebuilding them.
	 */
	private static TerminalFixData fixData;
	private static TerminalConfiguration termConfig;
	private static boolean isInited = false;

	/**
	 * Example: init(), then setCountryCode("0157"), then init() again; the compare fails, all
	 * three fields are cleared, and both objects are built anew.
	 */
	public static void init() {
		if (isFixDataChanged()) {
			fixData = null;
			termConfig = null;
			isInited = false;
		}
		if (isInited) {
			return;
		}
		// Each rebuild makes new objects, so references taken from the getters earlier keep the
		// old values.
		fixData = new TerminalFixData();
		fixData.setAquirerID(BytesUtil.hexString2Bytes("012345678900"));
		fixData.setCountryCode(BytesUtil.hexString2Bytes(getCountryCode()));
		fixData.setTransactionCurrency(BytesUtil.hexString2Bytes(getTransactionCurrency()));
		fixData.setMerchantCategoryCode(BytesUtil.hexString2Bytes("5311"));
		fixData.setReferenceCurrency(BytesUtil.hexString2Bytes(getReferenceCurrency()));
		fixData.setReferenceCurrencyExp((byte) 2);

		// 终端参数配置
		termConfig = new TerminalConfiguration();
		termConfig.setTmType((byte) 0x22);
		termConfig.setTmCap(BytesUtil.hexString2Bytes("E0F0C8"));
		

		termConfig.setTmCapAd(new byte[] { 0x6F, 0, (byte) 0xF0, (byte) 0xF0, 0x01 });
		
		termConfig.setSupPSESelect((byte) 0x01);
		termConfig.setSupAppConfirm((byte) 0x01);
		termConfig.setSupAppDispOrder((byte) 0x01);
		termConfig.setSupMulLang((byte) 0x00);
		termConfig.setSupIssCertCheck((byte) 0x01);
		termConfig.setSupDDOLFlag((byte) 0x01);
		
		termConfig.setSupBypassPIN((byte) 0x01);
		termConfig.setSupFlrLmtCheck((byte) 0x01);
		termConfig.setSupRndOnlineSlt((byte) 0x01);
		
		termConfig.setSupVeloCheck((byte) 0x01);
		
		termConfig.setSupTransLog((byte) 0x01);
		
		termConfig.setTmRmCheckFlag((byte) 0x01);
		termConfig.setSupTmActionCode((byte) 0x01);
		termConfig.setSupForceOnline((byte) 0x01);
		termConfig.setSupForceAccept((byte) 0x01);
		termConfig.setSupAdvice((byte) 0x01);
		termConfig.setSupIssCertCheck((byte) 0x01);
		
		termConfig.setSupCardVoiceRef((byte) 0x01);
		
		termConfig.setSupBatchCollect((byte) 0x01);
		termConfig.setSupOnlineCollect((byte) 0x00);
		
		termConfig.setSupTDOLFlag((byte) 0x01);
		
		try {
			termConfig.setPOSEntryMode("025".getBytes("GBK"));
		} catch (UnsupportedEncodingException e) {
		}
		
		isInited = true;
	}

	/**
	 * Returns null before the first init(); after a string setter it still returns the old object
	 * until init() runs again.
	 */
	public static TerminalFixData getTerminalFixData() {
		return fixData;
	}

	public static TerminalConfiguration getTerminalConfig() {
		return termConfig;
	}

	/**
	 * Same field as getTerminalConfig().
	 */
	public static TerminalConfiguration getTermConfig() {
		return termConfig;
	}

	/**
	 * Leaves isInited set, so a later init() keeps this object unless a currency or country string
	 * changed, which rebuilds it from the fixed values.
	 */
	public static void setTermConfig(TerminalConfiguration termConfig) {
		EmvConfig.termConfig = termConfig;
	}

	public static String getTransactionCurrency() {
		return transactionCurrency;
	}

	/**
	 * Only stores the string; nothing is rebuilt until init() is called.
	 */
	public static void setTransactionCurrency(String transactionCurrency) {
		EmvConfig.transactionCurrency = transactionCurrency;
	}

	public static String getReferenceCurrency() {
		return referenceCurrency;
	}

	public static void setReferenceCurrency(String referenceCurrency) {
		EmvConfig.referenceCurrency = referenceCurrency;
	}

	public static String getCountryCode() {
		return countryCode;
	}

	public static void setCountryCode(String countryCode) {
		EmvConfig.countryCode = countryCode;
	}

	/**
	 * Any byte difference in the three fields counts as changed; with fixData null it returns
	 * false and the isInited check alone decides.
	 */
	private static boolean isFixDataChanged() {
		boolean isChanged = false;
		if (fixData != null) {
			isChanged = !Arrays.equals(BytesUtil.hexString2Bytes(getTransactionCurrency()), fixData.getTransactionCurrency())
					|| !Arrays.equals(BytesUtil.hexString2Bytes(getReferenceCurrency()), fixData.getReferenceCurrency())
					|| !Arrays.equals(BytesUtil.hexString2Bytes(getCountryCode()), fixData.getCountryCode());
		}
		return isChanged;
	}
}
