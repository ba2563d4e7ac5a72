/*
 * Prints an image from a path read from the data manager. Android asset files are opened through
 * the base context, and other paths go to the printer unchanged.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

/**基于<link>PrinterLogicItem</link>，从外部源读取图片内容，然后输入到打印机。
 * <p>此项从指定的来源（文件路径，或以"file:///android_asset/"开头的assets文件）读取图片，
 * 然后按设定的偏移提交到打印机。由于内容是图片，此项不会受到<link>TextFormat</link>的影响。
 * 
 *
 */
class ImageItem extends PrinterLogicItem {
	private ValueGetter src;
	private int offset = 0;
	
	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		if(src == null) return;
		String s = src.getValue(context.getDataManager());
		if(s == null) return;
		if(s.startsWith("file:///android_asset/")) {
			s = s.substring("file:///android_asset/".length());
			status.printImage(getOffset(), context.getBaseContext().getAssets().open(s));
		} else {
			status.printImage(getOffset(), s);
		}
	}
	
	public void setSource(String src) {
		this.src = ValueGetterCreator.create(src);
	}

	public int getOffset() {
		return offset;
	}
	
	public void setOffset(String offset) {
		if(offset == null) return;
		// Throws NumberFormatException for non-numeric input, while null keeps the default offset
		// of zero.
		this.offset = Integer.parseInt(offset);
	}
}
