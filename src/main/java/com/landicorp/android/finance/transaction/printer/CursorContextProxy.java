/*
 * Presents the current row of a database cursor as a LogicContext. Value lookups read columns of
 * that row, while lists, data manager, base context, extra parameter and database manager come
 * from the wrapped context.
 */
package com.landicorp.android.finance.transaction.printer;

import android.content.Context;
import android.database.Cursor;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.database.DatabaseManager;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicIterator;

class CursorContextProxy implements LogicContext {
	Cursor cursor;
	LogicContext context;
	
	public CursorContextProxy(LogicContext context, Cursor cursor) {
		this.context = context;
		this.cursor = cursor;
	}
	
	@Override
	public LogicIterator getList(String name) {
		return context.getList(name);
	}

	@Override
	public String getValue(String name) {
		// The cursor's owner sets its position. A name that is not a column yields null rather
		// than an exception.
		int index = cursor.getColumnIndex(name);
		if(index == -1)
			return null;
		
		return cursor.getString(index);
	}

	// Values read from the cursor are read-only
	@Override
	public void setValue(String name, String value) {
	}

	@Override
	public DataManager getDataManager() {
		return context.getDataManager();
	}

	@Override
	public Context getBaseContext() {
		return context.getBaseContext();
	}

	@Override
	public Object getExtraParameter() {
		return context.getExtraParameter();
	}

	@Override
	public DatabaseManager getDBManager() {
		return context.getDBManager();
	}
}
