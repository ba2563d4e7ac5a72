/*
 * Prints its children only when a configured target evaluates to a non-null value. Nesting several
 * gives an and of their tests.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetter;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetterCreator;

/**基于<link>PrinterLogicItemGroup</link>,用于管理其子项的打印行为。
 * <p>此项测试一个条件目标的取值，如果其值非{@code null}，就打印其子项的内容，否则不打输出。
 * <p>此项只支持一个目标,复数的判断通过多个{@link NotNullContainer}级联实现，即依次进入需要
 * 测试目标的{@link NotNullContainer}，只有所有目标都非{@code null}时才打印末尾内的内容。
 * 
 *
 */
class NotNullContainer extends PrinterLogicItemGroup {
	
	private LogicValueGetter test;

	/**设置测试目标。
	 * 
	 * @param target 测试目标，其配置内容可参见{@link LogicValueGetter}。
	 */
	public void setTestTarget(String target) {
		test = LogicValueGetterCreator.create(target);
	}
	
	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		// setTestTarget must run before printing, since test has no default and is dereferenced
		// here. An empty string still counts as present.
		if(test.getValue(context) == null) return;
		super.doPrint(status, context);
	}
	
}
