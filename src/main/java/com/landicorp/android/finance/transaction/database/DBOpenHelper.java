/*
 * Passes file name, cursor factory and version to SQLiteOpenHelper; subclasses supply table
 * creation and upgrade.
 */
package com.landicorp.android.finance.transaction.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库文件的打开帮助类，建表与升级由子类完成
 */
abstract class DBOpenHelper extends SQLiteOpenHelper {

	public DBOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory, int version) {
		super(context, name, factory, version);
	}
}
