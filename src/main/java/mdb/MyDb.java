/*
 * Defines the app's SQLite schema and hands out one shared SQLiteOpenHelper for it. On first
 * creation the helper builds the car, wl and driver tables. It then reaches every later table
 * through the same step-by-step upgrade path, so a new install and an upgraded one end with the
 * same tables. Each step uses create table if not exists, so running a step on a database that
 * already has that table changes nothing.
 */
package mdb;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 车次 car
 * 货物 wl
 *
 */

public class MyDb extends SQLiteOpenHelper {
    /**
     * Raising DB_VERSION needs a new case in onUpgrade and a matching upgrade method. onCreate
     * passes 1 and DB_VERSION to onUpgrade.
     */
    private static final String DB_NAME = "zcsoftsql";
    /**
     * SQLiteOpenHelper calls onUpgrade with the stored version and this one when the stored
     * version is lower; at 4, the upgrade loop can run steps 1 to 3.
     */
    private static final int DB_VERSION = 4;
    /**
     * Table names are public so DbUtils can build its SQL from them; they are concatenated into
     * the SQL text, not bound as parameters.
     */
    public static final String carTabName = "car_table";
    public static final String wlTabName = "wl_table";
    public static final String driverTabName = "driver_table";
    public static final String historyTabName = "history_table";
    public static final String logisticsTabName = "lcn_table";
    public static final String storeTabName = "store_table";
    public static final String addgoodTabName = "addgood_table";
    /**
     * Set lazily by get, so the helper is built with the first Context passed in and later
     * contexts are ignored.
     */
    private static MyDb myDb;

    public MyDb(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    public static MyDb get(Context context) {
        if (myDb == null) {
            myDb = new MyDb(context);
        }
        return myDb;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Each table has an autoincrement integer id plus text columns; DbUtils keys on the text
        // id columns, not on this id.
        String sqlCar = "create table if not exists " +
                carTabName + " ( " +
                "id integer primary key autoincrement, " +//设置自增
                "carname text, " +
                "carid text, " +
                "userid text) ";

        String sqlWl = "create table if not exists " +
                wlTabName + " ( " +
                "id integer primary key autoincrement, " +//设置自增
                "wlname text, " +
                "wlid text, " +
                "userid text) ";
        String sqlDriver = "create table if not exists " +
                driverTabName + " ( " +
                "id integer primary key autoincrement, " +//设置自增
                "drivername text, " +
                "driverid text, " +
                "userid text) ";
        db.execSQL(sqlCar);
        db.execSQL(sqlWl);
        db.execSQL(sqlDriver);
        // The bounds 1 and DB_VERSION make the loop run every case below DB_VERSION, creating every
        // later table.
        onUpgrade(db,1,DB_VERSION);
    }

    /**
     * 建历史记录和物流id 的表
     */
    private void onUpgrage2(SQLiteDatabase db) {

        // Version 2 adds two tables keyed by username: free-text search history and logistics ids.
        String sql = "create table if not exists " +
                historyTabName + " ( " +
                "id integer primary key autoincrement, " +//设置自增
                "username text, " +
                "history text) ";
        db.execSQL(sql);

        String sqlLogistics = "create table if not exists " +
                logisticsTabName + " ( " +
                "id integer primary key autoincrement, " +//设置自增
                "username text, " +
                "lcnid text) ";
        db.execSQL(sqlLogistics);
    }

    /**
     *
     * 升级仓库备注的表
     */
    private void onUpgrage3(SQLiteDatabase db) {
        // Version 3 adds the store notes table, with the same columns as the history table.
        String sql = "create table if not exists " +
                storeTabName + " ( " +
                "id integer primary key autoincrement, " +//设置自增
                "username text, " +
                "history text) ";
        db.execSQL(sql);
    }

    /**
     *
     * 升级供货备注的表
     */
    private void onUpgrage4(SQLiteDatabase db) {
        // Version 4 adds the addgood notes table, again with the same columns.
        String sql = "create table if not exists " +
                addgoodTabName  + " ( " +
                "id integer primary key autoincrement, " +//设置自增
                "username text, " +
                "history text) ";
        db.execSQL(sql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

        // Each pass runs the step that lifts version i to i+1. Example: a database at version 2
        // opened with version 4 runs i=2 (store table), then i=3 (addgood table).
        for (int i = oldVersion; i < newVersion; i++) {
            switch (i) {
                case 1:
                    onUpgrage2(db);
                    break;
                case 2:
                    onUpgrage3(db);
                    break;
                case 3:
                    onUpgrage4(db);
                    break;
            }
        }

    }
}
