/*
 * A loop node: gets a list from its ListGetter and runs its children once for each row. Each row
 * gets its own context, whose getValue and setValue go to the current row, while every other call
 * goes to the outer context.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

import android.content.Context;

import com.landicorp.android.finance.transaction.DataManager;
import com.landicorp.android.finance.transaction.database.DatabaseManager;

public class LogicFor extends LogicItemGroup {
    private ListGetter listGetter;

    @Override
    public int excute(final LogicContext context) {
        // listGetter is set only by setListTarget. A null iterator means there is nothing to loop
        // over, so the loop finishes.
        LogicIterator iterator = listGetter.getList(context);
        if (iterator == null) {
            return LogicItem.RESULT_FINISH;
        }
        while (iterator.hasNext()) {
            final LogicData current = iterator.next();
            // A new context is made for each row, so inside the body getValue reads only the row
            // and not the outer context's values.
            int result = super.excute(new LogicContext() {

                public LogicIterator getList(String key) {
                    return context.getList(key);
                }

                public String getValue(String key) {
                    return current.getValue(key);
                }

                public void setValue(String key, String value) {
                    current.setValue(key, value);
                }

                public DataManager getDataManager() {
                    return context.getDataManager();
                }

                public Context getBaseContext() {
                    return context.getBaseContext();
                }

                public Object getExtraParameter() {
                    return context.getExtraParameter();
                }

                @Override
                public DatabaseManager getDBManager() {
                    return context.getDBManager();
                }

            });
            // FINISH moves on to the next row and RETURN is passed up. BREAK or any other result
            // ends the loop and becomes FINISH, so a break leaves only this loop.
            if (result == LogicItem.RESULT_FINISH) {
                continue;
            } else if (result == LogicItem.RESULT_RETURN) {
                return LogicItem.RESULT_RETURN;
            } else {
                return LogicItem.RESULT_FINISH;
            }
        }
        return LogicItem.RESULT_FINISH;
    }

    public void setListTarget(String expression) {
        listGetter = ListGetterCreator.create(expression);
    }
}
