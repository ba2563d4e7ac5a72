/*
 * Returns the context value under a fixed key, which the creator takes from the text after
 * @context/.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class ContextValueGetter implements ValueGetter
{
	private String key;
	
	public ContextValueGetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public String getValue(DataManager context) {
		return context.getValue(key);
	}

}
