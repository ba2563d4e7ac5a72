/*
 * Adds one string field, num, to what BaseBean carries.
 */
package com.solrinix.app.client.bean;

import com.solrinix.app.bean.BaseBean;

public class AddShopCarBean extends BaseBean {

    private String num;

    public String getNum() {
        return num;
    }
}
