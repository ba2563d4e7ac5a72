/*
 * Prints a QR code whose text is read from the context's data manager at print time and passed
 * through an optional format chain. With no alignment it prints directly at a pixel offset. With
 * an alignment it renders the code to a temporary image file and prints that image aligned.
 * Setters take raw template strings and keep the defaults when given null.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.eptapi.utils.QrCode;
import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

import java.io.File;
import java.io.InputStream;

/**
 * 二维码打印标签 <qrcode align="left" offset="60" height="200" level="M"></qrcode>
 */
class QrcodeItem extends PrinterLogicItem implements TextFormatChain {

	/**
	 * Head of the format chain; later formats are passed to the head's insertFormat.
	 */
	private TextFormat format;
	private ValueGetter value;

	private int height = 200;
	private int offset = 0;
	private int level = 2;

	private Printer.Alignment align;

	@Override
	protected void doPrint(Printer printer, LogicContext context)
			throws Exception {
		// Nothing is printed when no value is configured or it resolves to null.
		if (value == null) return;
		String text = value.getValue(context.getDataManager());
		if (text == null) return;
		if (format != null) {
			text = format.format(null, text);
		}
		// The offset is used only on this direct path; the aligned path ignores it.
		if (align == null) {
			printer.printQrCode(offset, new QrCode(text, level), height);
		} else {
			QrCode qr = new QrCode(text, level);
			// The file name includes the thread id so threads printing at once do not share a
			// file. It is deleted after printing only when a stream was returned.
			String path = new File(System.getProperty("java.io.tmpdir"), "_qr_finance_" + Thread.currentThread().getId()).getPath();
			InputStream is = qr.toImageFileStream(path, height);
			try {
				printer.printImage(align, is);
			} finally {
				if (is != null) {
					is.close();
					new File(path).delete();
				}
			}
		}
	}

	public void setValue(String value) {
		this.value = ValueGetterCreator.create(value);
	}

	public void setOffset(String offset) {
		if (offset == null)
			return;
		// Integer.parseInt throws NumberFormatException on non-numeric text.
		this.offset = Integer.parseInt(offset);
	}

	public void setHeight(String height) {
		if (height == null)
			return;
		this.height = Integer.parseInt(height);
	}

	public void setLevel(String level) {
		if (level == null)
			return;
		// Exactly "L" gives 0, "M" gives 1 and "H" gives 3; any other string, lower case included,
		// gives 2.
		this.level = "L".equals(level) ? 0
				: "M".equals(level) ? 1
						: "H".equals(level) ? 3
								: 2;
	}

	@Override
	public void insertFormat(TextFormat format) {
		if (this.format == null) {
			this.format = format;
		} else {
			this.format.insertFormat(format);
		}
	}

	public void setAlign(String align) {
		if (align == null)
			return;
		// Only exact "right" or "center" match; any other non-null text means LEFT, while null
		// keeps the direct, unaligned path.
		this.align = "right".equals(align) ? Printer.Alignment.RIGHT
				: "center".equals(align) ? Printer.Alignment.CENTER
						: Printer.Alignment.LEFT;
	}
	
	
	
}
