/*
 * Looks up its key in the data manager's comm area, so "@comm/x" reads entry x of that area.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class CommParameterValueGetter implements ValueGetter
{
	private String key;
	
	public CommParameterValueGetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public String getValue(DataManager mgr)
	{
		return mgr.getAreaValue("comm", key);
	}

}
