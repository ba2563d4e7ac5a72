// Stand-in for the Landi terminal SDK (not served): a byte array that device calls fill in.
package com.landicorp.android.eptapi.utils;

public class BytesBuffer {
    private byte[] data = new byte[0];

    public BytesBuffer() {
    }

    public BytesBuffer(byte[] data) {
        setData(data);
    }

    public byte[] getData() {
        return data;
    }

    public void setData(byte[] data) {
        this.data = data == null ? new byte[0] : data;
    }

    public BytesBuffer subBytes(int offset, int len) {
        return new BytesBuffer(BytesUtil.subBytes(data, offset, len));
    }

    /** True when the bytes of part occur in order somewhere in the buffer. */
    public boolean contains(byte[] part) {
        for (int i = 0; i + part.length <= data.length; i++) {
            int j = 0;
            while (j < part.length && data[i + j] == part[j]) {
                j++;
            }
            if (j == part.length) {
                return true;
            }
        }
        return false;
    }

    public String toHexString() {
        return BytesUtil.bytes2HexString(data);
    }
}
