// Stand-in for the Landi terminal SDK (not served): the EMV kernel results of a transaction.
package com.landicorp.android.eptapi.emv.data;

import java.io.Serializable;

/**
 * Nothing here sets a field, so every getter gives null or 0, whereas the SDK kernel fills this
 * object.
 */
public class TransData implements Serializable {
    private byte[] ac;
    private byte[] aip;
    private byte[] arc;
    private byte[] atc;
    private byte cid;
    private byte cIDFlag;
    private byte[] cvmr;
    private byte[] issAppDt;
    private byte[] issSrptRslt;
    private int numIssSrptRslt;
    private byte[] tsi;
    private byte[] tvr;
    private byte[] unpreNumber;

    public byte[] getAC() {
        return ac;
    }

    public byte[] getAIP() {
        return aip;
    }

    public byte[] getARC() {
        return arc;
    }

    public byte[] getATC() {
        return atc;
    }

    public byte getCID() {
        return cid;
    }

    public byte getCIDFlag() {
        return cIDFlag;
    }

    public byte[] getCVMR() {
        return cvmr;
    }

    public byte[] getIssAppDt() {
        return issAppDt;
    }

    public byte[] getIssSrptRslt() {
        return issSrptRslt;
    }

    public int getNumIssSrptRslt() {
        return numIssSrptRslt;
    }

    public byte[] getTSI() {
        return tsi;
    }

    public byte[] getTVR() {
        return tvr;
    }

    public byte[] getUnpreNumber() {
        return unpreNumber;
    }
}
