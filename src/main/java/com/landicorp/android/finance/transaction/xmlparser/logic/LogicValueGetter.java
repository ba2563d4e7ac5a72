/*
 * Evaluates one expression against a LogicContext each time getValue is called.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public interface LogicValueGetter {
    public String getValue(LogicContext context);
}
