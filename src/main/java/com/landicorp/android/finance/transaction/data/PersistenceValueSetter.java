/*
 * Stores a value in the persistence area and syncs right away, so each single write is flushed.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class PersistenceValueSetter implements ValueSetter
{
	private String key;
	
	public PersistenceValueSetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public void setValue(DataManager mgr, String value)
	{
		mgr.setPersistenceValue(key, value);
		// Sync runs after set so the flush includes the new value.
		mgr.syncPersistenceValues();
	}

}
