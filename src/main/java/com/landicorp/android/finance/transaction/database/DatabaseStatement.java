/*
 * A named SQL string that init binds to an open database. exec runs it with bind parameters and no
 * result, while query returns a cursor. clone uses Object.clone, so copies share the same name,
 * sql and database reference.
 */
package com.landicorp.android.finance.transaction.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseStatement implements Cloneable {

	private String name;
	private String sql;
	private SQLiteDatabase db;
	
	void setSql(String sql) {
		this.sql = sql;
	}

	void setName(String name) {
		this.name = name;
	}
	
	/**
	 * Must run before exec or query, since both use this db field.
	 */
	void init(SQLiteDatabase db) {
		this.db = db;
	}

	public void exec(Object[] params) throws SQLException {
		this.db.execSQL(sql, params);
	}
	
	public Cursor query(String[] selectionArgs) {
		return this.db.rawQuery(sql, selectionArgs);
	}

	public String getName() {
		return name;
	}
	
	@Override
	public DatabaseStatement clone() throws CloneNotSupportedException {
		return (DatabaseStatement) super.clone();
	}
}
