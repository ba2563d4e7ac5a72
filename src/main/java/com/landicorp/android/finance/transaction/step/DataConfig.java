/*
 * Describes one configured data item that has an id and yields a string value from a DataManager.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.finance.transaction.DataManager;

public interface DataConfig {
	public String getValue(DataManager context);
	public String getId();
	public void setId(String id);
}
