/*
 * Pairs a column name with the getter that yields the value that column must equal in a record
 * query.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetter;

class QueryCondition {
	private String name;
	private LogicValueGetter value;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public LogicValueGetter getValue() {
		return value;
	}

	public void setValue(LogicValueGetter value) {
		this.value = value;
	}

}
