/*
 * Runs its children when the left value does not fully match the regex, or when exactly one side
 * is null.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicNotMatchs extends LogicMatchs {

    @Override
    protected boolean compare(String left, String right) {
        return !super.compare(left, right);
    }
}
