/*
 * Returns a response field by fixed key through getResponseField, the source for @respField/
 * expressions.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class ResponseFieldValueGetter implements ValueGetter
{
	private String key;
	
	public ResponseFieldValueGetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public String getValue(DataManager mgr)
	{
		return mgr.getResponseField(key);
	}

}
