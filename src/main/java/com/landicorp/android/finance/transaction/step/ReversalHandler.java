/*
 * Builds reversal data from a list of data configurations. Each config reads a value from the
 * DataManager, and each non-null value is keyed by the config's id. The values can go into a new
 * map, be merged into a caller's map, or be stored in the DataManager's reversal data together
 * with the target under "#target", which getLastTarget reads back.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.DataManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReversalHandler
{
	private String target;
	private List<DataConfig> dataConfigs;
	
	public void addDataConfig(DataConfig config)
	{
		if(dataConfigs == null)
			dataConfigs = new ArrayList<DataConfig>();
		dataConfigs.add(config);
	}
	public Map<String,String> makeReversalData(DataManager data)
	{
		Map<String,String> map = new HashMap<String,String>();
		for(DataConfig config : dataConfigs)
		{
			String value = config.getValue(data);
			if(value != null)
				map.put(config.getId(), value);
		}
		return map;
	}
	public void makeReversalData(DataManager data,Map<String,String> map)
	{
		for(DataConfig config : dataConfigs)
		{
			String value = config.getValue(data);
			if(value != null)
				map.put(config.getId(), value);
		}
	}
	public void saveReversalData(DataManager data)
	{
		// The stored reversal data is cleared before the loop, so only this call's values and
		// target are written afterwards.
		data.clearReversalData();
		for(DataConfig config : dataConfigs)
		{
			String value = config.getValue(data);
			if(value != null)
				data.setReversalData(config.getId(), value);
		}
		// The target is written after the config values, under the same key that getLastTarget
		// reads.
		data.setReversalData("#target", target);
		data.syncReversalData();
	}
	public String getTarget()
	{
		return target;
	}
	public void setTarget(String target)
	{
		this.target = target;
	}
	
	public static String getLastTarget(DataManager data)
	{
		return data.getReversalData("#target");
	}
}
