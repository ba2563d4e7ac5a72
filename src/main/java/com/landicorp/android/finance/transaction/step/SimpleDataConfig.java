/*
 * One configurable data item: it reads a value expression from a DataManager, optionally trims it,
 * and cuts it by offset and length through StringUtil.subString.
 */
package com.landicorp.android.finance.transaction.step;

import com.landicorp.android.eptapi.utils.Log;
import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.util.StringUtil;

public class SimpleDataConfig implements DataConfig
{
	private String id;
	private ValueGetter getter;
	private int offset = 0;
	private int len = -1;
	private boolean trim;
	
	public String getId()
	{
		return id;
	}

	public void setId(String id)
	{
		this.id = id;
	}

	public void setTrimEnabled(String trimEnabled)
	{
		// Only the exact string "true" enables trimming; null or "TRUE" disable it.
		this.trim = "true".equals(trimEnabled);
	}
	
	public String getValue(DataManager data)
	{
		String value = getter.getValue(data);
		if(value == null)
			return null;
		// Trimming comes first, so the offset counts within the trimmed string.
		if(trim)
			value = value.trim();
		return StringUtil.subString(value, offset, len);
	}

	public void setValue(String value)
	{
		getter = ValueGetterCreator.create(value);
	}
	
	public int getValueOffset()
	{
		return this.offset;
	}

	public void setValueOffset(int offset)
	{
		// A negative offset is logged and ignored, which keeps the earlier offset (0 by default).
		if(offset<0)
		{
			Log.w("DataConfig","offset is not valid!");
			return;
		}
		this.offset = offset;
	}

	public int getValueLength()
	{
		return len;
	}

	public void setValueLength(int len)
	{
		this.len = len;
	}

}
