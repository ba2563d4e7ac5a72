/*
 * Reads a value by passing its key to the context's getValue, so inside a for loop it reads the
 * current row.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

class LogicContextValueGetter implements LogicValueGetter {
    private String key;

    public LogicContextValueGetter(String key) {
        this.key = key;
    }

    public String getValue(LogicContext context) {
        return context.getValue(key);
    }

}
