/*
 * Prints its children only when a configured flag, evaluated against the current context at print
 * time, yields exactly the string true.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetter;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetterCreator;

/**基于<link>PrinterLogicItemGroup</link>，当且仅当单签配置的<tt>flag</tt>值为"true"时，
 * 执行子项的打印功能。
 *<p>制定的标志可以是一个常值，表示整个文档的显示行为由配置文件定义，也可以是一个动
 * 态值，代表当前文档是否应该产生，能够根据最新的界面输入内容进行求值计算，实现交
 * 互式报表功能。
 * 
 *
 */
class FlagItem extends PrinterLogicItemGroup {
	private LogicValueGetter flag;

	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		if(flag == null) {
			return;
		}
		String s = flag.getValue(context);
		
		// The comparison is case-sensitive, so TRUE or a null value suppresses the children.
		if(s!=null && "true".equals(s)) {
			super.doPrint(status, context);
		}
	}
	
	
	/**设置一个静态的条件值。
	 * 
	 * @param value 一个静态条件值，其值类型必须是布尔值
	 */
	public void setFlag(String value) {
		// A null string leaves any earlier flag in place. The getter overload below accepts null,
		// which turns printing off.
		if(value == null) return;
		this.flag = LogicValueGetterCreator.create(value);
	}
	
	/**设置一个动态的值。
	 * 
	 * @param value 一个动态取值计算，其值类型必须是布尔值。
	 */
	public void setFlag(LogicValueGetter value) {
		this.flag = value;
	}

}
