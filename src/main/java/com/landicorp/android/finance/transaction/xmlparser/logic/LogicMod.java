/*
 * A conditional block that runs its children only when value modulo mod equals the expected
 * remainder. All three operands are read as strings through value getters.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public class LogicMod extends LogicItemGroup {

    private LogicValueGetter mod;
    private LogicValueGetter value;
    private LogicValueGetter equals;

    public void setMod(String modular) {
        this.mod = LogicValueGetterCreator.create(modular);
    }

    public void setValue(String value) {
        this.value = LogicValueGetterCreator.create(value);
    }

    public void setEquals(String equals) {
        this.equals = LogicValueGetterCreator.create(equals);
    }

    protected void setValueGetter(LogicValueGetter getter) {
        this.value = getter;
    }

    @Override
    public int excute(LogicContext context) {
        if (value == null || mod == null || equals == null) {
            return LogicItem.RESULT_FINISH;
        }
        String strValue = value.getValue(context);
        String strMod = mod.getValue(context);
        String strEquals = equals.getValue(context);

        // A missing or empty operand skips the block.
        if (strValue == null || strMod == null || strEquals == null || strValue.isEmpty() || strMod.isEmpty()
                || strEquals.isEmpty()) {
            return LogicItem.RESULT_FINISH;
        }
        // The operands are parsed as ints, so non-numeric text throws NumberFormatException and a
        // mod of 0 throws ArithmeticException. Example: value 17 and mod 5 give 17 % 5 = 2, so
        // equals 2 runs the children. A negative value gives a negative remainder: -7 % 5 is -2.
        if ((Integer.parseInt(strValue) % Integer.parseInt(strMod)) != Integer.parseInt(strEquals)) {
            return LogicItem.RESULT_FINISH;
        }
        return super.excute(context);
    }
}
