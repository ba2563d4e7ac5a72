/*
 * Response holding a remaining amount and a payment flag, both text and null when absent.
 */
package com.solrinix.app.pos.bean;

import com.solrinix.app.bean.BaseBean;

public class PosPaymentDetailsBean extends BaseBean {

    private String leavePosPaymentMoney;
    private String posPaymentSign;

    public String getLeavePosPaymentMoney() {
        return leavePosPaymentMoney;
    }

    public String getPosPaymentSign() {
        return posPaymentSign;
    }
}
