/*
 * Chains text formats: each format first runs the format nested inside it, then applies its own
 * doFormat to that result.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;

abstract class TextFormat implements TextFormatChain {
	private TextFormat innerFormat;
	public final String format(Printer.Format format,String text){
		if(innerFormat!=null){
			text = innerFormat.format(format,text);
		}
		return doFormat(format,text);
	}
	
	
	@Override
	public final void insertFormat(TextFormat format){
		// Appends at the deepest end of the chain, so after a.insertFormat(b) and
		// a.insertFormat(c), calling a.format runs c first, then b, then a.
		if(innerFormat==null){
			innerFormat = format;
		}else{
			innerFormat.insertFormat(format);
		}
	}
	
	
	protected abstract String doFormat(Printer.Format format, String text);
}
