/*
 * Base class for single template print steps. excute takes the Printer from the context's extra
 * parameter and passes it to doPrint, which does nothing here; the item accepts no children.
 */
package com.landicorp.android.finance.transaction.printer;

import com.landicorp.android.eptapi.device.Printer;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicContext;
import com.landicorp.android.finance.transaction.xmlparser.logic.LogicItem;

abstract class PrinterLogicItem implements LogicItem {

    @Override
    public int excute(LogicContext context) {
        try {
            doPrint((Printer) context.getExtraParameter(), context);
        } catch (Exception e) {
            // An exception whose simple class name is a suffix of this string is rethrown to stop
            // the whole print. Any other exception is printed, and excute still returns 0.
            if ("PrintInterruptedExecption".endsWith(e.getClass()
                    .getSimpleName())) {
                throw (RuntimeException) e;
            } else {
                e.printStackTrace();
            }
        }
        return 0;
    }

    @Override
    public void addChild(LogicItem child) {
    }

    protected void doPrint(Printer printer, LogicContext context)
            throws Exception {
    }

    @Override
    public boolean isContainer() {
        return false;
    }
}
