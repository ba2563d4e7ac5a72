/*
 * Carries one money value, held as a string, on top of whatever BaseBean provides.
 */
package com.solrinix.app.refund.bean;

import com.solrinix.app.bean.BaseBean;

public class RefundRelationSaveBean extends BaseBean {

    String money;

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }
}
