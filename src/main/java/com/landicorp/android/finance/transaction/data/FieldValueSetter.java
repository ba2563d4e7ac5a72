package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.TransactionContext;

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
		// Writes the value into the request packet's field, where getField reads it.
		((TransactionContext) mgr).getBasePacket().setData(key, value);
	}

}
