/*
 * Combines several DataConfig items into one value by concatenating their results, with optional
 * trimming of the whole.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.DataManager;

import java.util.ArrayList;
import java.util.List;

public class DataGroupConfig implements DataConfig {
	private String id;
	private boolean trim;
	private List<DataConfig> data = new ArrayList<DataConfig>();
	@Override
	public String getValue(DataManager context) {
		StringBuilder builder = new StringBuilder();
		boolean noneNull = false; 
		for(DataConfig config:data){
			String value = config.getValue(context);
			if(value!=null){
				noneNull = true;
			}else{
				continue;
			}
			builder.append(value);
		}
		// Null values are skipped; null is returned only when no item gave a value, as with an
		// empty list. With trim on, "A", null and " B " give "A B".
		return noneNull?(trim?builder.toString().trim():builder.toString()):null;
	}

	@Override
	public String getId() {
		return id;
	}

	@Override
	public void setId(String id) {
		this.id = id;
	}

	public void setTrimEnabled(String enable){
		if(enable==null){
			return;
		}
		// Only "true" turns trimming on; nothing here turns it off again.
		if("true".equals(enable)){
			this.trim=true;
		}
	}
	
    public void addSubDataConfig(DataConfig data){
    	this.data.add(data);
    }
}
