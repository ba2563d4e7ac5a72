/*
 * Response holding one amount as text, read through its only getter.
 */
package com.solrinix.app.pos.bean;

import com.solrinix.app.bean.BaseBean;

public class PosCreditBean extends BaseBean {

    private String leavePosPaymentMoney;

    public String getLeavePosPaymentMoney() {
        return leavePosPaymentMoney;
    }
}
