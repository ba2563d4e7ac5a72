/*
 * Holds only the orderStr text, read-only, with nothing else of its own.
 */
package com.solrinix.app.bean;

public class AlipayBean extends StringBaseBean {

    private String orderStr;

    public String getOrderStr() {
        return orderStr;
    }
}
