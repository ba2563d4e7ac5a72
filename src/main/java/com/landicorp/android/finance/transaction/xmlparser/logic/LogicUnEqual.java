/*
 * Runs its children only when the left and right values differ; exactly one null counts as
 * different.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicUnEqual extends LogicEqual {

    @Override
    protected boolean compare(String left, String right) {
        return !super.compare(left, right);
    }

}
