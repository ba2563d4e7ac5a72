/*
 * Sends and receives framed data over a SerialPort: 0x02, two length bytes, data, 0x03, then an
 * XOR check byte. connect opens and sets up the port and clears its input. send builds and writes
 * a frame. receive, and simpleSendAndReceive, which has the same body and does not use its
 * arguments, scan for 0x02 and read one frame back. A failure closes the port and throws, with
 * CommunicateInterruptException taking the place of the timeout or checksum error if abort() has
 * run. abort() may be called from another thread; it sets a volatile flag and closes the port.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.eptapi.device.SerialPort;
import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.finance.transaction.exception.CommunicateInterruptException;
import com.landicorp.android.finance.transaction.exception.CommunicateRejectException;
import com.landicorp.android.finance.transaction.exception.CommunicateTimeoutException;
import com.landicorp.android.finance.transaction.util.FieldTypeUtil;

import java.io.IOException;
import java.net.SocketAddress;

/**
 * 串口连接
 */
public class SerialPortConnection implements Connection {

    private SerialPort serialPort;
    /**
     * Both timeouts are in milliseconds and are passed to each port call; recvTimeout also caps
     * the whole scan for a frame start.
     */
    private int sendTimeout = 5000;
    private int recvTimeout = 5000;
    private volatile boolean isAbort;

    public SerialPortConnection(SerialPort serialPort) {
        this.serialPort = serialPort;
    }

    @Override
    public boolean isSimpleIO() {
        return false;
    }

    @Override
    public byte[] simpleSendAndReceive(SocketAddress address, byte[] sendData)
            throws IOException, CommunicateTimeoutException, CommunicateRejectException, CommunicateInterruptException {
        byte[] readBuf;

        byte[] resultBuf = null;
        byte[] lenBs;
        byte[] checkBuf;
        byte allCheckSum = 0x00;

        long startTime = System.currentTimeMillis();

        // Reads one byte at a time; bytes other than 0x02 are skipped with a 100 ms pause, and any
        // read that returns something other than 1 ends the loop with no frame.
        while (1 == serialPort.read(readBuf = new byte[1], recvTimeout)) {
            long now = System.currentTimeMillis();

            // Measured from the start of the call, so a steady stream of non-frame bytes still
            // times out after recvTimeout.
            if (now - startTime > recvTimeout) {
                checkAbortedAndDisabledAbort();
                serialPort.close();
                throw new CommunicateTimeoutException("", false);
            }

            if (readBuf[0] == 0x02) {
                lenBs = new byte[2];
                int readlen = serialPort.read(lenBs, recvTimeout);
                if (lenBs.length != readlen) {
                    checkAbortedAndDisabledAbort();
                    serialPort.close();
                    throw new CommunicateTimeoutException("", false);
                }
                // The two length bytes are read as decimal digits in hex form; e.g. 0x01,0x23 give
                // "0123", a 123-byte body, while a byte such as 0x0A makes parseInt throw
                // NumberFormatException.
                resultBuf = new byte[Integer.parseInt(BytesUtil.bytes2HexString(lenBs))];

                if (resultBuf.length != serialPort.read(resultBuf, recvTimeout)) {
                    checkAbortedAndDisabledAbort();
                    serialPort.close();
                    throw new CommunicateTimeoutException("", false);
                }

                checkBuf = new byte[2];
                if (checkBuf.length != serialPort.read(checkBuf, recvTimeout)) {
                    checkAbortedAndDisabledAbort();
                    serialPort.close();
                    throw new CommunicateTimeoutException("", false);
                }
                // A wrong end byte throws IOException at once, without the abort check.
                if (checkBuf[0] != 0x03) {
                    serialPort.close();
                    throw new IOException();
                }
                // The check byte is the XOR of the length bytes, the data and 0x03; e.g. length
                // 0x00,0x01 with data 0x41 gives 0x01 ^ 0x41 ^ 0x03 = 0x43.
                for (int i = 0; i < lenBs.length; i++) {
                    allCheckSum ^= lenBs[i];
                }
                for (int i = 0; i < resultBuf.length; i++) {
                    allCheckSum ^= resultBuf[i];
                }
                allCheckSum ^= checkBuf[0];
                if (allCheckSum != checkBuf[1]) {
                    checkAbortedAndDisabledAbort();
                    serialPort.close();
                    throw new IOException();
                }

                FieldTypeUtil.logBuffer("", resultBuf);
                break;
            }

            try {
                Thread.sleep(100, 0);
            } catch (InterruptedException e) {
            }
        }
        // Reached when the read loop ends before any 0x02 arrives.
        if (resultBuf == null) {
            checkAbortedAndDisabledAbort();
            serialPort.close();
            throw new CommunicateTimeoutException("", false);
        }

        return resultBuf;
    }

    @Override
    public void connect(SocketAddress address) throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
        int code = serialPort.open();
        // A nonzero open result throws before the port is set up.
        if (code != 0) {
            throw new IOException();
        }

        serialPort.init(4, 78, 8);
        // Clears bytes left over from earlier traffic so they are not taken as a frame start.
        serialPort.clearInputBuffer();

    }

    @Override
    public void send(byte[] sendData)
            throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
        byte[] lenBs = BytesUtil.hexString2Bytes(String.format("", sendData.length));
        byte[] sendBuf;

        byte allCheckSum = 0x00;
        int size;

        // 帧格式: 0x02 + 长度 + 数据 + 0x03 + 校验位
        sendBuf = BytesUtil.merage(new byte[]{0x02}, lenBs, sendData, new byte[]{0x03, 0x00});
        // XOR runs from index 1 to the second-to-last byte (length, data and 0x03) and replaces
        // the 0x00 placeholder, matching the check in receive.
        for (int i = 1; i < sendBuf.length - 1; i++) {
            allCheckSum ^= sendBuf[i];
        }
        sendBuf[sendBuf.length - 1] = allCheckSum;

        FieldTypeUtil.logBuffer("", sendBuf);

        // A short write closes the port and throws IOException, or an interrupt if abort() has
        // run.
        if (sendBuf.length != (size = serialPort.write(sendBuf, sendTimeout))) {
            checkAbortedAndDisabledAbort();
            serialPort.close();
            throw new IOException();
        }

        try {
            // Waits 500 ms after every write before returning.
            Thread.sleep(500);

        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public byte[] receive() throws IOException, CommunicateTimeoutException, CommunicateInterruptException {

        byte[] readBuf;

        byte[] resultBuf = null;
        byte[] lenBs;
        byte[] checkBuf;
        byte allCheckSum = 0x00;

        long startTime = System.currentTimeMillis();

        // Same frame scan and checks as simpleSendAndReceive; a change to the frame format must be
        // made in both.
        while (1 == serialPort.read(readBuf = new byte[1], recvTimeout)) {
            long now = System.currentTimeMillis();

            if (now - startTime > recvTimeout) {
                checkAbortedAndDisabledAbort();
                serialPort.close();
                throw new CommunicateTimeoutException("", false);
            }

            if (readBuf[0] == 0x02) {
                lenBs = new byte[2];
                int readlen = serialPort.read(lenBs, recvTimeout);
                if (lenBs.length != readlen) {
                    checkAbortedAndDisabledAbort();
                    serialPort.close();
                    throw new CommunicateTimeoutException("", false);
                }
                resultBuf = new byte[Integer.parseInt(BytesUtil.bytes2HexString(lenBs))];

                if (resultBuf.length != serialPort.read(resultBuf, recvTimeout)) {
                    checkAbortedAndDisabledAbort();
                    serialPort.close();
                    throw new CommunicateTimeoutException("", false);
                }

                checkBuf = new byte[2];
                if (checkBuf.length != serialPort.read(checkBuf, recvTimeout)) {
                    checkAbortedAndDisabledAbort();
                    serialPort.close();
                    throw new CommunicateTimeoutException("", false);
                }
                if (checkBuf[0] != 0x03) {
                    serialPort.close();
                    throw new IOException();
                }
                for (int i = 0; i < lenBs.length; i++) {
                    allCheckSum ^= lenBs[i];
                }
                for (int i = 0; i < resultBuf.length; i++) {
                    allCheckSum ^= resultBuf[i];
                }
                allCheckSum ^= checkBuf[0];
                if (allCheckSum != checkBuf[1]) {
                    checkAbortedAndDisabledAbort();
                    serialPort.close();
                    throw new IOException();
                }

                FieldTypeUtil.logBuffer("", resultBuf);
                break;
            }

            try {
                Thread.sleep(100, 0);
            } catch (InterruptedException e) {
            }
        }
        if (resultBuf == null) {
            checkAbortedAndDisabledAbort();
            serialPort.close();
            throw new CommunicateTimeoutException("", false);
        }

        return resultBuf;
    }

    @Override
    public void disconnect() throws IOException, CommunicateInterruptException {
        serialPort.close();
    }

    public int getSendTimeout() {
        return sendTimeout;
    }

    public void setSendTimeout(int sendTimeout) {
        this.sendTimeout = sendTimeout;
    }

    public int getRecvTimeout() {
        return recvTimeout;
    }

    public void setRecvTimeout(int recvTimeout) {
        this.recvTimeout = recvTimeout;
    }

    @Override
    public void abort() {
        // The flag is set before the port is closed, so a read that fails because of the close
        // finds isAbort true and reports an interrupt.
        isAbort = true;
        serialPort.close();
    }

    private void checkAbortedAndDisabledAbort() throws CommunicateInterruptException {
        // Only throws after abort(); otherwise it returns and the caller throws its own error.
        if (isAbort) {
            throw new CommunicateInterruptException();
        }
    }

}
