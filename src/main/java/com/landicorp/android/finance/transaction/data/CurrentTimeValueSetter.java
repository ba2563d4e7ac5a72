/*
 * Discards any value written to @app/time; reads always come from the clock.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class CurrentTimeValueSetter implements ValueSetter
{

	@Override
	public void setValue(DataManager target, String value)
	{
		// ignore
	}

}
