/*
 * One row of a list, which can be read and written by key.
 */
package com.landicorp.android.finance.transaction.xmlparser.logic;

public interface LogicData {
    public String getValue(String key);

    public void setValue(String key, String value);
}
