/*
 * Does the TagDataGetter lookup, then drops one trailing F, e.g. 1234F becomes 1234; the creator
 * uses it for tag 5A.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;

class TagDataWithoutFGetter extends TagDataGetter
{
	public TagDataWithoutFGetter(ValueGetter data, String tag)
	{
		super(data, tag);
	}

	@Override
	public String getValue(DataManager context)
	{
		String value = super.getValue(context);
		if(value != null && value.endsWith("F"))
			return value.substring(0, value.length() - 1);
		
		return value;
	}
	
	
}
