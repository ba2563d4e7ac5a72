/*
 * Updates one existing database record from the trigger's data configs. It resolves the record id
 * and builds a record from each config's id and value. It then adds the id under the table's
 * primary key and modifies that row. The table is the named one when a table name is set, and
 * otherwise the manager's default. It returns false when the id getter is unset, its value is
 * null, or no table is found.
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.database.DBRecord;
import com.landicorp.android.finance.transaction.database.DatabaseTable;
import com.landicorp.android.finance.transaction.step.DataConfig;

class UpdateRecordTrigger extends RecordTrigger {
    private ValueGetter recordId;
    private ValueGetter tableName;

    @Override
    public boolean execute(DataManager dataManager) {
        if (recordId == null) return false;
        String record = recordId.getValue(dataManager);
        if (null == record) return false;
        DBRecord dbRecord = new DBRecord();
        for (DataConfig dataConfig : getDataConfigs())
            dbRecord.add(dataConfig.getId(), dataConfig.getValue(dataManager));
        DatabaseTable table;
        if (tableName != null)
            table = dataManager.getDBManager().getTable(tableName.getValue(dataManager));
        else
            table = dataManager.getDBManager().getDefaultTable();
        if (table == null) return false;
        dbRecord.add(table.getPrimaryKey(), record);
        return table.modifyRecord(dbRecord);
    }

    public void setRecordId(String recordId) {
        this.recordId = ValueGetterCreator.create(recordId);
    }

    public void setTableName(String tableName) {
        this.tableName = ValueGetterCreator.create(tableName);
    }
}
