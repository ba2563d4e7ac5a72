/*
 * Creates SSL sockets for SocketConnection and exchanges length-prefixed messages over them. The
 * SSL context comes from a CertInfo with file paths and passwords, or from a trust-certificate
 * stream and its password, depending on the constructor. createSocket builds the socket from that
 * context and turns a null context into an IOException. send writes the data as given. receive
 * reads a two-byte big-endian length, then that many bytes, both through readFixLenData's timed
 * polling loop. Protocol, key store type and manager algorithms come from overridable getters.
 */
package com.landicorp.android.finance.transaction.communicate;

import android.text.TextUtils;
import android.util.Log;

import com.landicorp.android.eptapi.utils.BytesUtil;
import com.landicorp.android.finance.transaction.exception.CommunicateInterruptException;
import com.landicorp.android.finance.transaction.exception.CommunicateTimeoutException;
import com.landicorp.android.finance.transaction.util.SyncedSettings;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.util.ByteArrayBuffer;

/**
 * SSL 连接
 */
public class SSLSocketConnection extends SocketConnection {
    private static final String TAG = "SSLConnection";
    /**
     * The three constants are only read through getProtocol, getTrustManagerAlgorithm and
     * getClientManagerAlgorithm, which a subclass can override.
     */
    private static final String CLIENT_AGREEMENT = "SSL";// 客户端协议（SSL协议、TLS协议等）
    private static final String CLIENT_TRUST_MANAGER = "";// 信任证书管理工厂
    private static final String CLIENT_KEY_MANAGER = "";// 客户端认证密钥管理工厂

    /**
     * Set by the first constructor; when present, getSSLContext uses it and ignores the stream
     * fields.
     */
    private CertInfo certInfo;
    private InputStream trustKeyStream;
    /**
     * Cached copy of trustKeyStream's bytes, filled on first use because the stream can be read
     * only once.
     */
    private byte[] trustKeyData;
    private String trustKeyPwd;

    public SSLSocketConnection(SyncedSettings settings, CertInfo certInfo) {
        super(settings);
        this.certInfo = certInfo;
    }

    public SSLSocketConnection(SyncedSettings settings, InputStream trustKeyStream, String trustKeyPwd) {
        super(settings);
        this.trustKeyStream = trustKeyStream;
        this.trustKeyPwd = trustKeyPwd;
    }

    /**
     * 创建未连接的 SSL Socket
     *
     * @return 返回用于连接指定地址的 socket 对象
     */
    @Override
    protected Socket createSocket() throws IOException {
        SSLContext sslContext = getSSLContext();
        if (sslContext == null) {
            throw new IOException("公钥证书加载失败");
        }

        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket();
        // The SO_TIMEOUT is in milliseconds: getTimeout() is multiplied by 1000, as everywhere
        // else in this class.
        socket.setSoTimeout(getTimeout() * 1000);
        return socket;
    }

    /**
     * 创建 SSL Socket 并连接到指定主机和端口
     *
     * @param host
     * @param port
     * @return
     * @throws IOException
     * @throws CommunicateTimeoutException
     * @throws CommunicateInterruptException
     */
    protected Socket createSocket(String host, int port) throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
        SSLContext sslContext = getSSLContext();
        if (sslContext == null) {
            throw new IOException("公钥证书加载失败");
        }

        // 连接SSLSocket，进行SSL握手
        SSLSocket socket = (SSLSocket) sslContext.getSocketFactory().createSocket(host, port);
        socket.setSoTimeout(getTimeout() * 1000);
        return socket;
    }

    @Override
    public void send(byte[] sendData)
            throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
        checkAbortedAndDisabledAbort();
        getSocket().getOutputStream().write(BytesUtil.merage(new byte[]{}, sendData));
    }

    @Override
    public byte[] receive() throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
        byte[] bytes = null;
        InputStream is = getSocket().getInputStream();

        Log.d(TAG, "start read");

        bytes = readFixLenData(2, is, getTimeout() * 1000);

        // 两字节长度头，高位在前
        int len = ((0xff00 & (bytes[0] << 8)) | (0x00ff & bytes[1]));

        Log.d(TAG, "read len=[" + len + "]");

        // A zero-length header is reported as an IOException with no message.
        if (len > 0) {
            bytes = readFixLenData(len, is, getTimeout() * 1000);
        } else {
            throw new IOException();
        }

        return bytes;
    }

    /**
     * 从输入流中读取定长数据,得到的数据一定只会小于等于指定的长度，永远不会超过传入的长度
     *
     * @param fixLen  需要读取的定长的数据长度
     * @param is      输入流
     * @param timeout 超时时间
     * @return 从输入流中读到的定长数据
     * @throws IOException
     * @throws CommunicateTimeoutException
     * @throws CommunicateInterruptException
     */
    protected byte[] readFixLenData(int fixLen, InputStream is, int timeout) throws IOException, CommunicateTimeoutException, CommunicateInterruptException {
        // Loops until fixLen bytes are collected: each pass checks isTimeout against the start
        // time, sleeps 100 ms, then reads at most restLen bytes. A read of -1 or 0 adds nothing,
        // so the loop keeps polling until the time limit. A read blocked past the socket's
        // SO_TIMEOUT throws SocketTimeoutException out of this method. fixLen 0 skips the loop and
        // returns an empty array.
        int restLen = fixLen;

        ByteArrayBuffer abb = new ByteArrayBuffer(fixLen);
        byte[] readBuf = new byte[restLen];

        long start = System.currentTimeMillis();
        while (restLen > 0) {
            if (isTimeout(start, timeout)) {
                throw new CommunicateTimeoutException("数据接收超时", false);
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
            }

            int actLen = is.read(readBuf, 0, restLen);
            if (actLen > 0) {
                // read never returns more than restLen, so this branch runs only when the last
                // missing bytes arrive.
                if (restLen <= actLen) {
                    abb.append(readBuf, 0, restLen);
                    restLen = 0;
                } else {
                    abb.append(readBuf, 0, actLen);
                    restLen -= actLen;
                }
            }
        }

        byte[] abbBuf = abb.toByteArray();

        return abbBuf;
    }

    /**
     * 获取公钥证书
     *
     * @return
     */
    protected SSLContext getSSLContext() {
        // certInfo has priority; with neither certInfo nor a stream the result is null and
        // createSocket throws.
        if (certInfo != null) {
            return getSSLContext(certInfo);
        }

        if (trustKeyStream != null) {
            // 信任证书流只能读一次，首次连接时读出保存，之后每次连接都从保存的内容加载
            if (trustKeyData == null) {
                // Reads the whole stream in 1024-byte chunks, then closes it; on a read error null
                // is returned and trustKeyData stays null, so the next call reads the same stream
                // again.
                ByteArrayBuffer abb = new ByteArrayBuffer(1024);
                byte[] readBuf = new byte[1024];
                try {
                    for (int actLen; (actLen = trustKeyStream.read(readBuf)) != -1; ) {
                        abb.append(readBuf, 0, actLen);
                    }
                    trustKeyStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                    return null;
                }
                trustKeyData = abb.toByteArray();
            }
            // A new ByteArrayInputStream per call is needed because the four-argument
            // getSSLContext closes the streams it is given.
            return getSSLContext(null, null, new ByteArrayInputStream(trustKeyData), trustKeyPwd);
        }

        return null;
    }


    /**
     * 获取SSLContext
     *
     * @return SSL上下文
     */
    @SuppressWarnings("resource")
    protected SSLContext getSSLContext(InputStream clientPulicStream, String clientKeyPwd, InputStream trustKeyStream, String trustKeyPwd) {
        // The client stream, when given, is loaded into tks and that store feeds the
        // KeyManagerFactory with the same password. Trust managers come from a separate store
        // built by getTrustKeyStore. Any checked exception is printed and null is returned. The
        // finally block closes both streams on every path.
        SSLContext sslContext = null;

        try {
            // 信任库
            KeyStore tks = null;// 信任库
            TrustManagerFactory tm = null;
            KeyManagerFactory kmf2 = null;

            sslContext = SSLContext.getInstance(getProtocol());// 使用协议
            tm = TrustManagerFactory.getInstance(getTrustManagerAlgorithm());// 信任证书管理工厂
            tks = KeyStore.getInstance(getKeyStoreType());// 信任库
            KeyStore.getInstance(getKeyStoreType());// 密钥库

            if (clientPulicStream != null) // 是否提供客户端证书
            {
                kmf2 = KeyManagerFactory.getInstance(getClientManagerAlgorithm());

                // 获取公钥证书以及私有证书
                tks.load(clientPulicStream, clientKeyPwd == null ? null : clientKeyPwd.toCharArray());
                kmf2.init(tks, clientKeyPwd == null ? null : clientKeyPwd.toCharArray());
            }

            // 获取信任证书
            tm.init(getTrustKeyStore(trustKeyStream, trustKeyPwd));

            // 初始化sslContext
            sslContext.init(kmf2 == null ? null : kmf2.getKeyManagers(), tm.getTrustManagers(), null);
        } catch (UnrecoverableKeyException e) {
            e.printStackTrace();
            return null;
        } catch (KeyManagementException e) {
            e.printStackTrace();
            return null;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return null;
        } catch (KeyStoreException e) {
            e.printStackTrace();
            return null;
        } catch (CertificateException e) {
            e.printStackTrace();
            return null;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                System.out.println("=====close keyStream");
                if (clientPulicStream != null) {
                    clientPulicStream.close();
                }
                if (trustKeyStream != null) {
                    trustKeyStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return sslContext;
    }

    /**
     * 获取SSLContext
     *
     * @return SSL上下文
     */
    protected SSLContext getSSLContext(CertInfo certInfo) {
        // A CA path that is set but names no file gives null, which createSocket reports as a
        // certificate load failure.
        if (certInfo.getCAFilePath() != null && !fileIsExists(certInfo.getCAFilePath())) {
            return null;
        }
        try {
            FileInputStream clientPulicStream = null;

            FileInputStream trustKeyStream = null;

            // Null or empty paths become null streams: no client certificate is loaded, or the
            // trust store gets a null stream.
            clientPulicStream = TextUtils.isEmpty(certInfo.getClientCertPath()) ? null
                    : new FileInputStream(certInfo.getClientCertPath());

            trustKeyStream = TextUtils.isEmpty(certInfo.getCAFilePath()) ? null
                    : new FileInputStream(certInfo.getCAFilePath());

            return getSSLContext(clientPulicStream, certInfo.getClientKey(), trustKeyStream,
                    certInfo.getCAPassword());
        } catch (FileNotFoundException e) {
            // A missing file is printed and reported as null, like other load failures.
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected InetSocketAddress getInetSocketAddress(String remoteAddr, int remotePort) throws UnknownHostException {
        InetAddress inetAddr;
        String[] addrByte = remoteAddr.split("\\.");
        byte[] byteAddr = new byte[4];
        for (int i = 0; i < 4; i++) {
            byteAddr[i] = (byte) (Integer.parseInt(addrByte[i]) & 0xFF);
        }
        inetAddr = InetAddress.getByAddress("", byteAddr);
        return new InetSocketAddress(inetAddr, remotePort);
    }

    /**
     * 获取信任证书密钥库
     *
     * @return 信任库
     */
    protected KeyStore getTrustKeyStore(InputStream trustKeyStream, String trustKeyPwd) {
        // Builds an empty store with load(null, null), then adds one certificate read from the
        // stream under the alias "FinanceCA". Every exception is printed and the store is returned
        // as far as it got: null if getInstance failed, otherwise possibly without the entry.
        KeyStore tks = null;
        try {
            tks = KeyStore.getInstance(getKeyStoreType()); // 信任库
            tks.load(null, null);

            X509Certificate certificate =
                    (X509Certificate) CertificateFactory.getInstance("").generateCertificate(trustKeyStream);
            KeyStore.ProtectionParameter protectionParameter = null;
            // With a password the entry gets PasswordProtection; with none the protection
            // parameter is null.
            tks.setEntry("FinanceCA", new KeyStore.TrustedCertificateEntry(certificate),
                    trustKeyPwd == null ? protectionParameter : new KeyStore.PasswordProtection(trustKeyPwd.toCharArray()));

            return tks;
        } catch (CertificateException e) {
            e.printStackTrace();
        } catch (KeyStoreException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return tks;
    }

    /**
     * 获取客户端密钥库类型, eg. JKS
     *
     * @return
     */
    protected String getKeyStoreType() {
        // The platform's default key store type, used for both the client and the trust store.
        return KeyStore.getDefaultType();
    }

    // 判断文件是否存在,
    public boolean fileIsExists(String strFile) {
        // Any exception while checking, such as a security error, is treated as the file being
        // absent.
        try {
            File f = new File(strFile);
            if (!f.exists()) {
                return false;
            }

        } catch (Exception e) {
            return false;
        }

        return true;
    }

    /**
     * 获取客户端协议名称, eg. "SSL","TLS"
     * <p>
     * <b style="color:InsonDarkBlue">※注意: </b><br>
     * 可用的值与Java版本有关, 必须对Java运行环境进行确认
     * </p>
     *
     * @return
     */
    protected String getProtocol() {
        return CLIENT_AGREEMENT;
    }

    /**
     * 获取信任证书工厂算法, eg. "X509"
     * <p>
     * <b style="color:InsonDarkBlue">※注意: </b><br>
     * 可用的值与Java版本有关, 必须对Java运行环境进行确认
     * </p>
     *
     * @return
     */
    protected String getTrustManagerAlgorithm() {
        return CLIENT_TRUST_MANAGER;
    }

    /**
     * 获取客户端认证密钥管理工厂算法, eg. "X509"
     * <p>
     * <b style="color:InsonDarkBlue">※注意: </b><br>
     * 可用的值与Java版本有关, 必须对Java运行环境进行确认
     * </p>
     *
     * @return
     */
    protected String getClientManagerAlgorithm() {
        return CLIENT_KEY_MANAGER;
    }
}
