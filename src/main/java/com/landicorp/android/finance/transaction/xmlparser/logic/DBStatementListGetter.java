/*
 * Builds a list from a named database statement, with optional quoted literal arguments taken from
 * the expression, and wraps the statement's query cursor in a SqlIterator.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

import android.database.Cursor;

import com.landicorp.android.finance.transaction.database.DatabaseStatement;

class DBStatementListGetter implements ListGetter {

    private String statementName;
    private String[] args;

    public DBStatementListGetter(String statementName) {

        // An expression such as name('a', 'b') splits into the statement name and the arguments a
        // and b. Each trimmed argument must be wrapped in single quotes and be at least two
        // characters long, or IllegalArgumentException is thrown. Without a '(' after the first
        // character, or without any ')', the whole text is the name and args stays null.
        int leftKuoKu = statementName.indexOf('(');
        int rightKuoKu = statementName.indexOf(')');
        if (leftKuoKu > 0 && rightKuoKu > 0) {
            this.statementName = statementName.substring(0, leftKuoKu);
            this.args = statementName.substring(leftKuoKu + 1, rightKuoKu).split(",");
            for (int index = 0; index < args.length; index++) {
                args[index] = args[index].trim();
                if (args[index].length() < 2 || args[index].charAt(0) != '\''
                        || args[index].charAt(args[index].length() - 1) != '\'') {
                    throw new IllegalArgumentException("expression is not valid - @stmt/" + statementName);
                }
                args[index] = args[index].substring(1, args[index].length() - 1);
            }
        } else {
            this.statementName = statementName;
        }
    }

    /**
     * Creates a new statement from the manager on each call and passes args as is, which may be
     * null.
     */
    public LogicIterator getList(LogicContext context) {
        DatabaseStatement databaseStatement = context.getDBManager().createStatement(statementName);
        Cursor cursor = databaseStatement.query(args);
        return new SqlIterator(cursor);

    }
}
