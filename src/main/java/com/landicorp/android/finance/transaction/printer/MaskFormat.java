package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.util.StringUtil;

/**该格式化类，支持按指定的掩码进行格式化。
 * <p> 在交易中，经常有敏感数据需要进行隐藏，比如卡号。为了掩盖卡号的部分数字，需要进行掩码处理，
 * 而掩码的长度、位置等，在不同的应用场合都有不同的需求，故需要自行设计掩码的格式。
 * {@link #doFormat(Printer.Format, String)}方法根据设定的掩码，将元素值进行掩码处理，
 * 具体规则由{@link StringUtil#mask(String, String)}实现。
 * 
 * 
 */

public class MaskFormat extends TextFormat {
	/** 掩码字符 */
	private String mask;

	@Override
	protected String doFormat(Printer.Format format2, String text) {
		return StringUtil.mask(text, mask);
	}

	/**
	 * 获取当前使用的掩码
	 * 
	 * @return 当前的掩码
	 */
	public String getMask() {
		return mask;
	}

	/**
	 * 设置掩码
	 * 
	 * @param mask
	 *            需要设置的掩码
	 */
	public void setMask(String mask) {
		this.mask = mask;
	}
}
