/*
 * Reads reversal data under a fixed key, the store ReversalValueSetter writes with
 * setReversalData.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class ReversalValueGetter implements ValueGetter
{

	private String key;
	
	public ReversalValueGetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public String getValue(DataManager mgr) {
		
		return mgr.getReversalData(key);
	}

	
}
