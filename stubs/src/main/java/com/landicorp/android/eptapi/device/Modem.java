// Stand-in for the Landi terminal SDK modem (not served): a modem with no phone line, so dialling fails.
package com.landicorp.android.eptapi.device;

import com.landicorp.android.eptapi.utils.BytesBuffer;

public class Modem {
    /** Returned by calls that need a line. */
    private static final int ERROR_NO_LINE = -1;
    private static final Modem instance = new Modem();

    public static Modem getInstance() {
        return instance;
    }

    public int open() {
        return 0;
    }

    public int close() {
        return 0;
    }

    public int reset() {
        return 0;
    }

    public int initSdlc(int bps, int mode, int retry) {
        return 0;
    }

    public int ioctl(int cmd, String value) {
        return 0;
    }

    public int dial(String command) {
        return ERROR_NO_LINE;
    }

    public int dialOff() {
        return 0;
    }

    public boolean isInputBufferEmpty() {
        return true;
    }

    public int read(int timeout, byte[] buffer, int offset, int len) {
        return ERROR_NO_LINE;
    }

    public int write(int timeout, byte[] data) {
        return ERROR_NO_LINE;
    }

    public void clearInputBuffer() {
    }

    public int getLineStatus(BytesBuffer status) {
        return ERROR_NO_LINE;
    }
}
