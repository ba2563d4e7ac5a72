/*
 * A leaf node that only returns RESULT_BREAK, which stops the run of the group it sits in; it
 * takes no children.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicBreak implements LogicItem {
    public int excute(LogicContext context) {
        return LogicItem.RESULT_BREAK;
    }

    public boolean isContainer() {
        return false;
    }

    public void addChild(LogicItem item) {
    }
}
