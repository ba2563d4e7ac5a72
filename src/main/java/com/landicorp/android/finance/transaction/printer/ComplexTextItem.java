/*
 * Collects the text its children print in a buffered printer that wraps the real one. It then
 * writes the joined text once through its format chain.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

/**基于<link>PrinterLogicItemGroup</link>，可以将其所包含的多个文字项组合，统一执行格式化，
 * 再送到<link>Printer</link>去执行打印。
 * 
 * <p>虽然直接使用<link>TextItem</link>打印也能满足需求，但它需要按项输出，无法对前面多个
 * 文字项的内容做分析。而使用<link>ComplexTextItem</link>可以取得文字拼接后的最终内容，并进
 * 行<link>TextFormat</link>执行文字内容的字串处理。这对于在一行中打印出分成多个项的内容，
 * 如打印出一行的第一项和末项完全在内容且中间相隔的长度依据当前打印的内容是变化的。
 *
 *
 */
class ComplexTextItem extends PrinterLogicItemGroup implements TextFormatChain{
	private TextFormat format;
	
	@Override
	public void insertFormat(TextFormat format) {
		if(this.format == null) {
			this.format = format;
		} else {
			this.format.insertFormat(format);
		}
	}
	
	@Override
	public void doPrint(Printer status, LogicContext context) throws Exception {
		// Children get the buffered printer and a proxy context holding it, so their text is
		// gathered before flushText formats it. format is still null if no format was inserted.
		TextBufferedPrinter p = new TextBufferedPrinter(status);
		LogicContext proxy = new PrinterProxyLogicContext(p, context);
		super.doPrint(p, proxy);
		p.flushText(format);
	}
}
