/*
 * A conditional block: evaluates a left and a right expression and runs its children only when
 * compare accepts the pair. Subclasses replace compare with inequality or regex tests.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicEqual extends LogicItemGroup {
    private LogicValueGetter leftValue;
    private LogicValueGetter rightValue;

    protected void setLeftValueGetter(LogicValueGetter getter){
        this.leftValue = getter;
    }

    public void setLeftValue(String expression) {
        leftValue = LogicValueGetterCreator.create(expression);
    }

    public void setRightValue(String expression) {
        rightValue = LogicValueGetterCreator.create(expression);
    }

    /**
     * A missing getter or a failed comparison gives FINISH, so the parent moves on. Otherwise the
     * children's result passes up unchanged, so a BREAK or RETURN inside the block reaches the
     * parent.
     */
    @Override
    public int excute(LogicContext context) {
        if (leftValue == null || rightValue == null) {
            return LogicItem.RESULT_FINISH;
        }
        String left = leftValue.getValue(context);
        String right = rightValue.getValue(context);
        if (!compare(left, right)) {
            return LogicItem.RESULT_FINISH;
        }
        return super.excute(context);
    }

    /**
     * String equality that handles null: two nulls are equal, and a single null is not equal to
     * anything.
     */
    protected boolean compare(String left, String right) {
        if (left == right) {
            return true;
        }
        if (left == null || right == null) {
            return false;
        }
        return left.equals(right);
    }
}
