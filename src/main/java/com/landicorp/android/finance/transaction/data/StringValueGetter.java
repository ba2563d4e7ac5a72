/*
 * Returns a constant fixed at construction, ignoring the context; built with null, it is the
 * creator's shared null getter.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class StringValueGetter implements ValueGetter
{
	
	private String value;
	
	public StringValueGetter(String value)
	{
		this.value = value;
	}
	
	@Override
	public String getValue(DataManager context)
	{	
		return value;
	}

}
