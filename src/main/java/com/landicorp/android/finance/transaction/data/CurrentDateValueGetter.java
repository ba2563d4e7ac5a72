/*
 * Returns today's month and day from the device clock as four digits, e.g. 5 March gives 0305.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class CurrentDateValueGetter implements ValueGetter
{

	@Override
	public String getValue(DataManager mgr)
	{
		// A new formatter per call, because SimpleDateFormat is not thread-safe.
		DateFormat fmt = new SimpleDateFormat("MMdd");
		return fmt.format(new Date());
	}

}
