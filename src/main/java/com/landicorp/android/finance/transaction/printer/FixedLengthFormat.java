/*
 * Pads text to a fixed width with a padding character, placed after, before or around the text by
 * alignment. Text already at or beyond the width is returned unchanged.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.util.StringUtil;

/**基于格式分析方式的打印格式控制功能，实现了固定长度大小的填充功能。
 * <p>此实现将从<link>TextFormat</link>继承并实现<link>TextFormat</link>的功能扩展部分，为
 * 串解分析功能的使用提供了支持。
 * 
 *
 */
class FixedLengthFormat extends TextFormat {
	private static final int ALIGN_LEFT = 0;
	private static final int ALIGN_CENTER = 1;
	private static final int ALIGN_RIGHT = 2;
	
	private int length;
	/**
	 * Defaults to 0, left alignment, so padding goes after the text unless set otherwise.
	 */
	private int align;
	private char padding = ' ';
	
	/**设置长度大小。长度大小不超过字串的长度时，字串的填充将不起作用。
	 * 
	 * @param length 长度大小
	 */
	public void setFixLength(String length) {
		// Throws NumberFormatException on a null or non-numeric value. Until set, length stays 0,
		// which makes doFormat return the text unchanged.
		this.length = Integer.parseInt(length);
	}
	
	/**设置填充的对齐方式。
	 * 
	 * @param align 填充的对齐方式，支持"left"及左对齐、"center"居中对齐和"right"右对齐
	 */
	public void setAlign(String align) {
		if(align == null) return;
		if("left".equals(align)) {
			this.align = ALIGN_LEFT;
		} else if("right".equals(align)){
			this.align = ALIGN_RIGHT;
		} else if("center".equals(align)){
			this.align = ALIGN_CENTER;
		}
	}
	
	/**设置填充的字符。当实际字串大小小于指定字串大小时使用此填充字符。
	 * 
	 * @param padding 填充的字串，只使用其第一个字符
	 */
	public void setPadding(String padding) {
		if(padding == null) return;
		// Requires a non-empty string, and only its first character is kept.
		this.padding = padding.charAt(0);
	}

	@Override
	protected String doFormat(Printer.Format oldFmt, String oldText) {
		if(length <= StringUtil.getStringLength(oldText)) {
			return oldText;
		}
		
		StringBuilder newText = new StringBuilder(oldText);
		
		switch(align) {
		case ALIGN_LEFT:
			appendString(newText, padding, length - StringUtil.getStringLength(oldText), false);
			break;
		case ALIGN_CENTER:
			// Half the shortfall goes before and the rest after. Width 10 with a reported length
			// of 3 gives 3 before and 4 after, so an odd remainder lands at the end.
			appendString(newText, padding, (length - StringUtil.getStringLength(oldText)) / 2, true);
			appendString(newText, padding, (length - StringUtil.getStringLength(oldText) + 1) / 2, false);
			break;
		case ALIGN_RIGHT:
			appendString(newText, padding, length - StringUtil.getStringLength(oldText), true);
			break;
		}
		
		return newText.toString();
	}

	
	private void appendString(StringBuilder text, char piece, boolean inHead) {
		if(inHead)
			text.insert(0, piece);
		else
			text.append(piece);
	}
	
	private void appendString(StringBuilder text, char piece, int length, boolean inHead) {
		for(int i = 0; i < length; i++) {
			appendString(text, piece, inHead);
		}
	}
}
