/*
 * Adds one int, continueSign, to BaseBean; it reads 0 until set.
 */
package com.solrinix.app.bean;

public class CheckAmountBean extends BaseBean {
    private int continueSign;

    public int getContinueSign() {
        return continueSign;
    }

    public void setContinueSign(int continueSign) {
        this.continueSign = continueSign;
    }
}
