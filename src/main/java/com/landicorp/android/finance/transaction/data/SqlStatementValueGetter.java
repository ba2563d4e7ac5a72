/*
 * Runs a named statement from the database manager with string arguments parsed from text such as
 * name('a', 'b'), and returns the first column of the first row, or null when no cursor or no row
 * comes back.
 */
package com.landicorp.android.finance.transaction.data;

import android.database.Cursor;

import com.landicorp.android.finance.transaction.DataManager;

class SqlStatementValueGetter implements ValueGetter
{
	private String statementName;
	private String[] args;
	
	/**
	 * Each argument must be in single quotes; text is split at every comma, so a quoted value
	 * holding a comma, or empty parentheses, throws IllegalArgumentException. Without both
	 * parentheses, or with no name before them, the whole text is the name and args stays null.
	 */
	public SqlStatementValueGetter(String statement_and_args)
	{
		int left = statement_and_args.indexOf('(');
		int right = statement_and_args.indexOf(')');
		if(left > 0 && right > 0)
		{
			statementName = statement_and_args.substring(0, left);
			String argString = statement_and_args.substring(left + 1, right);
			args = argString.split(",");
			for(int i = 0 ; i < args.length ; ++ i)
			{
				args[i] = args[i].trim();
				if(args[i].length() < 2 || args[i].charAt(0) != '\'' || args[i].charAt(args[i].length() - 1) != '\'')
					throw new IllegalArgumentException("expression is not valid - @stmt/" + statement_and_args);
				args[i] = args[i].substring(1, args[i].length() - 1);
			}
		}else
		{
			statementName = statement_and_args;
		}
	}
	
	@Override
	public String getValue(DataManager context)
	{
		Cursor cursor = context.getDBManager().createStatement(statementName).query(args);
		if(cursor != null && cursor.getCount() != 0)
		{
			String value = null;
			if(cursor.moveToFirst())
				value = cursor.getString(0);
			cursor.close();
			return value;
		}
		
		// The cursor is closed on the empty-result path as well as after reading a row.
		if(cursor != null)
			cursor.close();
		return null;
	}
}
