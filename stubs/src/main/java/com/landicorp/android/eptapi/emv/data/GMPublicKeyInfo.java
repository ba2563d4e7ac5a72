// Stand-in for the Landi terminal SDK (not served): an SM2 CA public key.
package com.landicorp.android.eptapi.emv.data;

import java.io.Serializable;

public class GMPublicKeyInfo implements Serializable {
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
