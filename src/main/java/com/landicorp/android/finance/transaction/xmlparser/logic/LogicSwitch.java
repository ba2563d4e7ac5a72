/*
 * Evaluates its value once per run and tries its cases in order. Each case reads that value
 * through a getter injected when it is added. A default child is kept aside and runs only if no
 * case matched.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicSwitch extends LogicItemGroup {

    private LogicItem defaultItem;
    private String switchValue;
    private LogicValueGetter valueGetter;

    void setValue(String expression) {
        valueGetter = LogicValueGetterCreator.create(expression);
    }

    @Override
    public int excute(LogicContext context) {
        // Kept in a field, which the injected case getters read while super.excute runs.
        switchValue = valueGetter.getValue(context);
        int result = super.excute(context);
        // A case that is taken returns BREAK and stops the group, so FINISH means no case matched
        // and the default runs.
        if (result == LogicItem.RESULT_FINISH && defaultItem != null) {
            result = defaultItem.excute(context);
        }
        // BREAK ends only this switch and becomes FINISH for the parent; RETURN passes up.
        if (result == LogicItem.RESULT_BREAK) {
            result = LogicItem.RESULT_FINISH;
        }
        return result;
    }

    @Override
    public void addChild(LogicItem item) {
        if (item instanceof LogicDefault) {
            // A later default replaces an earlier one.
            defaultItem = item;
        } else {
            if (item instanceof LogicCase) {
                ((LogicCase) item).setValueGetter(new LogicValueGetter() {

                    public String getValue(LogicContext context) {
                        return switchValue;
                    }
                });
            }
            super.addChild(item);
        }
    }


}
