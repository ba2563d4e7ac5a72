/*
 * One branch of a switch: compares the switch's value, injected through setValueGetter, with its
 * own test expression, and runs its children when they match.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicCase extends LogicItemGroup {
    private LogicValueGetter testTarget;
    private LogicValueGetter value;

    public void setTestTarget(String expression) {
        this.testTarget = LogicValueGetterCreator.create(expression);
    }

    protected void setValueGetter(LogicValueGetter getter) {
        this.value = getter;
    }

    /**
     * The case is skipped unless both getters are set. When it matches, the children run and BREAK
     * is returned whatever result they give, so the switch tries no further cases. A miss returns
     * FINISH, so the next case is tried.
     */
    @Override
    public int excute(LogicContext context) {
        if (value == null || testTarget == null) {
            return LogicItem.RESULT_FINISH;
        }
        String value = this.value.getValue(context);
        String testTarget = this.testTarget.getValue(context);
        if (compare(value, testTarget)) {
            super.excute(context);
            return LogicItem.RESULT_BREAK;
        } else {
            return LogicItem.RESULT_FINISH;
        }
    }

    /**
     * Two nulls count as equal; a single null never matches.
     */
    public boolean compare(String value, String testTarget) {
        if (value == testTarget) {
            return true;
        } else if (value == null || testTarget == null) {
            return false;
        } else {
            return value.equals(testTarget);
        }
    }
}
