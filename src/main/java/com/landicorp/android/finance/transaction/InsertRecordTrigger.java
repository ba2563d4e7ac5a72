/*
 * Builds one database record from the trigger's data configs, each id paired with a value read
 * from the DataManager, and adds it to a table. The table is the one named by the resolved
 * tableName getter, or the default table if no name was set. A missing table makes execute return
 * false.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.database.DBRecord;
import com.landicorp.android.finance.transaction.database.DatabaseTable;
import com.landicorp.android.finance.transaction.step.DataConfig;

class InsertRecordTrigger extends RecordTrigger {

	private ValueGetter tableName;

	@Override
	public boolean execute(DataManager dateManager) {
		DBRecord record = new DBRecord();
		for (DataConfig dataConfig : getDataConfigs()) {
			String value = dataConfig.getValue(dateManager);
			record.add(dataConfig.getId(), value);
		}
		DatabaseTable table;
		if(tableName != null) {
			table = dateManager.getDBManager().getTable(tableName.getValue(dateManager));
		} else {
			table = dateManager.getDBManager().getDefaultTable();
		}
		if(table == null) {
			return false;
		}
		return table.addRecord(record);
	}

	/**
	 * The name becomes a ValueGetter, so it is resolved against the DataManager on every execute.
	 */
	public void setTableName(String tableName) {
		this.tableName = ValueGetterCreator.create(tableName);
	}

}
