/*
 * Prints a single newline each time it runs, with no configured text, ending the current line at
 * its place in the template.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

/**基于<link>PrinterLogicItem</link>，负责执行打印一个回车的动作。<br>
 * 
 * <p>此项不通配置对应的文字，只在打印内容定位文字标记<tt><break/></tt>的位置，输出一个回车。
 * 
 *
 *
 */
class BreakItem extends PrinterLogicItem {
	@Override
	protected void doPrint(Printer status, LogicContext context) throws Exception {
		status.printText("\n");
	}
}
