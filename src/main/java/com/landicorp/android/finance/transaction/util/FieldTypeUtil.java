/*
 * Static helpers that convert field values between text and hex, pad strings, strip leading zeros,
 * format cent amounts and step counters; conversions between text and bytes use GBK.
 */
package com.landicorp.android.finance.transaction.util;

import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.eptapi.utils.Log;

import java.nio.charset.Charset;

/**
 * 域值的格式转换
 */
public class FieldTypeUtil {
	private static final Charset GBK = Charset.forName("GBK");

	/** 扩展：每个字节展开为两个十六进制字符，"12" 得到 "3132" */
	public static String extend(String text) {
		return BytesUtil.bytes2HexString(text.getBytes(GBK));
	}

	/** 压缩：extend的逆操作，"3132" 得到 "12" */
	public static String shrink(String text) {
		return new String(BytesUtil.hexString2Bytes(text), GBK);
	}

	/** 用padding补足到length位，left为true时补在左边；已够长的原样返回 */
	public static String addPadding(String text, boolean left, char padding, int length) {
		StringBuilder sb = new StringBuilder(text);
		// One padding character is added per pass; a text already at or past length comes back
		// unchanged and is never cut.
		while (sb.length() < length) {
			if (left)
				sb.insert(0, padding);
			else
				sb.append(padding);
		}
		return sb.toString();
	}

	/** 去掉数字串的前导0，"000120" 得到 "120"，全0得到 "0" */
	public static String getNumber(String value) {
		if (value == null)
			return null;
		int i = 0;
		// The last character is never skipped, so "000" gives "0" and an empty string stays empty.
		while (i < value.length() - 1 && value.charAt(i) == '0')
			i++;
		return value.substring(i);
	}

	/** 以分为单位的金额转为元，"000000001234" 得到 "12.34" */
	public static String getDigitAmount(String value) {
		if (value == null)
			return null;
		// Padding to three digits guarantees a digit before the point: "5" becomes "005" and then
		// "0.05", and "120" becomes "1.20".
		String number = addPadding(getNumber(value.trim()), true, '0', 3);
		return number.substring(0, number.length() - 2) + "." + number.substring(number.length() - 2);
	}

	/**
	 * 数字串加1并保持原长度，最大值的下一个回到全0，例如 "000123" 得到 "000124"，"999999" 得到 "000000"；
	 * null或空串从 "000001" 开始
	 */
	public static String increaseValue(String value) {
		if (value == null || value.length() == 0)
			return "000001";
		char[] digits = value.toCharArray();
		// Carries from the right: "0999" turns its three 9s into 0s and the leading 0 into 1,
		// giving "1000"; the length never grows.
		for (int i = digits.length - 1; i >= 0; i--) {
			if (digits[i] != '9') {
				digits[i]++;
				return new String(digits);
			}
			digits[i] = '0';
		}
		return new String(digits);
	}

	public static void logBuffer(String tag, byte[] buffer) {
		Log.d(tag, buffer == null ? "null" : BytesUtil.bytes2HexString(buffer));
	}
}
