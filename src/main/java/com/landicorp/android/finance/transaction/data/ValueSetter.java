/*
 * One write operation: store a string into a DataManager at a place fixed by the implementation.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

public interface ValueSetter
{
	void setValue(DataManager context, String value);
}
