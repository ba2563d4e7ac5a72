/*
 * Evaluates an expression against the context's DataManager instead of the context itself. The
 * expression is compiled once into a ValueGetter in the constructor and reused on every getValue.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

import com.landicorp.android.finance.transaction.data.ValueGetter;
import com.landicorp.android.finance.transaction.data.ValueGetterCreator;

class LogicDataManagerValueGetter implements LogicValueGetter {
    private ValueGetter getter;

    public LogicDataManagerValueGetter(String expression) {
        getter = ValueGetterCreator.create(expression);
    }

    public String getValue(LogicContext context) {
        return getter.getValue(context.getDataManager());
    }
}
