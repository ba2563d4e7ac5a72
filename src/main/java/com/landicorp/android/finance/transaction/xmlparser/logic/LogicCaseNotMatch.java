/*
 * Inverts the regex case: it is taken when the value fails to match, or when exactly one side is
 * null.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicCaseNotMatch extends LogicCaseMatch {
    @Override
    public boolean compare(String value, String testTarget) {
        return !super.compare(value, testTarget);
    }
}
