/*
 * Reads a key from the current record, returning null when there is no current record.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class RecordValueGetter implements ValueGetter
{
	private String key;
	
	public RecordValueGetter(String key)
	{
		this.key = key;
	}
	
	@Override
	public String getValue(DataManager mgr)
	{
		if(mgr.getCurrentRecord() == null)
			return null;
		
		return mgr.getCurrentRecord().get(key);
	}

}
