/*
 * Returns the current local time as six digits on a 24-hour clock, e.g. 2:30:05 pm gives 143005.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class CurrentTimeValueGetter implements ValueGetter
{

	@Override
	public String getValue(DataManager mgr)
	{
		DateFormat fmt = new SimpleDateFormat("HHmmss");
		return fmt.format(new Date());
	}

}
