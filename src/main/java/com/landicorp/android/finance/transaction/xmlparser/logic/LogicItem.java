/*
 * A node of an executable logic tree. excute returns one of three codes, and container nodes
 * accept children through addChild.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public interface LogicItem {
    public static final int RESULT_FINISH = 0;
    public static final int RESULT_BREAK = 1;
    public static final int RESULT_RETURN = 2;

    public int excute(LogicContext context);

    public boolean isContainer();

    public void addChild(LogicItem item);
}
