// Stand-in for the Landi terminal SDK (not served): a card application that keeps a transaction log.
package com.landicorp.android.eptapi.emv.data;

import java.io.Serializable;

public class CardLogInfo implements Serializable {
    private byte[] aid;
    private byte sfi;
    private int logNum;

    public byte[] getAID() {
        return aid;
    }

    public byte getSFI() {
        return sfi;
    }

    public int getLogNum() {
        return logNum;
    }
}
