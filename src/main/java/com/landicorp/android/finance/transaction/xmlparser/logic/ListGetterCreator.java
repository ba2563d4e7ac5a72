/*
 * Chooses a list source by the expression's prefix and strips that prefix: @sql/ gives
 * SqlListGetter, @db/ gives a table, @stmt/ gives a named statement, and anything else is a
 * context list key. Example: @db/trans reads table trans.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

class ListGetterCreator {
    public static ListGetter create(String expression) {
        if (expression.startsWith("@sql/")) {
            return new SqlListGetter(expression.substring(5));
        } else if (expression.startsWith("@db/")) {
            return new DBTableListGetter(expression.substring(4));
        } else if (expression.startsWith("@stmt/")) {
            return new DBStatementListGetter(expression.substring(6));
        } else {
            return new ContextListGetter(expression);
        }
    }
}
