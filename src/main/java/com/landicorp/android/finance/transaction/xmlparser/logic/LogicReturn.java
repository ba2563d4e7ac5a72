/*
 * A leaf node that returns RESULT_RETURN, which LogicFor and plain groups pass upward.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicReturn implements LogicItem {

	public void addChild(LogicItem item) {
	}

	public int excute(LogicContext context) {
		return LogicItem.RESULT_RETURN;
	}

	public boolean isContainer() {
		return false;
	}

}
