package com.landicorp.android.finance.transaction.xmlparser.logic;

import java.util.ArrayList;
import java.util.List;

public class LogicItemGroup implements LogicItem {
	private List<LogicItem> children = new ArrayList<LogicItem>();
	public LogicItemGroup() {
	}
	/**
	 * Runs children in order and stops at the first non-finish result; with no children added this
	 * returns the finish result.
	 */
	public int excute(LogicContext logicContext) {
		int result = LogicItem.RESULT_FINISH;
		for (LogicItem item : children) {
			result = item.excute(logicContext);
			if (!checkResult(result)) {
				return filterResult(result);
			}
		}
		return result;
	}

	public void addChild(LogicItem item) {
		children.add(item);
	}

	// true means the next child should be executed
	protected boolean checkResult(int excuteResult) {
		if (excuteResult == LogicItem.RESULT_FINISH) {
			return true;
		}
		return false;
	}

	protected int filterResult(int excuteResult) {
		return excuteResult;
	}

	public boolean isContainer() {
		return true;
	}
}
