package com.landicorp.android.finance.transaction.xmlparser.logic;

/**
 * "$key" reads key from the logic context (for example a column of the current for row); any other
 * expression goes through ValueGetterCreator against the DataManager, so plain text stays literal.
 * A null expression gives null.
 */
public class LogicValueGetterCreator {
    public static LogicValueGetter create(String expression) {
        if (expression == null) {
            return null;
        }
        if (expression.startsWith("$")) {
            // Only a leading '$' counts; "$name" reads the key "name".
            return new LogicContextValueGetter(expression.substring(1));
        }
        // Any other text, even with a '$' further in, goes to the DataManager getter.
        return new LogicDataManagerValueGetter(expression);
    }
}
