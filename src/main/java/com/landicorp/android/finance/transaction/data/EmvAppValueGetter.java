/*
 * Reads an EMV application data element by tag from the EMVL2 kernel and returns it as hex, or
 * null when getAppData returns 0. A trailing underscore on the tag asks for one trailing F to be
 * cut from the hex.
 */
package com.landicorp.android.finance.transaction.data;

import com.landicorp.android.eptapi.emv.EMVL2;
import com.landicorp.android.eptapi.utils.BytesBuffer;
import com.landicorp.android.finance.transaction.DataManager;

class EmvAppValueGetter implements ValueGetter
{
	private String tag;
	private boolean endWithF;
	
	/**
	 * The tag must be non-empty, since its last character is read first; e.g. 9F12_ stores 9F12
	 * and sets endWithF.
	 */
	public EmvAppValueGetter(String tag)
	{
		if(tag.charAt(tag.length() - 1) != '_') //以'_'结尾表示去掉取值末尾的'F'
		{
			this.tag = tag;
		}else
		{
			this.tag = tag.substring(0, tag.length() - 1);
			endWithF = true;
		}
	}
	
	@Override
	public String getValue(DataManager mgr)
	{
		BytesBuffer buf = new BytesBuffer();
		if(EMVL2.getInstance().getAppData(tag, buf) != 0)
		{
			if(!endWithF)
				return buf.toHexString();
			else
			{
				String hex = buf.toHexString();
				// Only one F is removed, so 12345FF becomes 12345F.
				if(hex.charAt(hex.length() - 1) == 'F')
					hex = hex.substring(0, hex.length() - 1);
				
				return hex;
			}
		}
			
		return null;
	}

}
