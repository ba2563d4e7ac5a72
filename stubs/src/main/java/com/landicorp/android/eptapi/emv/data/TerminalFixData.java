// Stand-in for the Landi terminal SDK (not served): the fixed EMV terminal data.
package com.landicorp.android.eptapi.emv.data;

import java.io.Serializable;

public class TerminalFixData implements Serializable {
    private byte[] aquirerID;
    private byte[] countryCode;
    private byte[] transactionCurrency;
    private byte[] merchantCategoryCode;
    private byte[] referenceCurrency;
    private byte referenceCurrencyExp;

    public void setAquirerID(byte[] aquirerID) {
        this.aquirerID = aquirerID;
    }

    public byte[] getCountryCode() {
        return countryCode;
    }

    public void setCountryCode(byte[] countryCode) {
        this.countryCode = countryCode;
    }

    public byte[] getTransactionCurrency() {
        return transactionCurrency;
    }

    public void setTransactionCurrency(byte[] transactionCurrency) {
        this.transactionCurrency = transactionCurrency;
    }

    public void setMerchantCategoryCode(byte[] merchantCategoryCode) {
        this.merchantCategoryCode = merchantCategoryCode;
    }

    public byte[] getReferenceCurrency() {
        return referenceCurrency;
    }

    public void setReferenceCurrency(byte[] referenceCurrency) {
        this.referenceCurrency = referenceCurrency;
    }

    public void setReferenceCurrencyExp(byte referenceCurrencyExp) {
        this.referenceCurrencyExp = referenceCurrencyExp;
    }
}
