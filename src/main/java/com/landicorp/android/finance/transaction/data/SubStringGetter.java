/*
 * Cuts a substring, through StringUtil.subString, out of the value of another getter. The source
 * must be set with setValue before getValue runs, or this.value is null.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.util.StringUtil;

class SubStringGetter implements ValueGetter
{
	private int offset;
	/**
	 * The creator passes -1 here when the expression gives no end.
	 */
	private int length;
	private ValueGetter value;

	public SubStringGetter(int offset, int length)
	{
		this.offset = offset;
		this.length = length;
	}
	
	public void setValue(ValueGetter getter)
	{
		this.value = getter;
	}

	@Override
	public String getValue(DataManager context) {
		String value = this.value.getValue(context);
		return StringUtil.subString(value, offset, length);
	}

}
