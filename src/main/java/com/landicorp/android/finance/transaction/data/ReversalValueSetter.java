/*
 * Writes reversal data under a fixed key via setReversalData, the store ReversalValueGetter reads
 * for @reversalData/ expressions.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class ReversalValueSetter implements ValueSetter
{
	private String key;

	public ReversalValueSetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public void setValue(DataManager context, String value)
	{
			context.setReversalData(key, value);
		
	}
}
