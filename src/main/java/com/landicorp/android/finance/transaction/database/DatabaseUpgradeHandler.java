/*
 * Callbacks for creating a database, moving it between versions, and reacting before a table's
 * columns are changed to match the config. UpgradeContext carries the old and new version numbers
 * to the column callback.
 */
package com.landicorp.android.finance.transaction.database;

import java.util.List;

/**
 * 数据库创建、升级的回调
 */
public interface DatabaseUpgradeHandler {

	void onDatabaseUpgrade(DatabaseManager dbManager, int oldVersion, int newVersion);

	void onDatabaseCreate(DatabaseManager dbManager);

	/**
	 * 表字段与配置不一致时调用，alterFields为表中原有的字段
	 */
	void onBeforeTableFieldsChanged(DatabaseTable table, UpgradeContext context, List<String> alterFields);

	/** 升级前后的数据库版本 */
	class UpgradeContext {
		private int oldVersion;
		private int newVersion;

		public int getOldVersion() {
			return oldVersion;
		}

		public void setOldVersion(int oldVersion) {
			this.oldVersion = oldVersion;
		}

		public int getNewVersion() {
			return newVersion;
		}

		public void setNewVersion(int newVersion) {
			this.newVersion = newVersion;
		}
	}
}
