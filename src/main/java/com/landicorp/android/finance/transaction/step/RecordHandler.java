/*
 * Saves one database record built from configured data items inside a database transaction, with
 * triggers that run before and after the save. saveRecord returns the outcome that
 * startDBTransaction reports for the whole sequence.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.RecordTrigger;
import com.landicorp.android.finance.transaction.database.DBRecord;
import com.landicorp.android.finance.transaction.database.DatabaseManager;

import java.util.ArrayList;
import java.util.List;

public class RecordHandler {

	private String name;
	private String dbTableName;
	private List<DataConfig> dataConfigs;
	private List<RecordTrigger> beforeTriggers;
	private List<RecordTrigger> afterTriggers;
	public boolean saveRecord(final DataManager context){
		return context.getDBManager().startDBTransaction(new DatabaseManager.DBTransaction() {
			@Override
			public boolean excute() {
				if(beforeTriggers!=null){
					for(RecordTrigger trigger:beforeTriggers){
						if(!trigger.execute(context)){
							return false;
						}
					}
				}
				DBRecord record = new DBRecord();
				for(DataConfig config:dataConfigs){
					// Each config's id is used as the record key, and its value is added even when
					// it is null.
					record.add(config.getId(), config.getValue(context));
				}
				if(!context.saveRecord(dbTableName, record)){
					return false;
				}
				if(afterTriggers!=null){
					for(RecordTrigger trigger:afterTriggers){
						if(!trigger.execute(context)){
							return false;
						}
					}
				}
				return true;
			}
		});
		
	}
	
	
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getDatabaseTableName() {
		return dbTableName;
	}
	public void setDatabaseTableName(String name) {
		this.dbTableName = name;
	}
	public void addDataConfig(DataConfig config){
		if(this.dataConfigs==null){
			this.dataConfigs = new ArrayList<DataConfig>();
		}
		this.dataConfigs.add(config);
	}
	public void addTrigger(RecordTrigger trigger){
		// 0 means the trigger runs after the record is saved
		if(trigger.getWhen()==0){
			if(afterTriggers==null){
				afterTriggers = new ArrayList<RecordTrigger>();
			}
			afterTriggers.add(trigger);
		}else{
			if(beforeTriggers==null){
				beforeTriggers = new ArrayList<RecordTrigger>();
			}
			beforeTriggers.add(trigger);
		}
	}
	

}
