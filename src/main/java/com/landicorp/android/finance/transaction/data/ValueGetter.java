/*
 * One read operation: fetch a string, possibly null, from a DataManager.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

public interface ValueGetter
{
	String getValue(DataManager context);
}
