package com.landicorp.android.finance.transaction.xmlparser.logic;

/**
 * Iterates over the rows of an SQL query written in the expression.
 */
class SqlListGetter implements ListGetter {
    private String sql;

    public SqlListGetter(String sql) {
        this.sql = sql;
    }

    /**
     * The query runs again on each getList call, so every iteration sees the rows as they are at
     * that moment.
     */
    public LogicIterator getList(LogicContext context) {
        return new SqlIterator(context.getDBManager().query(sql));
    }
}
