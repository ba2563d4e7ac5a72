/*
 * Wraps another LogicContext so it carries a Printer. Every value, list and manager call goes to
 * the wrapped context, while getExtraParameter returns the printer given at construction;
 * PrinterLogicItem casts that value and passes it to doPrint.
 */
package com.landicorp.android.finance.transaction.printer;

import android.content.Context;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.database.DatabaseManager;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicIterator;

class PrinterProxyLogicContext implements LogicContext {
    private LogicContext context;
    private Printer printer;

    public PrinterProxyLogicContext(Printer printer, LogicContext context) {
        this.context = context;
        this.printer = printer;
    }

    @Override
    public void setValue(String name, String value) {
        context.setValue(name, value);
    }

    @Override
    public String getValue(String name) {
        return context.getValue(name);
    }

    @Override
    public LogicIterator getList(String name) {
        return context.getList(name);
    }

    /**
     * The wrapped context's extra parameter is replaced here, not forwarded; if null was passed in
     * as the printer, every item receives a null Printer.
     */
    @Override
    public Object getExtraParameter() {
        return printer;
    }

    @Override
    public DataManager getDataManager() {
        return context.getDataManager();
    }

    @Override
    public DatabaseManager getDBManager() {
        return context.getDBManager();
    }

    @Override
    public Context getBaseContext() {
        return context.getBaseContext();
    }

}
