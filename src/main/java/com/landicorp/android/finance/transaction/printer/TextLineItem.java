/*
 * Prints the evaluated text as a line of its own with println, so makeText is not applied.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;

class TextLineItem extends TextItem {
	@Override
	protected void doPrint(Printer printer, String text) throws Exception{
		printer.println(text);
	}
}
