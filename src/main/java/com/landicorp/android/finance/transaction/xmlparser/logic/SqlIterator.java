package com.landicorp.android.finance.transaction.xmlparser.logic;

import android.database.Cursor;

import java.util.HashMap;
import java.util.Map;

/**
 * Walks the rows of a cursor; each row reads its columns by name, and values set on a row are kept
 * in memory only. The cursor is closed once the last row has been handed out.
 */
class SqlIterator implements LogicIterator {
    private Cursor cursor;

    public SqlIterator(Cursor cursor) {
        this.cursor = cursor;
    }

    public boolean moveTo(int position) {
        // Positions here are 1-based and the cursor's are 0-based, so 1 is the first row.
        return cursor.moveToPosition(position - 1);
    }

    public boolean hasNext() {
        if (cursor.isClosed()) {
            return false;
        }
        // A fresh cursor sits at -1, so an empty cursor is closed on the first call.
        if (cursor.getPosition() + 1 < cursor.getCount()) {
            return true;
        }
        // Once the rows run out the cursor is closed, and later calls return false.
        cursor.close();
        return false;
    }

    public LogicData next() {
        cursor.moveToNext();
        final Map<String, String> row = new HashMap<String, String>();
        for (int i = 0; i < cursor.getColumnCount(); i++) {
            // Values are copied out as strings, so the row stays readable after the cursor moves
            // or closes.
            row.put(cursor.getColumnName(i), cursor.getString(i));
        }
        return new LogicData() {
            public String getValue(String key) {
                return row.get(key);
            }

            public void setValue(String key, String value) {
                // Writes change only this row's map, never the database.
                row.put(key, value);
            }
        };
    }
}
