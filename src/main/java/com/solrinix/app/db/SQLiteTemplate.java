/*
 * Wraps one DBManager in a single shared instance. Each call asks that helper for the writable
 * database and runs one statement on it, so the database is opened lazily on the first call. Both
 * query methods close their cursor in a finally block, even when the RowMapper throws. The first
 * getInstance call fixes the DBManager and the WAL choice for the rest of the process.
 */
package com.solrinix.app.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

/** Small helper over DBManager's database: insert, update, delete and queries whose rows a RowMapper turns into objects. */
public class SQLiteTemplate {
    private static SQLiteTemplate instance;
    private final DBManager dbManager;

    private SQLiteTemplate(DBManager dbManager, boolean isOpenWal) {
        this.dbManager = dbManager;
        // WAL is only ever switched on here, once; passing false never turns it off.
        if (isOpenWal) {
            dbManager.setWriteAheadLoggingEnabled(true);
        }
    }

    /**
     * Later calls return the first instance and ignore both arguments, even if they name a
     * different DBManager.
     */
    public static synchronized SQLiteTemplate getInstance(DBManager dbManager, boolean isOpenWal) {
        if (instance == null) {
            instance = new SQLiteTemplate(dbManager, isOpenWal);
        }
        return instance;
    }

    /**
     * SQLiteOpenHelper opens or creates the database on the first call and returns the cached open
     * database on later calls, so calling this per operation is cheap.
     */
    private SQLiteDatabase db() {
        return dbManager.getWritableDatabase();
    }

    /**
     * SQLiteDatabase.insert returns the new row id, or -1 when the insert fails.
     */
    public long insert(String table, ContentValues values) {
        return db().insert(table, null, values);
    }

    public int update(String table, ContentValues values, String whereClause, String[] whereArgs) {
        return db().update(table, values, whereClause, whereArgs);
    }

    /** Deletes the rows matching the condition (all rows when it is null). */
    public int deleteByCondition(String table, String whereClause, String[] whereArgs) {
        return db().delete(table, whereClause, whereArgs);
    }

    /**
     * True when the query yields at least one row; no column is read.
     */
    public Boolean isExistsBySQL(String sql, String[] selectionArgs) {
        Cursor cursor = db().rawQuery(sql, selectionArgs);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    /**
     * Rows are mapped in cursor order, and rowNum is the cursor position counted from 0. A query
     * with no rows gives an empty list, never null.
     */
    public <T> List<T> queryForList(RowMapper<T> rowMapper, String sql, String[] selectionArgs) {
        List<T> list = new ArrayList<T>();
        Cursor cursor = db().rawQuery(sql, selectionArgs);
        try {
            while (cursor.moveToNext()) {
                list.add(rowMapper.mapRow(cursor, cursor.getPosition()));
            }
        } finally {
            cursor.close();
        }
        return list;
    }

    /** The first row's object, or null when there is none. */
    public <T> T queryForObject(RowMapper<T> rowMapper, String sql, String[] selectionArgs) {
        Cursor cursor = db().rawQuery(sql, selectionArgs);
        try {
            // Only the first row is mapped, and any further rows are ignored.
            return cursor.moveToFirst() ? rowMapper.mapRow(cursor, 0) : null;
        } finally {
            cursor.close();
        }
    }

    public interface RowMapper<T> {
        T mapRow(Cursor cursor, int rowNum);
    }
}
