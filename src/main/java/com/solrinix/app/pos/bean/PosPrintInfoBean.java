/*
 * Holds the details printed for one payment as eight text fields: merchant and terminal numbers,
 * channel, type, date, amount, status and order id. They are read through getters only.
 */
package com.solrinix.app.pos.bean;

import com.solrinix.app.bean.BaseBean;

public class PosPrintInfoBean extends BaseBean {

    private String merchantNumbers;
    private String posNum;
    private String payChannel;
    private String payType;
    private String payDate;
    /**
     * The amount is kept as text and printed or parsed by callers.
     */
    private String posPaymentMoney;
    private String payStatus;
    private String lowOrderId;

    public String getMerchantNumbers() {
        return merchantNumbers;
    }

    public String getPosNum() {
        return posNum;
    }

    public String getPayChannel() {
        return payChannel;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayDate() {
        return payDate;
    }

    public String getPosPaymentMoney() {
        return posPaymentMoney;
    }

    public String getPayStatus() {
        return payStatus;
    }

    public String getLowOrderId() {
        return lowOrderId;
    }
}
