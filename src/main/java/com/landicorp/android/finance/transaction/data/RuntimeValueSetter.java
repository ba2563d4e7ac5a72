/*
 * Writes the manager's global values under a fixed key, the store RuntimeValueGetter reads back
 * for @runtime/ names.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class RuntimeValueSetter implements ValueSetter
{
	private String key;
	
	public RuntimeValueSetter(String key)
	{
		this.key = key;
	}

	@Override
	public void setValue(DataManager mgr, String value) {
		mgr.setGlobalValue(key, value);
	}
	
    

}
