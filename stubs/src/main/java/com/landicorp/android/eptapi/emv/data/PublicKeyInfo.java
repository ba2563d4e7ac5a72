// Stand-in for the Landi terminal SDK (not served): an RSA CA public key.
package com.landicorp.android.eptapi.emv.data;

import java.io.Serializable;

public class PublicKeyInfo implements Serializable {
    private byte[] rid;
    private byte index;

    public byte[] getRid() {
        return rid;
    }

    public void setRid(byte[] rid) {
        this.rid = rid;
    }

    public byte getIndex() {
        return index;
    }

    public void setIndex(byte index) {
        this.index = index;
    }
}
