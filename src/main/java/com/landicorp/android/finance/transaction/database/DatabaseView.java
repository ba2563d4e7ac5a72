/*
 * Backs a table definition with an SQL view built from createViewSql instead of a table. Creation
 * and dropping are overridden for views, and after the base init runs the view's result columns
 * are added to the field list.
 */
package com.landicorp.android.finance.transaction.database;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseView extends DatabaseTable {

    private String createViewSql;

    @Override
    public void init(SQLiteDatabase db) {
        super.init(db);

        // The count(0) aggregate returns one row, so every result column, the count column
        // included, is appended to the fields.
        Cursor cur = db.rawQuery("select count(0),* from " + getName(), null);
        if (cur.moveToNext()) {
            int count = cur.getColumnCount();
            for (int i = 0; i < count; i++) {
                addField(cur.getColumnName(i));
            }
        }
    }
    @Override
    protected void createTable() {
        execSQL("create view " + getName() + " as " + createViewSql);
    }

    @Override
    protected void dropTable() {
        execSQL("drop view " + getName());
    }

    void setCreateViewSql(String createViewSql) {
        this.createViewSql = createViewSql;
    }

}
