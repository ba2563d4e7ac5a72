/*
 * Returns the value held in the persistence area under the fixed key batchNo.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class BatchNoValueGetter implements ValueGetter
{

	@Override
	public String getValue(DataManager mgr)
	{
		return mgr.getPersistenceValue("batchNo");
	}

}
