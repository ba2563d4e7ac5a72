/*
 * A switch case whose test is a regular expression: the whole switch value must match it
 * (String.matches), and two nulls count as a match.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicCaseMatch extends LogicCase {
    @Override
    public boolean compare(String value, String testTarget) {
        if (value == testTarget) {
            return true;
        } else if (value == null || testTarget == null) {
            return false;
        } else {
            return value.matches(testTarget);
        }
    }
}
