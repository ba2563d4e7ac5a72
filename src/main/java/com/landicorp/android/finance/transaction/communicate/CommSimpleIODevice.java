/*
 * Extends the communication device with raw, timeout-bounded reads and writes over byte-array
 * ranges, plus input flushing, waiting for a connection result and aborting pending I/O.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.finance.transaction.exception.CommunicateException;

import java.io.IOException;

public interface CommSimpleIODevice extends CommunicationDevice {

    int write(byte[] data, int off, int len, int maxTimeOut) throws CommunicateException, IOException;

    int read(byte[] data, int offset, int lenToRead, int timeout) throws CommunicateException, IOException;

    void clearInputBuffer();

    int waitForConnectResult(int timeout);

    void abortIO();
}
