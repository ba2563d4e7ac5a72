/*
 * Holds one payment result as six text fields: a type, a time, an amount, a status and two order
 * ids. They are read through getters only, with null for absent values.
 */
package com.solrinix.app.pos.bean;

import com.solrinix.app.bean.StringBaseBean;

public class PosPaymentBean extends StringBaseBean {

    private String payType;
    private String payTime;
    private String payMoney;
    private String lowOrderId;
    /**
     * The status is text, so compare it as a String.
     */
    private String status;
    private String upOrderId;

    public String getPayType() {
        return payType;
    }

    public String getPayTime() {
        return payTime;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public String getLowOrderId() {
        return lowOrderId;
    }

    public String getStatus() {
        return status;
    }

    public String getUpOrderId() {
        return upOrderId;
    }
}
