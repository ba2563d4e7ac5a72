/*
 * Prints one piece of text whose content comes from a logic expression evaluated against the
 * transaction context; subclasses change how the text is shaped or sent to the printer.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetter;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicValueGetterCreator;

class TextItem extends PrinterLogicItem {
	/**
	 * Getter built from the expression; it stays null until setText is called, and doPrint then
	 * prints nothing.
	 */
	private LogicValueGetter text;
	public void setText(String expression){
		text = LogicValueGetterCreator.create(expression);
	}
	
	@Override
	public void doPrint(Printer printer, LogicContext transContext)
			throws Exception {
		if(text==null){
			return;
		}
		String text = getText(this.text, transContext);
		if(text==null){
			return;
		}
		
		try {
			// Prints through the Printer stored as the context's extra parameter, not through the
			// printer argument; print failures are only logged, while failures while getting the
			// text propagate to the caller.
			doPrint((Printer)transContext.getExtraParameter(),text);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	protected void doPrint(Printer printer,String text) throws Exception{
		printer.printText(makeText(text));
	}
	protected String getText(LogicValueGetter text,LogicContext deliver){
		return text.getValue(deliver);
	}
	protected String makeText(String text){
		return text;
	}
}
