/*
 * A conditional block that runs only when the left value fully matches the right value as a
 * regular expression; two nulls pass and a single null fails.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicMatchs extends LogicEqual {

    @Override
    protected boolean compare(String left, String right) {
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        return left.matches(right);
    }
}
