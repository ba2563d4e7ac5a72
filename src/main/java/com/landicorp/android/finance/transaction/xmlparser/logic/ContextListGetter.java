/*
 * Gets a list by passing its stored key, unchanged, to the context's getList.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

class ContextListGetter implements ListGetter {
    private String key;

    public ContextListGetter(String key) {
        this.key = key;
    }

    public LogicIterator getList(LogicContext context) {
        return context.getList(key);
    }

}
