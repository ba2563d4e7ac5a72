package com.solrinix.app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/** The app's local database: opens (and on first use creates) the named file with its tables. */
public class DBManager extends SQLiteOpenHelper {
    private static final int VERSION = 1;
    private static DBManager instance;

    /**
     * The application context is kept so that the static instance does not hold on to an Activity.
     */
    private DBManager(Context context, String name) {
        super(context.getApplicationContext(), name, null, VERSION);
    }

    /**
     * Only the first call's name is used. Later calls get the same instance whatever name they
     * pass.
     */
    public static synchronized DBManager getInstance(Context context, String name) {
        if (instance == null) {
            instance = new DBManager(context, name);
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Stock-taking rows kept until they are finished (PkManager).
        db.execSQL("CREATE TABLE IF NOT EXISTS pk_zc (_id INTEGER PRIMARY KEY AUTOINCREMENT, com_id TEXT, com_name TEXT,"
                + " storage_id TEXT, storage_name TEXT, huowei_id TEXT, pici_id TEXT, goods_id TEXT,"
                + " num INTEGER, real_num INTEGER, end_date TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
