/*
 * Checks printing of a template parsed from the inline XML. print serves that XML through a
 * FileOpenHelper, fills a transaction context with key-value pairs, runs the slip template with a
 * PrinterLogicContext and a listener, idles the main looper, and returns the listener's events, a
 * |, and the text the printer got during the call. The last test checks that an exception thrown
 * by a child item leaves a PrinterLogicItemGroup.
 */
package com.landicorp.android.finance.transaction.printer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.finance.ExampleApplication;
import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.app.FinanceApplication;
import com.landicorp.android.finance.transaction.DefaultTransactionContext;
import com.landicorp.android.finance.transaction.util.FileOpenHelper;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * Prints a slip from a template of the framework's own XML: text formats, amounts, the logic
 * tags (notNull, switch/case/default, for over rows of a query) and sheets printed one after another.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class PrinterTemplateTest {
	/**
	 * Without a sheets value the template prints once, while merchant|card gives one pass per
	 * name. The mask turns the 19-digit 6222021234567890123 into 622202*********0123: six digits
	 * kept, nine starred, four kept.
	 */
	private static final String XML = "<Print>\n<template name='slip' sheets='@context/sheets' mode='PAUSE_ON_NO_PAPER'>"
			+ "<text>商户:</text><text value='@app/merchantName'/><br/>"
			+ "<text value='@context/pan' mask='######*####'/><br/>"
			+ "<amount value='@context/amount' len='10' align='right' padding='_'/><br/>"
			+ "<notNull test='@context/ref'><text value='REF:'/><text value='@context/ref'/><br/></notNull>"
			+ "<switch value='@context/type'><case test='SALE'><text value='消费'/></case>"
			+ "  <case match='V.*'><text value='撤销'/></case><default><text value='其他'/></default></switch><br/>"
			+ "<for list=\"@sql/select '000001' trace, '000000000150' amount union select '000002', '000000012000'\">"
			+ "  <eq l='$trace' r='000002'><text value='*'/></eq><text value='$trace'/><text value=' '/><amount value='$amount'/><br/></for>"
			+ "<sheet name='merchant'><text value='商户联'/></sheet><sheet name='card'><text value='持卡人联'/></sheet><br/>"
			+ "</template></Print>";

	private String print(FinanceApplication app, String... keyValues) {
		// Every open returns a fresh stream of the same XML, whatever the name, so the loader
		// finds the template under any file it asks for.
		FileOpenHelper helper = new FileOpenHelper() {
			public boolean isRelative(String filename) { return true; }
			public InputStream openRelativeInputFile(String path, String name) { return openInputFile(name); }
			public InputStream openInputFile(String url) { return new ByteArrayInputStream(XML.getBytes(StandardCharsets.UTF_8)); }
			public List<String> listDir(String url, String suffix) { return null; }
		};
		PrinterTemplate template = new PrinterTemplateLoader().load("print.xml", helper).getTemplate("slip");
		DefaultTransactionContext ctx = app.createTransactionContext(null, null);
		for (int i = 0; i < keyValues.length; i += 2)
			ctx.setValue(keyValues[i], keyValues[i + 1]);
		final StringBuilder events = new StringBuilder();
		// The printer keeps what it printed across calls, so only text past this length belongs to
		// this print.
		int start = Printer.getInstance().getPrinted().length();
		template.print(new PrinterLogicContext(app, ctx, app.getDatabaseManager()), new PrinterTemplate.OnPrintStateChangeListener() {
			public void onNoPaper(ResumeRequest request) { events.append("noPaper;"); }
			// A sheet's event is its name then ; or, when a resume request came with it, +pause;.
			public void onSheetPrintFinish(int sheet, String name, ResumeRequest request) {
				events.append(name).append(request == null ? ";" : "+pause;");
			}
			public void onPrintFinish() { events.append("finish"); }
			public void onPrintError(int error, ResumeRequest request) { events.append("error;"); }
			public void onServiceCrash() { events.append("crash;"); }
		});
		// Runs the tasks queued on the main looper before the events and output are read.
		shadowOf(Looper.getMainLooper()).idle();
		return events + "|" + Printer.getInstance().getPrinted().substring(start);
	}

	@Test
	public void templatePrintsSlip() {
		FinanceApplication app = (FinanceApplication) RuntimeEnvironment.getApplication();
		// Amount 000000001234 prints as 12.34 after five underscores, ten characters in all; the
		// SQL amounts 000000000150 and 000000012000 print as 1.50 and 120.00, and only trace
		// 000002 gets the star.
		assertEquals("finish|商户:示例商户\n622202*********0123\n_____12.34\nREF:889900\n消费\n"
				+ "000001 1.50\n*000002 120.00\n\n",
				print(app, "pan", "6222021234567890123", "amount", "000000001234", "ref", "889900", "type", "SALE"));

		// Without ref the notNull block is left out; a regex case and the default; one pass per sheet.
		String rows = "000001 1.50\n*000002 120.00\n";
		// Two sheets give two whole passes, each ending with its own sheet's text; amount 5 prints
		// as 0.05 after six underscores.
		assertEquals("merchant;card;finish|商户:示例商户\n622202*********0123\n______0.05\n撤销\n" + rows + "商户联\n"
				+ "商户:示例商户\n622202*********0123\n______0.05\n撤销\n" + rows + "持卡人联\n",
				print(app, "pan", "6222021234567890123", "amount", "5", "type", "VOID", "sheets", "merchant|card"));
		// With no pan and no amount their lines print empty, leaving two bare newlines before the
		// default case's text.
		assertEquals("finish|商户:示例商户\n\n\n其他\n" + rows + "\n", print(app, "type", "X"));
	}

	/** Named as the print items know the exception that stops the whole print. */
	static class PrintInterruptedExecption extends RuntimeException {
	}

	@Test
	public void interruptInsideAGroupStopsThePrint() {
		FinanceApplication app = (FinanceApplication) RuntimeEnvironment.getApplication();
		PrinterLogicItemGroup group = new PrinterLogicItemGroup();
		group.addChild(new PrinterLogicItem() {
			protected void doPrint(Printer printer, LogicContext context) {
				throw new PrintInterruptedExecption();
			}
		});
		try {
			// The exception thrown by the child must come out of excute; reaching fail means the
			// group kept it.
			group.excute(new PrinterLogicContext(app, app.createTransactionContext(null, null), app.getDatabaseManager()));
			fail("the group went on printing");
		} catch (PrintInterruptedExecption expected) {
		}
	}
}
