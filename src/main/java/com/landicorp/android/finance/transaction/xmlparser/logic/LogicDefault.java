/*
 * Fallback branch of a switch; any child result other than finish is reported as 1, which is
 * RESULT_BREAK.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicDefault extends LogicItemGroup{
	@Override
	protected int filterResult(int excuteResult) {
		return 1;
	}
}
