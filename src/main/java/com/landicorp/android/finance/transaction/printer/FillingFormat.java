/*
 * Formats text by handing it, the configured fill string and the direction to
 * StringUtil.formatString. The direction is passed as a boolean that is true for left.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.util.StringUtil;

/**格式实现，用于以制定分串填充指定的字串，如果原字串长度小于指定的字串长度，且不能被填充
 * 字串均分，就意味着采用的会超过一次的字串填充。
 * <p>此格式从<link>TextFormat</link>继承，实现了其中的{@link #doFormat(Printer.Format, String)}方法，
 * 供<link>TextFormat</link>框架操作。
 * 
 *
 */
class FillingFormat extends TextFormat{
	private String formatString;
	private int direction = 0;
	private static final int DIRECTION_LEFT = 0;
	private static final int DIRECTION_RIGHT = 1;
	
	/**设置填充字串。
	 * 
	 * @param value 填充的字串
	 */
	public void setFormatString(String value) {
		this.formatString = value;
	}
	
	/**设置填充的方向
	 * 
	 * @param direction 填充的方向，支持"left"为左，"right"为右
	 */
	public void setDirection(String direction) {
		// Null keeps the current direction. Any other value except right, including left or a
		// misspelling, selects left, which is also the default.
		if(direction == null) return;
		if("right".equals(direction)) {
			this.direction = DIRECTION_RIGHT;
		} else {
			this.direction = DIRECTION_LEFT;
		}
	}
	
	@Override
	protected String doFormat(Printer.Format oldFmt, String oldText) {
		return StringUtil.formatString(oldText, 
				formatString, direction == DIRECTION_LEFT);
	}

}
