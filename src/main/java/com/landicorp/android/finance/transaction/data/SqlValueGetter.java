/*
 * Runs a raw SQL query and returns the first column of its first row, or null when there is no
 * cursor or no rows.
 */
package com.landicorp.android.finance.transaction.data;

import android.database.Cursor;

import com.landicorp.android.finance.transaction.DataManager;

class SqlValueGetter implements ValueGetter
{
	private String sql;
	
	public SqlValueGetter(String sql)
	{
		this.sql = sql;
	}
	
	@Override
	public String getValue(DataManager context)
	{
		Cursor cursor = context.getDBManager().query(sql);
		// The finally block closes the cursor on every path, including the early return of the
		// value.
		try
		{
			if(cursor != null && cursor.getCount() != 0)
			{
				String value = null;
				if(cursor.moveToFirst())
					value = cursor.getString(0);
				return value;
			}
		}
		finally
		{
			if(cursor != null)
				cursor.close();
		}
		
		return null;
	}
}
