/*
 * Abstract hook run against a DataManager, holding a lazily created list of DataConfig entries and
 * a timing flag that stays WHEN_AFTER unless it is set from the exact string "before".
 */
package com.landicorp.android.finance.transaction;

import com.landicorp.android.finance.transaction.step.DataConfig;

import java.util.ArrayList;
import java.util.List;

public abstract class RecordTrigger {
	public final static int WHEN_AFTER = 0;
	public final static int WHEN_BEFORE = 1;
	private List<DataConfig> dataConfigs;
	
	private int when = WHEN_AFTER;
	public abstract boolean execute(DataManager data);

	public void addDataConfig(DataConfig dataConfig) {
		if (dataConfigs == null){
			dataConfigs = new ArrayList<DataConfig>();
		}
		dataConfigs.add(dataConfig);
		
	}
	/**
	 * Returns null until addDataConfig has been called at least once.
	 */
	protected List<DataConfig> getDataConfigs(){
		return dataConfigs;
	}
	
	public int getWhen() {
		return when;
	}
	
	public void setWhen(String when) {
		if("before".equals(when)){
			this.when = WHEN_BEFORE;
		}else{
			this.when = WHEN_AFTER;
		}
	}
	
	
}
