/*
 * Persists encrypted key records in one SQLite table keyed by a text id of the form group_key, for
 * callers of EncryptedKeyCache. The constructor creates the table when a sqlite_master lookup
 * finds none, so every later call relies on it existing. saveKey, getKey and deleteKey all build
 * the same id from groupIndex and keyIndex, so group 2, key 5 becomes "2_5"; clearKap removes
 * every id with a given group prefix and clearAll empties the table. SQL errors are printed and
 * reported as false or null rather than thrown.
 */
package com.landicorp.android.eptandapi.pinpad;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

/**
 * 使用SQLite存储安全密钥
 */
public class DBEncryptedKeyCache implements EncryptedKeyCache {

    /**
     * Supplied by the caller; this class never opens or closes it.
     */
    private SQLiteDatabase database;
    private static final String TABLE_NAME = "__pinpad_key_cache__";

    public DBEncryptedKeyCache(SQLiteDatabase database) {
        this.database = database;
        if (!exists()) {
            try {
                // Only id has constraints, so each group/key pair maps to one row; the other
                // columns have no declared type and hold whatever values are bound. A creation
                // failure is only printed, so later calls fail inside their own catch blocks.
                database.execSQL("create table " + TABLE_NAME + "(id primary key not null, key, type, keytype, mainkeyid)");
            } catch (SQLiteException e) {
                e.printStackTrace();
            }
        }
    }

    private boolean exists() {
        boolean result = false;
        Cursor cursor = null;
        try {
            // count(0) yields a single row holding the number of matching tables, so the loop
            // reads at most one value; result stays false if the query throws.
            cursor = database.rawQuery("select count(0) from sqlite_master where type = 'table' and tbl_name = '" + TABLE_NAME + "'", null);
            while (cursor.moveToNext()) {
                result = cursor.getInt(0) > 0;
                if (result) {
                    break;
                }
            }


        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }

    @Override
    public boolean saveKey(int groupIndex, int keyIndex, EncryptedKeyCache.EncryptedKeyInfo keyInfo) {
        try {
            String id = new StringBuilder().append(groupIndex).append("_").append(keyIndex).toString();
            // replace into removes any row with the same id before inserting, so saving group 1
            // key 3 twice keeps only the second record.
            database.execSQL("replace into " + TABLE_NAME + "(id, key, type, keytype, mainkeyid) values(?, ?, ?, ?, ?)",
                    new Object[]{
                            id,
                            keyInfo.getKey(),
                            keyInfo.getType(),
                            keyInfo.getKeyType(),
                            keyInfo.getMainKeyId()
                    }
            );
            // True means the statement ran, not that a row changed.
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public EncryptedKeyCache.EncryptedKeyInfo getKey(int groupIndex, int keyIndex) {
        Cursor cursor = null;
        try {
            // Uses the same id format as saveKey inside quotes: group 1, key 3 gives where id =
            // '1_3'.
            String sql = new StringBuilder("select key, type, keytype, mainkeyid from ").append(TABLE_NAME).append(" where id = '").append(groupIndex).append("_").append(keyIndex).append("'").toString();
            cursor = database.rawQuery(sql, null);
            // Returns on the first row, and the primary key allows at most one; the finally block
            // still closes the cursor after the return.
            while (cursor.moveToNext()) {
                EncryptedKeyInfo info = new EncryptedKeyInfo();
                // Column indexes follow the select list: key is read as a blob, the other three as
                // ints.
                info.setKey(cursor.getBlob(0));
                info.setType(cursor.getInt(1));
                info.setKeyType(cursor.getInt(2));
                info.setMainKeyId(cursor.getInt(3));
                return info;
            }
        } catch (SQLException e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        // Null covers both a missing row and a failed query.
        return null;
    }

    @Override
    public boolean clearKap(int groupIndex) {
        try {
            // With group 3 the pattern becomes "3\_%"; with ESCAPE '\' the underscore is a
            // literal, so only ids with the "3_" prefix are deleted.
            String like = new StringBuilder().append(groupIndex).append("\\_").toString();
            database.execSQL("delete from " + TABLE_NAME + " where id like '" + like + "%' escape '\\'");
            // Returns true even when no id had the prefix.
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean clearAll() {
        try {
            database.execSQL("delete from " + TABLE_NAME);
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public boolean deleteKey(int groupIndex, int keyIndex) {
        try {
            String id = new StringBuilder().append(groupIndex).append("_").append(keyIndex).toString();
            // Returns true even when no row has this id.
            database.execSQL("delete from " + TABLE_NAME + " where id = '" + id + "'");
            return true;
        } catch (SQLException e) {
            e.printStackTrace();
            return false;
        }
    }
}
