/*
 * Sends template content to the printer, either directly or after replaying a named print buffer.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

/**基于<link>PrinterLogicItem</link>，负责将<link>PrinterTemplate</link>内容输入到打印机。
 * <p>未指定打印缓冲时直接输出模板内容；指定了打印缓冲时，反复提交该缓冲的内容直到模板输出
 * 成功，然后清空该缓冲。
 * 
 *
 */
class FlushItem extends PrinterLogicItem {
	private PrinterTemplate template;
	private String buffer;
	
	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		if(buffer == null) {
			getTemplate().flush();
		} else {
			PrintBuffer pb = template.openPrintBuffer(buffer);
			// A missing or empty buffer skips the flush entirely.
			if (pb == null || pb.isEmpty()) {
				return ;
			}
			
			// The buffer is replayed before each template flush attempt until the template's flush
			// returns true. It is cleared only after that success.
			do {
				pb.flush();
			} while(!getTemplate().flush());
			pb.clear();
		}
	}

	public PrinterTemplate getTemplate() {
		return template;
	}

	public void setTemplate(PrinterTemplate template) {
		this.template = template;
	}

	public void setBuffer(String buffer) {
		this.buffer = buffer;
	}
}
