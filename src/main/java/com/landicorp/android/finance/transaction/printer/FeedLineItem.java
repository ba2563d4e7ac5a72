/*
 * Print item that advances the paper by its configured number of lines when the print logic runs
 * it.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

/**基于<link>PrinterLogicItem</link>，执行将打印纸前进若干行的操作。
 *
 */
class FeedLineItem extends PrinterLogicItem {
	/**
	 * Stays 0 until setLine is called, so an unset item calls feedLine with 0.
	 */
	private int line;

	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		status.feedLine(line);
	}

	/**设置进纸的行数。
	 * 
	 * @param line 进纸行数
	 */
	public void setLine(int line) {
		this.line = line;
	}
}
