/*
 * Reads the persistence area under a fixed key; the creator uses it for @app/ names other than
 * date, time and datetime.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class PersistenceValueGetter implements ValueGetter
{
	private String key;
	
	public PersistenceValueGetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public String getValue(DataManager mgr) {
		return mgr.getPersistenceValue(key);
	}

	
}
