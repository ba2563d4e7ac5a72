/*
 * Returns null for any context; the creator builds one per @null expression.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class NullValueGetter implements ValueGetter
{

	@Override
	public String getValue(DataManager mgr)
	{
		return null;
	}

}
