/*
 * Lists all rows of a table by running SELECT * on the context's database manager; the table name
 * goes into the SQL text exactly as given.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

import android.database.Cursor;

class DBTableListGetter implements ListGetter {
    private String table;

    public DBTableListGetter(String table) {
        this.table = table;
    }

    public LogicIterator getList(LogicContext context) {
        Cursor cursor = context.getDBManager().query("SELECT * FROM " + table);
        return new SqlIterator(cursor);
    }
}
