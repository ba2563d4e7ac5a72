/*
 * Wraps one list of goodsBatchSort strings; the getter returns the list itself, so changes a
 * caller makes show up here.
 */
package com.solrinix.app.bean;

import java.util.List;

public class PolicyGoodsBatchSortBean extends StringBaseBean {

    private List<String> goodsBatchSort;

    public List<String> getGoodsBatchSort() {
        return goodsBatchSort;
    }
}
