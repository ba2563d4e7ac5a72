// Stand-in for the Landi terminal SDK (not served): the amounts and date an EMV application starts with.
package com.landicorp.android.eptapi.emv.data;

import java.io.Serializable;

public class StartAppData implements Serializable {
    private byte transType;
    private int authAmount;
    private int otherAmount;
    private byte[] date;
    private byte[] time;

    public void setTransType(byte transType) {
        this.transType = transType;
    }

    public void setAuthAmount(int authAmount) {
        this.authAmount = authAmount;
    }

    public void setOtherAmount(int otherAmount) {
        this.otherAmount = otherAmount;
    }

    public void setDate(byte[] date) {
        this.date = date;
    }

    public void setTime(byte[] time) {
        this.time = time;
    }
}
