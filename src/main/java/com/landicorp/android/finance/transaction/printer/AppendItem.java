/*
 * Sends its children's output into a named print buffer instead of the printer it receives, so the
 * output can be flushed later.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

/**
 * 基于{@link PrinterLogicItemGroup}，将子项的打印内容追加到指定名称的打印缓冲中。
 * 
 */
class AppendItem extends PrinterLogicItemGroup {

	private String buffer;
	private PrintBufferManager bufferManager;
	
	@Override
	protected void doPrint(Printer status, LogicContext context)
			throws Exception {
		// Without a buffer name, the children are skipped entirely.
		if(getBuffer() == null) {
			return;
		}

		PrintBuffer buffer = getBufferManager().createOrOpenPrintBuffer(getBuffer());
		// The buffer takes the printer's place both as the status argument and inside the proxy
		// context given to children. bufferManager must be set before printing.
		LogicContext proxy = new PrinterProxyLogicContext(buffer, context);
		super.doPrint(buffer, proxy);
		
	}

	public PrintBufferManager getBufferManager() {
		return bufferManager;
	}

	public void setBufferManager(PrintBufferManager bufferManager) {
		this.bufferManager = bufferManager;
	}

	public String getBuffer() {
		return buffer;
	}

	public void setBuffer(String buffer) {
		this.buffer = buffer;
	}

}
