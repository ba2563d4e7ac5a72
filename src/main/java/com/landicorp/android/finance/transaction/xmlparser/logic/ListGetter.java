/*
 * Produces the list that a LogicFor iterates, resolved against the current context.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

interface ListGetter {
    public LogicIterator getList(LogicContext context);
}
