/*
 * Formats the current time with a SimpleDateFormat pattern fixed at construction, such as yyyyMMdd
 * taken from @app/datetime('yyyyMMdd').
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

class DateTimeValueGetter implements ValueGetter
{
	private String format;
	
	public DateTimeValueGetter(String format)
	{
		this.format = format;
	}

	@Override
	public String getValue(DataManager mgr)
	{
		// The pattern is parsed on each call, so an invalid one throws IllegalArgumentException
		// here, not in the constructor.
		DateFormat fmt = new SimpleDateFormat(format);
		return fmt.format(new Date());
	}

}
