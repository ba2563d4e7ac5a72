/*
 * Maps one SQLite table onto an ordered list of field names, so rows can be read and written as
 * DBRecord key/value records or as reflected objects. Callers first fill the name, primary key and
 * fields through the package setters or FieldConfig, then call init or load to bind a database,
 * creating the table, or recreating it on a schema mismatch. Reads project the columns in list
 * order and take column i as the value of fields.get(i). Writes turn a record or object into
 * (field, value) pairs, build SQL with "?" placeholders from them, and bind the values in the
 * matching order.
 */
package com.landicorp.android.finance.transaction.database;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Pair;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.util.DataBuilder;
import com.landicorp.android.finance.transaction.util.DataFactory;
import com.landicorp.android.finance.transaction.util.LogUtil;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DatabaseTable {
	private String name;

	private String objectClass;
	private SQLiteDatabase db;
	private String primaryKey;
	/**
	 * Ordered column names; the order fixes the projection of every query and so which cursor
	 * index maps to which field.
	 */
	private List<String> fields;
	/**
	 * Filled only by FieldConfig.addEscapeField with fields marked "true".
	 */
	private List<String> escapes;

	/**
	 * Counter folded into the count() column text in isCurrentTableOld, so each call issues a
	 * different query string.
	 */
	private int queryTimes = 0;

	/**
	 * Inner helper that writes straight into the enclosing table's fields and escapes lists.
	 */
	class FieldConfig {
		void addField(String fieldName) {
			if (fields == null) {
				fields = new ArrayList<String>();
			}
			fields.add(fieldName);
		}

		/**
		 * The escapes list is created on the first call even when isEscape is not "true".
		 */
		void addEscapeField(String fieldName, String isEscape) {
			if (escapes == null) {
				escapes = new ArrayList<String>();
			}
			if ("true".equals(isEscape)) {
				escapes.add(fieldName);
			}
		}
	}

	protected List<String> getFields() {
		return fields;
	}

	protected void execSQL(String sql) {
		db.execSQL(sql);
	}

	/**
	 * Any column mismatch found by isCurrentTableOld drops and recreates the table, losing its
	 * rows; an existing matching table is left as is.
	 */
	public void init(SQLiteDatabase db) {
		this.db = db;
		if (!exists()) {
			createTable();
		} else {
			if (isCurrentTableOld(null)) {
				dropTable();
				createTable();
			}
		}
	}

	/**
	 * Unlike init, an existing table is never checked or rebuilt; the return value is false only
	 * when the table had to be created.
	 */
	boolean load(SQLiteDatabase db) {
		this.db = db;
		if (!exists()) {
			createTable();
			return false;
		}
		return true;
	}

	/**
	 * The handler sees the old column names first and can reshape the table itself, for example
	 * through addColumns; the table is checked again afterwards and dropped only if it still does
	 * not match.
	 */
	void upgrade(DatabaseUpgradeHandler handler,
			DatabaseUpgradeHandler.UpgradeContext context) {
		List<String> oldFieldList = new ArrayList<String>();
		if (isCurrentTableOld(oldFieldList)) {
			if (handler != null) {
				handler.onBeforeTableFieldsChanged(this, context, oldFieldList);
				if (isCurrentTableOld(null)) {
					dropTable();
					createTable();
				}
			} else {
				dropTable();
				createTable();
			}
		}
	}

	public void addColumn(String fieldSqlConfig) {
		db.execSQL("ALTER TABLE " + name + " ADD COLUMN " + fieldSqlConfig);
		// The fields list stores bare column names, so only the name part of a config such as
		// "amt TEXT" is compared and added.
		String fieldName = getColumnName(fieldSqlConfig);
		if (!fields.contains(fieldName)) {
			fields.add(fieldName);
		}
	}

	/**
	 * All ALTER statements run before any name is added to fields, so a failing ALTER throws and
	 * leaves the list unchanged for the whole batch.
	 */
	public void addColumns(String... fieldSqlConfigs) {
		for (String fieldSqlConfig : fieldSqlConfigs) {
			StringBuilder sb = new StringBuilder("ALTER TABLE ");
			sb.append(name);
			sb.append(" ADD COLUMN ");
			sb.append(fieldSqlConfig);
			db.execSQL(sb.toString());
		}

		for (String fieldSqlConfig : fieldSqlConfigs) {
			String fieldName = getColumnName(fieldSqlConfig);
			if (!fields.contains(fieldName)) {
				fields.add(fieldName);
			}
		}
	}

	private String getColumnName(String fieldSqlConfig) {
		return fieldSqlConfig.trim().split("\\s+")[0];
	}

	public void clear() {
		db.execSQL("delete from " + name);
	}

	/**
	 * An empty result closes the cursor and returns false with no handler callback. Otherwise the
	 * handler takes over the cursor, gets the first row at once through next(), and gets later
	 * rows only when it calls next() itself.
	 */
	public boolean foreachRecord(String where, EachRecordHandler handler) {
		Cursor cur = db.query(name, getFieldNameArray(), where, null, null,
				null, null);
		if (cur == null || cur.getCount() == 0) {
			closeCursor(cur);
			return false;
		}
		handler.setCursor(cur);
		handler.setFields(fields);
		handler.next();
		return true;
	}

	public Cursor query(String[] columns, String where) {
		return db.query(name, columns, where, null, null, null, null);
	}

	/**
	 * A negative offset reads every row. Otherwise the LIMIT travels inside the where text, so
	 * offset 10 and limit 5 read up to 5 rows whose rowid is at least 10.
	 */
	public List<DBRecord> readRecord(int offset, int limit) {
		boolean readAll = offset < 0;
		Cursor cur = db.query(name, getFieldNameArray(),
				readAll ? null : " rowid >= " + offset + " LIMIT " + limit,
				null, null, null, null);
		List<DBRecord> list = new ArrayList<DBRecord>();
		while (cur.moveToNext()) {
			DBRecord binRecord = new DBRecord();
			for (int i = 0; i < fields.size(); i++) {
				binRecord.add(fields.get(i), cur.getString(i));
			}
			list.add(binRecord);
		}
		closeCursor(cur);
		return list;
	}

	/**
	 * The id is bound as a parameter against the primary key column; only the first matching row
	 * is returned, or null when none match.
	 */
	public DBRecord findRecordById(String id) {
		Cursor cur = db.query(name, getFieldNameArray(), primaryKey + " = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		if (cur == null || cur.getCount() == 0) {
			closeCursor(cur);
			return null;
		}
		cur.moveToFirst();
		DBRecord binRecord = new DBRecord();
		for (int i = 0; i < fields.size(); i++) {
			binRecord.add(fields.get(i), cur.getString(i));
		}
		closeCursor(cur);
		return binRecord;

	}

	/**
	 * The sql argument is a where clause without "where", passed to db.query as is; null selects
	 * all rows.
	 */
	public List<DBRecord> findRecords(String sql) {
		Cursor cur = db
				.query(name, getFieldNameArray(), sql, null, null, null, null);
		List<DBRecord> list = new ArrayList<DBRecord>();
		while (cur.moveToNext()) {
			DBRecord binRecord = new DBRecord();
			for (int i = 0; i < fields.size(); i++) {
				binRecord.add(fields.get(i), cur.getString(i));
			}
			list.add(binRecord);
		}
		closeCursor(cur);
		return list;
	}

	public boolean contains(String sql) {
		return getRecordCount(sql) > 0;
	}

	/**
	 * Returns false when the record has no fields, since makeInsertSql then yields null, and also
	 * on an SQLException, which is logged with the statement text.
	 */
	public boolean addRecord(DBRecord record) {
		String sql = null;
		try {
			List<Pair<String, String>> entryList = makeFieldData(record);
			sql = makeInsertSql(entryList);
			Log.d("ADD RECORD", sql);
			if (sql != null) {
				db.execSQL(sql, makeBindArgs(entryList, null, false));
				return true;
			}
		} catch (SQLException e) {
			Log.e("DatabaseTable sql:", sql);
			LogUtil.printStackTrace("DatabaseTable", e);
		}
		return false;
	}

	/**
	 * Returns true even when no statement runs, which is when the record is empty or no primary
	 * key is set. The key value is bound last to match the trailing "where key = ?".
	 */
	public boolean modifyRecord(DBRecord record) {
		String sql = null;
		try {
			List<Pair<String, String>> entryList = makeFieldData(record);
			sql = makeUpdateSql(entryList);
			if (sql != null) {
				db.execSQL(sql, makeBindArgs(entryList, primaryKey, false));
			}
			return true;
		} catch (SQLiteException e) {
			Log.w("DatabaseTable sql:", sql);
			LogUtil.printStackTrace("DatabaseTable", e);
			return false;
		}
	}

	/**
	 * Each row creates a fresh instance through the builder, whose members are then set from the
	 * row's strings. Any reflection failure ends the loop, and the rows built before it are still
	 * returned.
	 */
	public <T> List<T> readObjectRecord(int offset, int limit) {
		boolean readAll = offset < 0;
		Cursor cur = db.query(name, getFieldNameArray(),
				readAll ? null : " rowid >= " + offset + " LIMIT " + limit,
				null, null, null, null);
		List<T> list = new ArrayList<T>();

		DataBuilder builder = new DataBuilder();
		try {
			while (cur.moveToNext()) {
				T data = (T) builder.createData(objectClass);
				for (int i = 0; i < fields.size(); i++) {
					builder.setMember(fields.get(i), cur.getString(i));
				}

				list.add(data);
			}
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		closeCursor(cur);
		return list;
	}

	/**
	 * Returns null when no row matches the primary key and also when building the object by
	 * reflection fails; the cursor is closed on both paths.
	 */
	public <T> T findObjectRecordById(String id) {
		Cursor cursor = db.query(name, getFieldNameArray(), primaryKey + " = ?",
				new String[] { String.valueOf(id) }, null, null, null);
		if (!cursor.moveToFirst()) {
			closeCursor(cursor);
			return null;
		}
		DataBuilder builder = new DataBuilder();
		try {
			T data = (T) builder.createData(objectClass);
			for (int i = 0; i < fields.size(); i++) {
				builder.setMember(fields.get(i), cursor.getString(i));
			}
			closeCursor(cursor);
			return data;
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (InstantiationException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}
		closeCursor(cursor);
		return null;

	}

	/**
	 * Unlike addRecord, an object that yields no fields still returns true without inserting
	 * anything.
	 */
	public boolean addObjectRecord(Object obj) {
		try {
			List<Pair<String, String>> entryList = makeFieldData(obj);
			String sql = makeInsertSql(entryList);
			if (sql != null) {
				db.execSQL(sql, makeBindArgs(entryList, null, false));
			}
			return true;
		} catch (SQLiteException e) {
			LogUtil.printStackTrace("DatabaseTable", e);
			return false;
		}
	}

	public boolean modifyObjectRecord(Object obj) {
		try {
			List<Pair<String, String>> entryList = makeFieldData(obj);
			String sql = makeUpdateSql(entryList);
			if (sql != null) {
				db.execSQL(sql, makeBindArgs(entryList, primaryKey, false));
			}
			return true;
		} catch (SQLiteException e) {
			LogUtil.printStackTrace("DatabaseTable", e);
			return false;
		}
	}

	/**
	 * Returns false without touching the database when no primary key is configured. A null pkey
	 * becomes "key is null" with no bound argument.
	 */
	public boolean deleteRecord(String pkey) {
		if (primaryKey == null) {
			return false;
		}
		List<Pair<String, String>> pairs = new ArrayList<Pair<String, String>>();
		pairs.add(new Pair<String, String>(primaryKey, pkey));
		try {
			String sql = makeDeleteSql(pairs);
			if (sql != null) {
				db.execSQL(sql, makeBindArgs(pairs, null, true));
			}
			return true;
		} catch (SQLiteException e) {
			LogUtil.printStackTrace("DatabaseTable", e);
			return false;
		}
	}

	/**
	 * Every field of the record becomes an AND condition, so only rows matching all the given
	 * values, with null fields matched by "is null", are deleted.
	 */
	public boolean deleteRecord(DBRecord entry) {
		try {
			List<Pair<String, String>> entryList = makeFieldData(entry);
			String sql = makeDeleteSql(entryList);
			if (sql != null) {
				db.execSQL(sql, makeBindArgs(entryList, null, true));
			}
			return true;
		} catch (SQLiteException e) {
			LogUtil.printStackTrace("DatabaseTable", e);
			return false;
		}
	}

	public boolean deleteObjectRecord(Object obj) {
		try {
			List<Pair<String, String>> entryList = makeFieldData(obj);
			String sql = makeDeleteSql(entryList);
			if (sql != null) {
				db.execSQL(sql, makeBindArgs(entryList, null, true));
			}
			return true;
		} catch (SQLiteException e) {
			LogUtil.printStackTrace("DatabaseTable", e);
			return false;
		}
	}

	public String getName() {
		return name;
	}

	void setName(String name) {
		this.name = name;
	}

	void setObjectRecordClass(String className) {
		objectClass = className;
	}

	public String getPrimaryKey() {
		return primaryKey;
	}

	void setPrimaryKey(String primaryKey) {
		this.primaryKey = primaryKey;
	}

	/**
	 * The entry is later written as-is as a column definition by makeFieldConfigSql and also used
	 * as a column name in queries.
	 */
	void addField(String fieldConfig) {
		if (fields == null) {
			fields = new ArrayList<String>();
		}
		fields.add(fieldConfig);
	}

	/**
	 * The table name is inlined into the sqlite_master lookup, and a count above zero means the
	 * table exists.
	 */
	private boolean exists() {
		Cursor cur = db
				.rawQuery(
						"select count(0) from sqlite_master where type = 'table' and tbl_name = '"
								+ name + "'", null);
		boolean tableExists = false;
		while (cur.moveToNext()) {
			tableExists = cur.getInt(0) > 0;
		}
		closeCursor(cur);
		return tableExists;
	}

	/**
	 * Selecting "*" together with a count() aggregate puts the real columns first and the alias
	 * last, so column count minus one is the number of existing columns. For example, fields [id,
	 * amt] against a table with id, amt and memo contain all fields but count 3 differs from 2, so
	 * the table counts as old. Old names are copied into oldFieldList only when it is non-null.
	 * Any exception, such as the table not existing, also counts as old.
	 */
	private boolean isCurrentTableOld(List<String> oldFieldList) {
		try {
			Cursor cur = db.query(name, new String[] { "*",
					"count(" + queryTimes + ") __db__count_" }, null, null,
					null, null, null);
			queryTimes++;
			int count = cur.getColumnCount() - 1;
			if (count <= 0) {
				closeCursor(cur);
				return true;
			}

			String[] oldFieldArray = Arrays.copyOfRange(cur.getColumnNames(),
					0, count);

			List<String> oldFields = Arrays.asList(oldFieldArray);
			if (!oldFields.containsAll(fields)) {
				if (oldFieldList != null) {
					oldFieldList.addAll(oldFields);
				}
				closeCursor(cur);
				return true;
			}
			if (count != fields.size()) {
				if (oldFieldList != null) {
					oldFieldList.addAll(oldFields);
				}
				closeCursor(cur);
				return true;
			}
			closeCursor(cur);
			return false;
		} catch (Exception e) {
			Log.w("DatabaseTable", "field changed ! ");
			return true;
		}
	}

	protected void createTable() {
		db.execSQL("create table " + name + "(" + makeFieldConfigSql() + ");");
	}

	protected void dropTable() {
		db.execSQL("drop table " + name);
	}

	/**
	 * A DBRecord gives its pairs through foreachField, and any other object gives its string
	 * members through DataFactory. Null comes back only when reflection fails.
	 */
	private List<Pair<String, String>> makeFieldData(Object obj) {
		if (obj instanceof DBRecord) {
			final List<Pair<String, String>> entryList = new ArrayList<Pair<String, String>>();
			((DBRecord) obj).foreachField(new DBRecord.FieldHandler() {
				public boolean handle(String key, String value) {
					entryList.add(new Pair<String, String>(key, value));
					return false;
				}
			});

			return entryList;
		} else {
			try {
				return DataFactory.getStringMembers(obj);
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			}
		}

		return null;
	}

	/**
	 * One "?" per pair, in list order; for example [(id,1),(amt,5)] gives "insert into T(id,amt)
	 * values (?,?);".
	 */
	private String makeInsertSql(List<Pair<String, String>> entryList) {
		if (entryList.size() == 0) {
			return null;
		}
		StringBuilder fieldSB = new StringBuilder();
		StringBuilder valueSB = new StringBuilder();

		for (Pair<String, String> pair : entryList) {
			String field = pair.first;
			fieldSB.append(field);
			fieldSB.append(",");

			valueSB.append("?");
			valueSB.append(",");
		}
		// Removes the trailing comma left by the loop.
		fieldSB.setLength(fieldSB.length() - 1);
		valueSB.setLength(valueSB.length() - 1);

		StringBuilder insertSB = new StringBuilder("insert into " + name);
		insertSB.append("(");
		insertSB.append(fieldSB);
		insertSB.append(") values (");
		insertSB.append(valueSB);
		insertSB.append(");");
		return insertSB.toString();
	}

	/**
	 * The primary key is left out of the SET list and moved into the WHERE clause; with pk id,
	 * [(id,1),(amt,5)] gives "update T set amt=? where id = ?;".
	 */
	private String makeUpdateSql(List<Pair<String, String>> entryList) {
		if (entryList.size() == 0 || primaryKey == null) {
			return null;
		}

		StringBuilder sb = new StringBuilder("update " + name + " set ");

		for (Pair<String, String> pair : entryList) {
			String field = pair.first;
			if (field.equalsIgnoreCase(primaryKey)) {
				continue;
			}
			sb.append(field);
			sb.append("=");
			sb.append("?");
			sb.append(",");
		}

		sb.setLength(sb.length() - 1);
		sb.append(" where ");
		sb.append(primaryKey);
		sb.append(" = ");
		sb.append("?");
		sb.append(";");
		return sb.toString();
	}

	/**
	 * A null value becomes "field is null" without a placeholder, which makeBindArgs mirrors with
	 * skipNull set to true.
	 */
	private String makeDeleteSql(List<Pair<String, String>> entryList) {

		if (entryList.size() == 0) {
			return null;
		}

		StringBuilder sb = new StringBuilder("delete from " + name + " where ");

		for (Pair<String, String> pair : entryList) {
			String field = pair.first;
			String value = pair.second;
			if (value != null) {
				sb.append(field);
				sb.append("=");
				sb.append("?");
			} else {

				sb.append(field);
				sb.append(" is null ");
			}
			sb.append(" and ");
		}
		// Removes the final " and " separator, which is 5 characters.
		sb.setLength(sb.length() - 5);
		sb.append(";");
		return sb.toString();
	}

	/**
	 * Argument order must match the placeholder order of the SQL built from the same list. With a
	 * keyField, the key's value is pulled out and appended last, and String.valueOf turns a
	 * missing key into the text "null". With skipNull, null values are dropped to match "is null"
	 * clauses; for example [(id,7),(amt,null),(memo,x)] binds ["7","x"].
	 */
	private Object[] makeBindArgs(List<Pair<String, String>> entryList,
			String keyField, boolean skipNull) {
		List<Object> args = new ArrayList<Object>();
		String keyValue = null;
		for (Pair<String, String> pair : entryList) {
			if (keyField != null && pair.first.equalsIgnoreCase(keyField)) {
				keyValue = pair.second;
				continue;
			}
			if (pair.second == null && skipNull) {
				continue;
			}
			args.add(pair.second);
		}
		if (keyField != null) {
			args.add(String.valueOf(keyValue));
		}
		return args.toArray();
	}

	private String getEscapedValue(String value) {
		if (value == null) {
			return null;
		}
		if (value.contains("'")) {
			Log.w("EscapeValue", "[" + value + "]");
			value = value.replace("'", "''");
		}
		return value;
	}

	/**
	 * The entry equal to the primary key, ignoring case, gets " primary key" appended; null comes
	 * back when no fields exist.
	 */
	private String makeFieldConfigSql() {
		if (fields.size() == 0) {
			return null;
		}
		StringBuilder fieldConfigSql = new StringBuilder();
		for (String fieldConfig : fields) {
			fieldConfigSql.append(fieldConfig);
			if (primaryKey != null && fieldConfig.equalsIgnoreCase(primaryKey)) {
				fieldConfigSql.append(" primary key");
			}
			fieldConfigSql.append(",");
		}
		fieldConfigSql.setLength(fieldConfigSql.length() - 1);
		return fieldConfigSql.toString();
	}

	/**
	 * Picks the row with the highest rowid, or null when the table is empty.
	 */
	public DBRecord getLastRecord() {
		String sql = "rowid = (select max(rowid) from " + name + ")";
		Cursor cur = db.query(name, getFieldNameArray(), sql, null, null, null,
				null);

		if (cur == null || cur.getCount() == 0) {
			closeCursor(cur);
			return null;
		}
		cur.moveToFirst();
		DBRecord entry = new DBRecord();
		for (int i = 0; i < fields.size(); i++) {
			entry.add(fields.get(i), cur.getString(i));
		}
		closeCursor(cur);
		return entry;
	}

	private String[] getFieldNameArray() {
		String[] arr = new String[fields.size()];
		for (int i = 0; i < arr.length; i++) {
			arr[i] = fields.get(i);
		}
		return arr;
	}

	public int getRecordCount() {
		return getRecordCount(null);
	}

	/**
	 * A null where counts all rows; -1 is returned only if the count query yields no row.
	 */
	public int getRecordCount(String where) {
		Cursor cur = db.query(name, new String[] { "count(0)" }, where, null,
				null, null, null);
		if (cur.moveToNext()) {
			int count = cur.getInt(0);
			closeCursor(cur);
			return count;
		}
		return -1;
	}

	/**
	 * Looks the row up by a column literally named "id", not by primaryKey, and copies each
	 * field's string into the given object through DataBuilder. Returns false when no row matches
	 * or when reflection fails.
	 */
	public boolean refreshObject(String id, Object obj) {
		DataBuilder builder = DataBuilder.forData(obj);
		try {
			String[] fieldArray = new String[fields.size()];
			fields.toArray(fieldArray);
			Cursor cursor = db.query(name, fieldArray, "id=?",
					new String[] { String.valueOf(id) }, null, null, null);
			if (cursor.moveToNext()) {

				for (int i = 0; i < fields.size(); i++) {
					String value = cursor.getString(i);
					builder.setMember(fields.get(i), value);
				}

				closeCursor(cursor);
				return true;
			}
			closeCursor(cursor);
		} catch (IllegalAccessException e) {
			e.printStackTrace();
		} catch (SecurityException e) {
			e.printStackTrace();
		} catch (IllegalArgumentException e) {
			e.printStackTrace();
		} catch (NoSuchMethodException e) {
			e.printStackTrace();
		} catch (InvocationTargetException e) {
			e.printStackTrace();
		}

		return false;
	}

	public FieldConfig createFieldConfig() {
		return new FieldConfig();
	}

	private void closeCursor(Cursor cursor) {
		if (cursor != null) {
			cursor.close();
		}
	}

	/**
	 * Drives row-by-row iteration started by foreachRecord; the subclass pulls each next row by
	 * calling next().
	 */
	public static abstract class EachRecordHandler {
		private Cursor cur;
		private List<String> fields;
		private DBRecord currentRecord;

		private void setCursor(Cursor cur) {
			this.cur = cur;
		}

		private void setFields(List<String> fields) {
			this.fields = fields;
		}

		protected int getCount() {
			return cur.getCount();
		}

		protected int getPosition() {
			return cur.getPosition();
		}

		/**
		 * onBeforeNext gets the previous record before each advance, including the final one. Past
		 * the last row the cursor is closed, onDone runs, and any further call to next() throws
		 * IllegalStateException.
		 */
		public void next() {
			if (currentRecord != null) {
				onBeforeNext(currentRecord);
			}
			if (cur == null) {
				throw new IllegalStateException();
			}
			if (cur.moveToNext()) {
				currentRecord = new DBRecord();
				for (int i = 0; i < fields.size(); i++) {
					currentRecord.add(fields.get(i), cur.getString(i));
				}
				handleRecord(currentRecord);
			} else {
				cur.close();
				cur = null;
				fields = null;
				onDone();
			}
		}

		protected abstract void handleRecord(DBRecord entry);

		protected void onBeforeNext(DBRecord entry) {
		}

		protected void onDone() {
		}
	}
}
