/*
 * Owns the SQLite database described by the loaded configuration: tables and named statements are
 * registered first, then init opens the file. On creation each table is initialised, while on
 * open, upgrade or downgrade tables are loaded and those reporting a change are upgraded with an
 * old/new version context. After init, queries, transactions and statement copies all go through
 * the shared db field.
 */
package com.landicorp.android.finance.transaction.database;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 数据库表结构在xml中配置
 * 通过调用<code>init()</code>初始化整个数据库系统，包括数据库文件和所有的表
 * 
 */
public class DatabaseManager {

	public interface DBTransaction {
		/**
		 * 数据库处理流程
		 * 
		 * @return true，处理完后提交，false，回滚
		 */
		boolean excute();
	}

	/**
	 * Keyed by table name, so a later table with the same name replaces the earlier one.
	 */
	private Map<String, DatabaseTable> tables;
	private Map<String, DatabaseStatement> statements;
	private String dbFileName;
	private String defaultTableName;
	private int version = 1;
	private SQLiteDatabase db;

	public void init(Context context) {
		init(context, null);
	}

	/**
	 * 初始化整个数据库系统，创建对应的db文件和所有配置的表
	 */
	public void init(Context context, DatabaseUpgradeHandler upgradeHandler) {
		final DatabaseUpgradeHandler uh = upgradeHandler;
		DBOpenHelper helper = new DBOpenHelper(context, dbFileName, null,
				version) {

			@Override
			public void onUpgrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
				List<DatabaseTable> upgradeList = new ArrayList<DatabaseTable>();
				initInner(db, upgradeList);
				if (uh != null) {
					uh.onDatabaseUpgrade(DatabaseManager.this, oldVersion,
							newVersion);
				}
				// Order matters here. Tables are loaded first to collect those whose load reports
				// a change, then the handler's database-wide hook runs, and only then is each
				// collected table upgraded.
				upgradeTables(uh, createUpgradeContext(oldVersion), upgradeList);
			}

			@Override
			public void onDowngrade(SQLiteDatabase db, int oldVersion,
					int newVersion) {
				// Downgrades take the upgrade path too, so the context's old version can be larger
				// than its new version.
				this.onUpgrade(db, oldVersion, newVersion);
			}

			@Override
			public void onCreate(SQLiteDatabase db) {
				// A new database calls init on each table rather than load, so no per-table
				// upgrade runs.
				initInner(db);
				if (uh != null) {
					uh.onDatabaseCreate(DatabaseManager.this);
				}
			}
		};
		SQLiteDatabase db = helper.getWritableDatabase();
		// Any callback above assigns this.db through initInner. When none has done so, tables are
		// loaded here and upgraded with old and new version both equal to version.
		if(this.db == null) {
			List<DatabaseTable> upgradeList = new ArrayList<DatabaseTable>();
			initInner(db, upgradeList);
			upgradeTables(uh, createUpgradeContext(version), upgradeList);
		}
	}
	
	private void initInner(SQLiteDatabase db) {
		this.db = db;
		if(tables != null) {
			for(Map.Entry<String, DatabaseTable> entry : tables.entrySet()) {
				entry.getValue().init(this.db);
			}
		}
		initStatements();
	}

	private void initInner(SQLiteDatabase db, List<DatabaseTable> upgradeList) {
		this.db = db;
		if(tables != null) {
			for(Map.Entry<String, DatabaseTable> entry : tables.entrySet()) {
				DatabaseTable table = entry.getValue();
				if(table.load(this.db))
					upgradeList.add(table);
			}
		}
		initStatements();
	}
	
	private void upgradeTables(DatabaseUpgradeHandler upgradeHandler, DatabaseUpgradeHandler.UpgradeContext context, List<DatabaseTable> upgradeList) {
		if(!upgradeList.isEmpty()) {
			for(DatabaseTable table : upgradeList) {
				table.upgrade(upgradeHandler, context);
			}
		}
	}

	/**
	 * For example, oldVersion 2 with version 3 yields a context going from 2 to 3.
	 */
	private DatabaseUpgradeHandler.UpgradeContext createUpgradeContext(int oldVersion) {
		DatabaseUpgradeHandler.UpgradeContext context = new DatabaseUpgradeHandler.UpgradeContext();
		context.setOldVersion(oldVersion);
		context.setNewVersion(version);
		return context;
	}

	private void initStatements() {
		if (statements != null) {
			for (Map.Entry<String, DatabaseStatement> entry : statements.entrySet()) {
				entry.getValue().init(db);
			}
		}
	}

	void addTable(DatabaseTable table) {
		if (tables == null) {
			tables = new HashMap<String, DatabaseTable>();
		}
		tables.put(table.getName(), table);
	}

	void setVersion(int version) {
		// A config with version "0" is rejected here, so version never goes below 1.
		if (version < 1) {
			throw new IllegalArgumentException("数据库版本不小于1");
		}
		this.version = version;
	}

	public int getVersion() {
		return version;
	}

	public DatabaseTable getTable(String tableName) {
		return tables.get(tableName);
	}

	public DatabaseTable getDefaultTable() {
		// With no default name and exactly one table, that table is returned. Otherwise the lookup
		// is by name, which gives null for a name not registered.
		if (defaultTableName == null && tables.size() == 1) {
			for (Map.Entry<String, DatabaseTable> entry : tables.entrySet()) {
				return entry.getValue();
			}
		}
		return tables.get(defaultTableName);
	}

	public String getDatabaseFileName() {
		return dbFileName;
	}

	public void setDatabaseFileName(String dbName) {
		this.dbFileName = dbName;
	}

	public String getDefaultTableName() {
		return defaultTableName;
	}

	public void setDefaultTableName(String defaultTableName) {
		this.defaultTableName = defaultTableName;
	}

	public void close() {
		db.close();
		db = null;
	}

	public Cursor query(String sql) {
		return db.rawQuery(sql, null);
	}

	/**
	 * 在数据库事务中处理数据库操作
	 * 
	 * @param transaction
	 * @return 处理成功
	 */
	public boolean startDBTransaction(DBTransaction transaction) {
		// If excute returns false, setTransactionSuccessful is skipped and endTransaction rolls
		// the work back. A SQLiteException also rolls back and returns false, while other runtime
		// exceptions propagate after endTransaction.
		db.beginTransaction();
		try {
			if (!transaction.excute()) {
				return false;
			}
			db.setTransactionSuccessful();
		} catch (SQLiteException e) {
			e.printStackTrace();
			Log.e("DatabaseManager", e.getMessage());
			return false;
		} finally {
			db.endTransaction();
		}
		return true;
	}

	void addStatement(DatabaseStatement statement) {
		if (statements == null) {
			statements = new HashMap<String, DatabaseStatement>();
		}
		statements.put(statement.getName(), statement);
	}

	/**
	 * Returns a copy of the registered statement so it keeps the name, sql and db set by init.
	 * Unknown names give null.
	 */
	public DatabaseStatement createStatement(String statementName) {
		if (statements == null) {
			return null;
		}
		DatabaseStatement statement = statements.get(statementName);
		if (statement == null) {
			return null;
		}
		try {
			// 重新new的话，会初始化为null，无法初始化sql
			return statement.clone();
		} catch (CloneNotSupportedException e) {
			return null;
		}
	}
	
	public SQLiteDatabase getInnerDB() {
		return db;
	}
	
	/**
	 * Each table is dropped and then created again, one table at a time.
	 */
	public void recreateAllTables() {
		if(tables != null) {
			for(Map.Entry<String, DatabaseTable> entry : tables.entrySet()) {
				DatabaseTable table = entry.getValue();
				table.dropTable();
				table.createTable();
			}
		}
	}
}
