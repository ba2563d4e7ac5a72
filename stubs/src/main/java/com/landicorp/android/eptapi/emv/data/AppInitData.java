// Stand-in for the Landi terminal SDK (not served): application parameters handed to the EMV kernel.
package com.landicorp.android.eptapi.emv.data;

import java.io.Serializable;

public class AppInitData implements Serializable {
    private byte[] appVersion;
    private byte[] ddol;
    private byte[] floorLimit;
    private byte[] lmt;
    private byte[] maxPercent;
    private byte[] merchantID;
    private byte[] merchantNameAndLocation;
    private byte[] percent;
    private byte riskManageCheckFlag;
    private byte[] tACDefault;
    private byte[] tACDenial;
    private byte[] tACOnline;
    private byte[] tdol;
    private byte[] terminalID;
    private byte transactionCategoryCode;

    public void setAppVersion(byte[] appVersion) {
        this.appVersion = appVersion;
    }

    public void setDDOL(byte[] ddol) {
        this.ddol = ddol;
    }

    public void setFloorLimit(byte[] floorLimit) {
        this.floorLimit = floorLimit;
    }

    public void setLmt(byte[] lmt) {
        this.lmt = lmt;
    }

    public void setMaxPercent(byte[] maxPercent) {
        this.maxPercent = maxPercent;
    }

    public void setMerchantID(byte[] merchantID) {
        this.merchantID = merchantID;
    }

    public void setMerchantNameAndLocation(byte[] merchantNameAndLocation) {
        this.merchantNameAndLocation = merchantNameAndLocation;
    }

    public void setPercent(byte[] percent) {
        this.percent = percent;
    }

    public void setRiskManageCheckFlag(byte riskManageCheckFlag) {
        this.riskManageCheckFlag = riskManageCheckFlag;
    }

    public void setTACDefault(byte[] tACDefault) {
        this.tACDefault = tACDefault;
    }

    public void setTACDenial(byte[] tACDenial) {
        this.tACDenial = tACDenial;
    }

    public void setTACOnline(byte[] tACOnline) {
        this.tACOnline = tACOnline;
    }

    public void setTDOL(byte[] tdol) {
        this.tdol = tdol;
    }

    public void setTerminalID(byte[] terminalID) {
        this.terminalID = terminalID;
    }

    public void setTransactionCategoryCode(byte transactionCategoryCode) {
        this.transactionCategoryCode = transactionCategoryCode;
    }
}
