/*
 * Content provider that publishes the application's settings: a query on the "parameter" path of
 * this package's authority makes the application export its app and comm settings into the table
 * all_parameter_export and returns a cursor over that table. It answers only after
 * FinanceApplication has finished initializing, and its other operations change nothing.
 */
package com.landicorp.android.finance.app;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.net.Uri;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.database.DatabaseManager;

public class FinanceProvider extends ContentProvider {

	private static final int PARAM_ITEM = 1;
	private UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);
	private FinanceApplication application;

	@Override
	public boolean onCreate() {
		Context context = getContext().getApplicationContext();
		// When the application class is not a FinanceApplication, the field stays null and every
		// query returns null.
		if (context instanceof FinanceApplication)
			this.application = (FinanceApplication) context;
		matcher.addURI(getContext().getPackageName(), "parameter", PARAM_ITEM);
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
			String[] selectionArgs, String sortOrder) {
		if (null == this.application || !this.application.isInited()) {
			Log.i("FinanceProvider", "application havn't init !");
			return null;
		}
		switch (matcher.match(uri)) {
		case PARAM_ITEM:
			String parameterTable = "all_parameter_export";
			// Returns null when the DatabaseManager already manages a table with this name, since
			// no export took place.
			if(!this.application.exportParametersToTable(parameterTable)){
				return null;
			}
			DatabaseManager db = this.application.getDatabaseManager();
			return db.query("select * from " + parameterTable);
		default:
			// Any URI other than the parameter path is rejected.
			throw new IllegalArgumentException("unknown uri " + uri);

		}
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {

		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
			String[] selectionArgs) {
		return 0;
	}

}
