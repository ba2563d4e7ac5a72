/*
 * Wraps a Printer and collects every printText call in a buffer instead of printing it. flushText
 * then sends the collected text to the wrapped printer in one call, formatted first when a format
 * is given.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;

/**
 * 封装一个静默打印机，将打印机请求的打印文字放入缓冲区，通过一次调用，将打印文字一次性输出到真实的打印机上
 * 
 * 
 */
class TextBufferedPrinter extends Printer {

	/**
	 * 被封装的静默打印机
	 */
	private Printer printer;
	/**
	 * 缓冲区
	 */
	private StringBuilder buffer;

	public TextBufferedPrinter(Printer printer) {
		this.buffer = new StringBuilder();
		this.printer = printer;
	}

	public void flushText(TextFormat format) {
		// An empty buffer is skipped only when there is no format; with a format, even empty text
		// is formatted and printed.
		if (buffer.length() == 0 && format == null) {
			return;
		}
		try {
			if (format != null) {
				printer.printText(format.format(null, buffer.toString()));
			} else {
				printer.printText(buffer.toString());
			}
		} catch (RuntimeException e) {
			throw e;
		} catch (Exception e) {

		}
	}

	@Override
	public void printText(String txt) {
		buffer.append(txt);
	}

}
