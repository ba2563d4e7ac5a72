/*
 * Returns the field stored under a fixed key through the data manager's getField.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class FieldValueGetter implements ValueGetter
{
	private String key;
	
	public FieldValueGetter(String key)
	{
		this.key = key;
	}

	@Override
	public String getValue(DataManager context)
	{
		return context.getField(key);
	}

}
