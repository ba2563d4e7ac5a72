// Stand-in for the Landi terminal SDK (not served): a card application the EMV kernel found.
package com.landicorp.android.eptapi.emv.data;

import java.io.Serializable;

public class CandidateAppInfo implements Serializable {
    private byte[] aid;
    private byte[] apn;
    private byte[] appLabel;
    private byte issCTIndexFlag;

    public byte[] getAID() {
        return aid;
    }

    public void setAID(byte[] aid) {
        this.aid = aid;
    }

    public byte[] getAPN() {
        return apn;
    }

    public void setAPN(byte[] apn) {
        this.apn = apn;
    }

    public byte[] getAppLabel() {
        return appLabel;
    }

    public void setAppLabel(byte[] appLabel) {
        this.appLabel = appLabel;
    }

    public byte getIssCTIndexFlag() {
        return issCTIndexFlag;
    }

    public void setIssCTIndexFlag(byte issCTIndexFlag) {
        this.issCTIndexFlag = issCTIndexFlag;
    }
}
