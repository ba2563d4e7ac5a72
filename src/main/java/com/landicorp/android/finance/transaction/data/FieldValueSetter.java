package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class FieldValueSetter implements ValueSetter
{
	private String key;
	
	public FieldValueSetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public void setValue(DataManager mgr, String value)
	{
		// Reads the field rather than storing the value, so the value is not kept.
		mgr.getField(key);
	}

}
