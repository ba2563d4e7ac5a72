package com.landicorp.android.finance.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.finance.ExampleApplication;
import com.example.finance.ExampleMenuActivity;
import com.landicorp.android.finance.app.FinanceApplication;
import com.landicorp.android.finance.transaction.data.ValueSetterCreator;
import com.landicorp.android.finance.transaction.database.DatabaseTable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * Transactions of the framework's XML run through their steps: checks, results (end, goto, goAhead,
 * global), conditions, interceptors, a sub-transaction, fields made from data configs, and the
 * transaction record saved with its triggers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class TransactionFlowTest {
	private static final String P = Probe.class.getName();
	private static final String FLOW = "<Transaction name='FLOW'>\n"
			+ "<global><result name='declined' end='globalDeclined'/></global>"
			+ "<step id='pan' name='checkRegExp'><param name='value' value='@context/pan'/>"
			+ "  <param name='match' value='\\d{16}'/><result name='fail' end='badPan'/></step>"
			+ "<step id='amount' name='checkMax'><param name='value' value='@context/amount'/>"
			+ "  <param name='max' value='1000'/><result name='fail' goto='small'/></step>"
			+ "<step id='big' class='" + P + "' method='visit'><param name='id' value='big'/></step>"
			+ "<step id='online' field='60' value='ONLINE'><condition value='@context/mode' equals='online'/></step>"
			+ "<make id='f2' field='2'><data value='@context/icc:5A'/></make>"
			+ "<make id='f48' field='48' extend='true'><data value='@context/name{0,2}'/>"
			+ "  <data trim='true'><data value='@context/pad'/><data value='@null'/></data></make>"
			+ "<step id='sub' transaction='SUB'><param name='@context/code' value='@context/pan{0,6}'/>"
			+ "  <param name='@context/SUB_TRANS_CONTEXT_PREFIX' value='sub_'/></step>"
			+ "<step id='guard' class='" + P + "' method='visit'><param name='id' value='guard'/>"
			+ "  <interceptor class='" + P + "'/><result name='success' goto='snap'/></step>"
			+ "<step id='small' class='" + P + "' method='visit'><param name='id' value='small'/>"
			+ "  <result name='later' goAhead='true'/></step>"
			+ "<step id='snap' class='" + P + "' method='snap'/></Transaction>";
	private static final String SUB = "<Transaction name='SUB'>\n"
			+ "<step id='s1' class='" + P + "' method='visit'><param name='id' value='@context/code'/></step></Transaction>";
	private static final String REC = "<Transaction name='REC'>\n<record databaseTable='sales'>"
			+ "<data id='trace' value='@context/trace'/><data id='amount' value='@context/amount'/>"
			+ "<trigger update='sales' record='@context/original'><data id='amount' value='000000000000'/></trigger>"
			+ "</record></Transaction>";

	/** Step target and interceptor named by the XML above. */
	public static class Probe {
		static List<String> visited = new ArrayList<String>();

		public String visit(TransactionContext c) {
			visited.add(c.getParameter("id"));
			return c.getValue("r_" + c.getParameter("id"));
		}

		public String snap(TransactionContext c) {
			visited.add(c.getField("2") + "|" + c.getField("48") + "|" + c.getField("60") + "|" + c.getValue("sub_code"));
			return null;
		}

		public String intercept(TransactionContext c) {
			return c.getValue("stop");
		}
	}

	private ExampleMenuActivity menu;
	private FinanceApplication app;
	private String result;

	@Before
	public void start() {
		menu = Robolectric.buildActivity(ExampleMenuActivity.class).setup().get();
		app = (FinanceApplication) menu.getApplication();
	}

	private Transaction load(String xml) {
		return app.loadTransaction(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
	}

	private DefaultTransactionContext context(String... keyValues) {
		DefaultTransactionContext ctx = app.createTransactionContext(menu, menu);
		for (int i = 0; i < keyValues.length; i += 2)
			ctx.setValue(keyValues[i], keyValues[i + 1]);
		return ctx;
	}

	private String run(String... keyValues) {
		Probe.visited.clear();
		result = null;
		app.executeTransaction("FLOW", menu, context(keyValues), new Transaction.OnTransactionFinishListener() {
			public void onTransactionFinish(String r) {
				result = r;
			}
		});
		shadowOf(Looper.getMainLooper()).idle();
		return result + " " + Probe.visited;
	}

	@Test
	public void stepsFollowTheirResults() {
		load(FLOW);
		load(SUB);
		String pan = "6222021234567890";
		// A failed check ends at its end value before any later step.
		assertEquals("badPan []", run("pan", "62220212"));
		// goto jumps over the steps between; goAhead moves on from a result that would end it.
		assertEquals("success [small, null|null|null|null]", run("pan", pan, "amount", "5000", "r_small", "later"));
		// All steps run, SUB with a value passed in and back; fields from TLV tag 5A (its F dropped),
		// a substring and a trimmed group, extended to hex.
		assertEquals("success [big, 622202, guard, 6222021234567890123|41423132|ONLINE|622202]",
				run("pan", pan, "amount", "1000", "mode", "online", "icc", "9F02060000000012345A0A6222021234567890123F",
						"name", "ABCDEF", "pad", " 12 "));
		// A false condition skips its step; an interceptor's result ends the step, mapped globally.
		assertEquals("globalDeclined [big, 622202]", run("pan", pan, "amount", "10", "mode", "offline", "stop", "declined"));
		// A result mapped nowhere ends the transaction with it.
		assertEquals("busy [big]", run("pan", pan, "amount", "10", "r_big", "busy"));
	}

	@Test
	public void recordIsSavedWithItsTriggersOrNotAtAll() {
		Transaction t = load(REC);
		DatabaseTable sales = app.getDatabaseManager().getTable("sales");
		assertTrue(t.getRecordHandler().saveRecord(context("trace", "000001", "amount", "000000001000", "original", "000001")));
		assertEquals("000000000000", sales.findRecordById("000001").get("amount"));
		// A failing trigger (no record to update) takes the saved record back with it.
		assertFalse(t.getRecordHandler().saveRecord(context("trace", "000002", "amount", "000000001000")));
		assertNull(sales.findRecordById("000002"));
		assertEquals(1, sales.getRecordCount());
	}

	@Test
	public void fieldExpressionStoresItsValue() {
		DefaultTransactionContext ctx = context();
		ValueSetterCreator.create("@field/11").setValue(ctx, "000123");
		assertEquals("000123", ctx.getField("11"));
	}
}
