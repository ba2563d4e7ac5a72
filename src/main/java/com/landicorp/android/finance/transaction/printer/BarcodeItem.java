/*
 * Prints a barcode whose text is read from the data manager and optionally passed through a chain
 * of text formats. It then goes to the printer with either an alignment or explicit offsets.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

/**基于{@link PrinterLogicItem}，负责对条形码进行打印。<br>
 * 
 *<p>此项的内容代表一个条形码，以不同的方式取值和控制
 * 
 */
class BarcodeItem extends PrinterLogicItem implements TextFormatChain {
	private ValueGetter value;
	private TextFormat format;
	/**
	 * These defaults apply unless the template sets height or element width. The setters parse
	 * with Integer.parseInt and ignore null.
	 */
	private int height = 64;
	private int elemWidth = 2;
	
	private int xOffset = 0;
	private int yOffset = 0;
	private Printer.Alignment align;
	
	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		if(value == null) return;
		String text = value.getValue(context.getDataManager());
		
		if(text == null) return;
		if(format != null) {
			text = format.format(null, text);
		}
		// Once an alignment is set, it selects the aligned overload, and the x and y offsets are
		// not used.
		if(align != null) {
			status.printBarCode(align, elemWidth, height, text);
		} else {
			status.printBarCode(elemWidth, height, xOffset, yOffset, text);
		}
	}
	
	public void setValue(String target) {
		this.value = ValueGetterCreator.create(target);
	}

	@Override
	public void insertFormat(TextFormat format) {
		// The first inserted format heads the chain, and later ones are handed to the head's own
		// insertFormat.
		if(this.format == null) {
			this.format = format;
		} else {
			this.format.insertFormat(format);
		}
	}

	public void setXOffset(String offset) {
		if(offset == null) return;
		this.xOffset = Integer.parseInt(offset);
	}

	public void setYOffset(String offset) {
		if(offset == null) return;
		this.yOffset = Integer.parseInt(offset);
	}

	public void setHeight(String height) {
		if(height == null) return;
		this.height = Integer.parseInt(height);
	}

	public void setElemWidth(String elemWidth) {
		if(elemWidth == null) return;
		this.elemWidth = Integer.parseInt(elemWidth);
	}
	
	public void setAlign(String align) {
		if(align == null) return;
		// Any value other than right or center, including unknown spellings, means LEFT.
		this.align = "right".equals(align) ? Printer.Alignment.RIGHT :
			"center".equals(align) ? Printer.Alignment.CENTER : Printer.Alignment.LEFT;
	}
	
}
