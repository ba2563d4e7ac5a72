/*
 * A cursor over a list of LogicData rows; LogicFor uses hasNext and next.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public interface LogicIterator {
    public boolean moveTo(int position);

    public boolean hasNext();

    public LogicData next();
}
