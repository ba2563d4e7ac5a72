/*
 * Adapts a CustomHttpClient to the Connection interface for HTTPS requests; subclasses supply the
 * request URL and the KeyStore the client uses. The constructor reads the "timeout" setting in
 * seconds and applies it to the client. connect only enables abort and checks for one already
 * requested. send turns abort off, checks again and posts the data to getUrl(). receive reads the
 * response and cuts its first two bytes. abort() and checkAbortedAndDisabledAbort share the two
 * abort flags under the object's lock.
 */
package com.landicorp.android.finance.transaction.communicate;

import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.finance.transaction.exception.CommunicateInterruptException;
import com.landicorp.android.finance.transaction.exception.CommunicateRejectException;
import com.landicorp.android.finance.transaction.exception.CommunicateTimeoutException;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.io.IOException;
import java.net.SocketAddress;
import java.security.KeyStore;

/**
 * https 连接
 */
public abstract class SSLHttpConnection implements Connection {

    /**
     * Seconds, parsed from settings; multiplied by 1000 wherever a millisecond value is needed.
     */
    private int timeout;
    /**
     * Set once by abort(); a set flag makes every later check throw CommunicateInterruptException.
     */
    private boolean isAbort;
    /**
     * True only from connect() until send() or receive() clears it; while false, abort() does
     * nothing.
     */
    private boolean isAbortEnabled;
    private CustomHttpClient httpClient;

    /**
     * 从配置文档获取请求url
     *
     * @return
     */
    public abstract String getUrl();

    /**
     * 获取用于验证请求证书内容的 KeyStore
     *
     * @return
     * @throws IOException
     */
    public abstract KeyStore getKeyStore() throws IOException;

    public SSLHttpConnection(SyncedSettings settings) {
        // A setting that is not an integer throws NumberFormatException here, before the client is
        // built.
        timeout = Integer.parseInt(settings.getValue("timeout"));
        // The anonymous client hands key store lookups to the subclass; an IOException is printed
        // and null is returned in its place.
        httpClient = new CustomHttpClient(1) {
            @Override
            public KeyStore getKeyStore() {
                try {
                    return SSLHttpConnection.this.getKeyStore();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };
        // For example, timeout "30" gives 30000 ms for both connecting and receiving.
        httpClient.setConnectTimeout(timeout * 1000);
        httpClient.setReceiveTimeout(timeout * 1000);//超时时间
        httpClient.setContentType("");
    }

    @Override
    public boolean isSimpleIO() {
        return false;
    }

    @Override
    public byte[] simpleSendAndReceive(SocketAddress address, byte[] sendData)
            throws IOException, CommunicateTimeoutException, CommunicateRejectException, CommunicateInterruptException {

        return null;
    }

    @Override
    public void connect(SocketAddress address) throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
        // Abort is enabled before the check, so an abort() between connect and send marks the
        // connection and send then fails with an interrupt.
        isAbortEnabled = true;
        checkAbortedOnConnecting();
    }

    @Override
    public void send(byte[] sendData)
            throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
        // Abort is turned off before the request goes out, so once sending starts an abort() call
        // returns without effect.
        checkAbortedAndDisabledAbort();
        String packageHex = BytesUtil.bytes2HexString(BytesUtil.merage(new byte[]{}, sendData));
        try {
            httpClient.send(getUrl(), BytesUtil.merage(new byte[]{}, sendData));
        } catch (RuntimeException e) {
            e.printStackTrace();
            // Unchecked failures from the client are reported as a timeout with the flag true;
            // receive uses false.
            throw new CommunicateTimeoutException(e.getMessage(), true);
        }
    }

    @Override
    public byte[] receive() throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
        isAbortEnabled = false;
        byte[] bytes = null;
        try {
            bytes = httpClient.receive();//接收服务端返回数据
            // The returned data starts at offset 2 of the response, so its first two bytes never
            // reach the caller.
            bytes = BytesUtil.subBytes(bytes, 2, -1);
            String receivePackHex = BytesUtil.bytes2HexString(bytes);
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure here, including a response too short for subBytes, is reported as a
            // receive timeout.
            throw new CommunicateTimeoutException("数据接收超时", false);
        }
        return bytes;
    }

    @Override
    public void disconnect() throws IOException, CommunicateInterruptException {

    }

    @Override
    public void abort() {
        if (httpClient != null) {
            // Same lock as checkAbortedAndDisabledAbort, so the enabled test and the isAbort write
            // cannot interleave with send's check.
            synchronized (this) {
                if (!isAbortEnabled) {
                    /*
                     * abort操作被禁用，
                     * 在连接时不会执行中止操作，
                     * 连接已建立且使用过程中也不会中止操作
                     */
                    return;
                }

                // A repeated abort() is ignored once the flag is set.
                if (isAbort) {
                    return;
                }
                isAbort = true;

                try {
                    // Sleeps 200 ms while holding the lock, so a concurrent send blocks in its
                    // check for that time; only the flag is set, the HTTP client is not touched.
                    Thread.sleep(200);
                } catch (InterruptedException e) {
                }
            }
        }
    }

    private void checkAbortedOnConnecting() throws CommunicateInterruptException, IOException {
        // Reads isAbort without the lock; called right after connect enables abort.
        if (isAbort) {
            throw new CommunicateInterruptException();
        }

    }

    private void checkAbortedAndDisabledAbort() throws CommunicateInterruptException {
        synchronized (this) {
            //中止操作必须禁用后才能执行
            isAbortEnabled = false;

            if (isAbort) {
                throw new CommunicateInterruptException();
            }
        }
    }
}
