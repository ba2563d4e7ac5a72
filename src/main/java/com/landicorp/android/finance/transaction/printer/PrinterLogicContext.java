/*
 * Supplies template logic with the Android context and the data and database managers, and nothing
 * more: named values and lists come back null, writes are dropped and the extra parameter is null,
 * so a printer has to be attached by wrapping this context, as PrinterProxyLogicContext does.
 */
package com.landicorp.android.finance.transaction.printer;

import android.content.Context;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.database.DatabaseManager;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicIterator;

public class PrinterLogicContext implements LogicContext{
    private Context context;
    private DataManager dataMgr;
    private DatabaseManager dbMgr;

    public PrinterLogicContext(Context context,
            DataManager dataMgr, DatabaseManager dbMgr) {
        this.context = context;
        this.dataMgr = dataMgr;
        this.dbMgr = dbMgr;
    }

    @Override
    public DataManager getDataManager() {
        return dataMgr;
    }

    @Override
    public DatabaseManager getDBManager() {
        return dbMgr;
    }

    @Override
    public Context getBaseContext() {
        return context;
    }

    /**
     * Always null, so PrinterLogicItem's cast yields a null Printer unless a proxy that returns
     * one wraps this context.
     */
    @Override
    public Object getExtraParameter() {
        return null;
    }

    @Override
    public LogicIterator getList(String name) {
        return null;
    }

    @Override
    public String getValue(String key) {
        return null;
    }

    @Override
    public void setValue(String key, String value) {
    }


}
