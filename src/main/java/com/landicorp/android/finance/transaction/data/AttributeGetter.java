/*
 * Reads a named attribute from the data manager, but only when it is a TransactionContext; for any
 * other DataManager it returns null.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.TransactionContext;

class AttributeGetter implements ValueGetter
{
	private String attr;
	
	public AttributeGetter(String attr)
	{
		this.attr = attr;
	}
	
	@Override
	public String getValue(DataManager mgr)
	{
		if(mgr instanceof TransactionContext)
			return ((TransactionContext)mgr).getAttribute(attr);
		
		return null;
	}

}
