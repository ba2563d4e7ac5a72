// Stand-in for the Landi terminal SDK serial port (not served): a port with nothing attached; writes go nowhere, reads get nothing.
package com.landicorp.android.eptapi.device;

public class SerialPort {

    public int open() {
        return 0;
    }

    public void init(int baudrate, int parity, int dataBits) {
    }

    public void clearInputBuffer() {
    }

    public int read(byte[] buffer, int timeout) {
        return 0;
    }

    public int write(byte[] data, int timeout) {
        return data.length;
    }

    public void close() {
    }
}
