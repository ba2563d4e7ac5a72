/*
 * Takes a string from another getter, parses it with TLVDataList.fromBinary and returns the value
 * under one tag. It returns null when the source is null, the tag is missing or its entry fails
 * isValid.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.util.TLVData;
import com.landicorp.android.finance.transaction.util.TLVDataList;

class TagDataGetter implements ValueGetter
{
	private ValueGetter data;
	private String tag;
	
	public TagDataGetter(ValueGetter data, String tag)
	{
		this.data = data;
		this.tag = tag;
	}

	@Override
	public String getValue(DataManager context)
	{
		String binary = data.getValue(context);
		if(binary == null)
			return null;
		
		TLVData tlv = TLVDataList.fromBinary(binary).getTLV(tag);
		if(tlv == null || !tlv.isValid())
			return null;
		
		return tlv.getValue();
	}

}
