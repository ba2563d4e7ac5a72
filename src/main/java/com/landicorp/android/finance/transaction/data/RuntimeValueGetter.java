/*
 * Reads the manager's global values under a fixed key, paired with RuntimeValueSetter for
 * @runtime/ expressions.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class RuntimeValueGetter implements ValueGetter
{
	private String key;
	
	public RuntimeValueGetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public String getValue(DataManager mgr) {
		return mgr.getGlobalValue(key);
	}

	
    

}
