/*
 * Builds a database from an inline XML schema through DatabaseLoader. It then exercises the trans
 * table's add, modify, delete and lookup calls, a named statement, and two version upgrades. Each
 * upgrade test loads version 1, writes a row and closes it. It then loads version 2 with extra
 * fields and a DatabaseUpgradeHandler, so that load opens the same t.db file. The handler itself
 * must add the new columns; the tests check that the old rows are still there afterwards with the
 * extra fields.
 */
package com.landicorp.android.finance.transaction.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;

import com.example.finance.ExampleApplication;
import com.landicorp.android.finance.transaction.util.FileOpenHelper;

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
 * A database described in the framework's XML: records added, changed by primary key and deleted
 * by their fields, a named statement, and a version upgrade that keeps the rows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = ExampleApplication.class)
public class DatabaseTableTest {

	/**
	 * version and extraField are spliced into the schema text. handler is null where no upgrade is
	 * expected. Relative opens go to openInputFile, so either path returns the same XML.
	 */
	private DatabaseManager load(String version, String extraField, DatabaseUpgradeHandler handler) {
		final String xml = "<Database name='t.db' version='" + version + "' defaultTable='trans'>\n"
				+ "<table name='trans' primaryKey='trace'><field name='trace'/><field name='amount'/><field name='state'/>"
				+ extraField + "</table><statement name='byState' sql='select trace from trans where state = ?'/></Database>";
		return new DatabaseLoader(handler).load(RuntimeEnvironment.getApplication(), "db.xml", new FileOpenHelper() {
			public boolean isRelative(String filename) { return true; }
			public InputStream openRelativeInputFile(String path, String name) { return openInputFile(name); }
			public InputStream openInputFile(String url) { return new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)); }
			public List<String> listDir(String url, String suffix) { return null; }
		});
	}

	/**
	 * Arguments are name-value pairs; an odd count throws ArrayIndexOutOfBoundsException when the
	 * last name has no value.
	 */
	private static DBRecord record(String... keyValues) {
		DBRecord r = new DBRecord();
		for (int i = 0; i < keyValues.length; i += 2)
			r.add(keyValues[i], keyValues[i + 1]);
		return r;
	}

	@Test
	public void recordsAreSavedChangedAndDeleted() {
		DatabaseManager db = load("1", "", null);
		DatabaseTable table = db.getDefaultTable();
		assertTrue(table.addRecord(record("trace", "000001", "amount", "100", "state", "ok")));
		// state is stored as null here, which the delete below depends on.
		assertTrue(table.addRecord(record("trace", "000002", "amount", "200", "state", null)));
		assertTrue(table.addRecord(record("trace", "000003", "amount", "300", "state", "ok")));
		// The primary key picks the row to change, wherever it stands in the record.
		assertTrue(table.modifyRecord(record("amount", "150", "trace", "000001")));
		assertEquals("150", table.findRecordById("000001").get("amount"));
		// Row 000003 keeps 300, so only the keyed row changed.
		assertEquals("300", table.findRecordById("000003").get("amount"));
		// A null field matches only rows where it is null.
		assertTrue(table.deleteRecord(record("amount", "200", "state", null)));
		assertNull(table.findRecordById("000002"));
		// With 000002 gone, the last record is 000003, the last one added.
		assertEquals("000003", table.getLastRecord().get("trace"));
		Cursor c = db.createStatement("byState").query(new String[] { "ok" });
		// Rows 000001 and 000003 have state ok, so the statement returns 2 rows.
		assertEquals(2, c.getCount());
		c.close();
		// Closing lets the next load reopen the same file at version 2.
		db.close();

		// A new version with a new field: the handler adds the column and the rows stay.
		final StringBuilder calls = new StringBuilder();
		db = load("2", "<field name='ref'/>", new DatabaseUpgradeHandler() {
			public void onDatabaseUpgrade(DatabaseManager m, int oldVersion, int newVersion) {
				calls.append(oldVersion).append("->").append(newVersion).append(' ');
			}
			public void onDatabaseCreate(DatabaseManager m) {
			}
			public void onBeforeTableFieldsChanged(DatabaseTable t, UpgradeContext ctx, List<String> oldFields) {
				calls.append(oldFields);
				t.addColumn("ref");
			}
		});
		// The order of the text shows onDatabaseUpgrade ran before onBeforeTableFieldsChanged, and
		// that the old field list held the three version-1 columns.
		assertEquals("1->2 [trace, amount, state]", calls.toString());
		DBRecord kept = db.getTable("trans").findRecordById("000001");
		assertEquals("150", kept.get("amount"));
		// Four fields: trace, amount, state and the added ref.
		assertEquals(4, kept.getFieldNum());
	}

	@Test
	public void upgradeAddsTypedColumnsAndKeepsRows() {
		DatabaseManager db = load("1", "", null);
		assertTrue(db.getDefaultTable().addRecord(record("trace", "000001", "amount", "100", "state", "ok")));
		db.close();

		// The handler adds both new columns with their types in one call.
		db = load("2", "<field name='ref'/><field name='note'/>", new DatabaseUpgradeHandler() {
			public void onDatabaseUpgrade(DatabaseManager m, int oldVersion, int newVersion) {
			}
			public void onDatabaseCreate(DatabaseManager m) {
			}
			public void onBeforeTableFieldsChanged(DatabaseTable t, UpgradeContext ctx, List<String> oldFields) {
				// Unlike addColumn, each argument here carries its column type after the name.
				t.addColumns("ref TEXT", "note TEXT");
			}
		});
		DBRecord kept = db.getTable("trans").findRecordById("000001");
		assertEquals("100", kept.get("amount"));
		// Five fields: the three old columns plus ref and note.
		assertEquals(5, kept.getFieldNum());
	}
}
