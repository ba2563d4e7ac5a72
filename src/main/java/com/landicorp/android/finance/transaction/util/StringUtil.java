/*
 * String helpers for printing and value extraction. getStringLength counts GBK bytes, while
 * subString, formatString and mask work on Java characters.
 */
package com.landicorp.android.finance.transaction.util;

import java.nio.charset.Charset;

/**
 * 打印与取值用的字串处理，长度按GBK字节计（汉字占两个字符宽）
 */
public class StringUtil {
	private static final Charset GBK = Charset.forName("GBK");

	public static int getStringLength(String text) {
		// "中a" counts as 3: two bytes for the Chinese character and one for the letter.
		return text.getBytes(GBK).length;
	}

	/**
	 * 从offset起取len个字符，len为-1时取到末尾；越界部分截去，null返回null
	 */
	public static String subString(String value, int offset, int len) {
		if (value == null)
			return null;
		if (offset >= value.length())
			return "";
		// Any negative len reads to the end; otherwise the end is clipped, so ("123456", 4, 5)
		// gives "56".
		int end = len < 0 ? value.length() : Math.min(value.length(), offset + len);
		return value.substring(offset, end);
	}

	/**
	 * 用填充串补足原串：结果的长度为填充串的长度，left为true时填充在左边，原串不短于填充串时原样返回。
	 * 例如 ("12", "------", true) 得到 "----12"
	 */
	public static String formatString(String text, String format, boolean left) {
		if (format == null || text.length() >= format.length())
			return text;
		if (left)
			return format.substring(0, format.length() - text.length()) + text;
		// Right padding keeps the tail of the format: ("12", "------", false) gives "12----".
		return text + format.substring(text.length());
	}

	/**
	 * 掩码首部与尾部的非'*'字符数为保留的位数，中间全部替换为'*'。
	 * 例如 ("6222021234567890123", "######*####") 得到 "622202*********0123"
	 */
	public static String mask(String text, String mask) {
		if (text == null || mask == null)
			return text;
		int head = 0;
		while (head < mask.length() && mask.charAt(head) != '*')
			head++;
		// A mask with no '*' leaves the text unchanged.
		if (head == mask.length())
			return text;
		int tail = 0;
		while (mask.charAt(mask.length() - 1 - tail) != '*')
			tail++;
		// If the kept head and tail cover the whole text, nothing is masked.
		if (head + tail >= text.length())
			return text;
		StringBuilder sb = new StringBuilder(text.substring(0, head));
		// The number of stars depends only on the text length, not on how many '*' the mask holds.
		for (int i = head; i < text.length() - tail; i++)
			sb.append('*');
		return sb.append(text.substring(text.length() - tail)).toString();
	}
}
