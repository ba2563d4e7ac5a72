/*
 * Writes a value under a fixed key with setValue, the same store ContextValueGetter reads with
 * getValue.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class ContextValueSetter implements ValueSetter
{
	private String key;
	
	public ContextValueSetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public void setValue(DataManager context, String value)
	{
		context.setValue(key, value);
		
	}
}
