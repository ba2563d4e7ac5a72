package com.landicorp.android.finance.transaction.xmlparser.logic;

import android.content.Context;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.database.DatabaseManager;

/**
 * The environment a logic tree runs in: access to values by key, named lists, the data and
 * database managers, an Android Context and an extra parameter. LogicFor wraps it for each row.
 */
public interface LogicContext {
    public DataManager getDataManager();

    public Object getExtraParameter();

    public LogicIterator getList(String key);

    public String getValue(String key);

    public void setValue(String key, String value);

    public DatabaseManager getDBManager();

    public Context getBaseContext();
}
