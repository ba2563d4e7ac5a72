/*
 * Sends a body to a URL through Apache HttpClient, by GET or POST according to the send type, and
 * returns the raw response bytes. A send call builds a cached client once, executes the request,
 * and keeps the response only when the status is 200; receive() then drains that stored response.
 * Request failures and non-200 statuses surface as RuntimeException with a message, not as checked
 * exceptions. Subclasses supply getKeyStore(), which decides whether HTTPS trusts that store or
 * the platform's default certificates.
 */
package com.landicorp.android.finance.transaction.communicate;

import android.net.ParseException;
import android.util.Log;

import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.Socket;
import java.net.UnknownHostException;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.UnrecoverableKeyException;
import java.security.cert.X509Certificate;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLException;
import javax.net.ssl.SSLSession;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.TrustManagerFactory;

import org.apache.http.Header;
import org.apache.http.HeaderElement;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpVersion;
import org.apache.http.MalformedChunkCodingException;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnManagerParams;
import org.apache.http.conn.scheme.PlainSocketFactory;
import org.apache.http.conn.scheme.Scheme;
import org.apache.http.conn.scheme.SchemeRegistry;
import org.apache.http.conn.ssl.SSLSocketFactory;
import org.apache.http.conn.ssl.X509HostnameVerifier;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.entity.StringEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.tsccm.ThreadSafeClientConnManager;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpProtocolParams;
import org.apache.http.util.ByteArrayBuffer;
import org.apache.http.util.EntityUtils;

/**
 * 可以设置超时时间
 */
public abstract class CustomHttpClient {
    /**
     * Values for sendType; send() posts for any value other than GET, so POST is simply the
     * non-GET choice.
     */
    public static final int GET = 0;
    public static final int POST = 1;

    /**
     * 编码
     */
    protected static final String CHARSET = "UTF-8";

    /**
     * Defaults to GET (0).
     */
    private int sendType = 0;
    /**
     * HTTP连接超时时间
     */
    private int connectTimeout = 30 * 1000;
    /**
     * HTTP接收超时时间
     */
    private int receiveTimeout = 30 * 1000;

    /**
     * Built lazily by getClient() and reused for every later request; timeouts and the key store
     * are read only when it is first built, so changing them afterwards does not affect this
     * client.
     */
    private HttpClient customerHttpClient;

    private String contentType = "application/x-www-form-urlencoded; charset=utf-8";

    /**
     * Holds the last response with status 200, saved by send(url, response) for receive() and
     * replaced on each later successful request.
     */
    private HttpResponse response;

    private String url;

    /**
     * 数字证书输入流
     */
    private InputStream keystoreStream;
    /**
     * 数字证书密码
     */
    private String password;

    public CustomHttpClient(int _sendType) {
        this.sendType = _sendType;
    }

    public int getSendType() {
        return sendType;
    }

    public void setSendType(int sendType) {
        this.sendType = sendType;
    }

    public String getContentType() {
        return contentType;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    public int getReceiveTimeout() {
        return receiveTimeout;
    }

    public void setReceiveTimeout(int receiveTimeout) {
        this.receiveTimeout = receiveTimeout;
    }

    /**
     * 设置数字证书及其密码
     *
     * @param keystoreStream 数字证书
     * @param password       数字证书密码
     */
    public void setKeyStoreStream(InputStream keystoreStream, String password) {
        this.keystoreStream = keystoreStream;
        this.password = password;
    }

    /**
     * This class reads the stream only through this getter; getClient() obtains its key store
     * solely from getKeyStore().
     */
    public InputStream getKeyStoreStream() {
        return keystoreStream;
    }

    public char[] getPassword() {
        // Returns null rather than an empty array, so an empty password and no password behave
        // alike.
        return (this.password != null && this.password.length() > 0) ? this.password.toCharArray()
                : null;
    }

    public int send(String url, byte[] data) {
        // Only GET takes the query-string path; every other send type goes through post().
        if (getSendType() != GET)
            return post(url, data);
        return get(url, data);
    }

    public int send(String url, String data) {
        if (getSendType() != GET)
            return post(url, data);
        return get(url, data);
    }

    /**
     * Must follow a successful send, because it reads the response stored there; before any
     * success that field is null. The entity content is read to its end.
     */
    public byte[] receive() throws IOException {
        return getResponseData(response);
    }

    /**
     * 检查服务器响应状态码，200时保存响应，否则抛出异常
     */
    protected int send(String url, HttpResponse response) {
        // Any status other than exactly 200, including other 2xx codes, is treated as failure.
        int status = response.getStatusLine().getStatusCode();
        if (status != 200) {
            HttpEntity entity = response.getEntity();
            if (entity != null) {
                try {
                    // Draining the entity lets the connection manager release the connection
                    // before the exception propagates.
                    entity.consumeContent();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // For example, a 404 throws with the message that getErrorMessage(404) builds.
            throw new RuntimeException(getErrorMessage(status));
        }
        // Saved only on success, so receive() after a failed send still reads the previous
        // successful response, if one exists.
        this.response = response;
        return status;
    }


    /**
     * post的方式提交数据
     *
     * @param url      请求url
     * @param postData postData
     */
    public int post(String url, byte[]postData) {
        // Bytes are sent unchanged; the Content-Type header comes from getContentType(), set in
        // httpPost.
        return httpPost(url, new ByteArrayEntity(postData));
    }

    /**
     * get的方式提交数据
     *
     * @param url      请求url
     */
    public int get(String url, byte[]getData) {
        try {
            // Decodes the bytes as UTF-8 and appends them directly to url with no separator, so
            // the caller supplies any '?'. For example, url "base" with data "?a=1" requests
            // "base?a=1". A null url becomes "null" through String.valueOf.
            StringBuilder buf = new StringBuilder(String.valueOf(url)).append(new String(getData, "utf-8"));
            return httpGet(buf.toString());
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException("不支持的编码格式");
        }
    }

    /**
     * post的方式提交String
     *
     * @param url      请求url
     * @param postData postData
     */
    public int post(String url, String postData) {
        try {
            // The entity is encoded as UTF-8 and marked with a UTF-8 content encoding, while the
            // explicit Content-Type header still comes from getContentType().
            StringEntity entity = new StringEntity(postData, "utf-8");
            entity.setContentEncoding(CHARSET);
            return httpPost(url, entity);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException("不支持的编码格式");
        }
    }

    /**
     * get的方式提交String参数
     *
     * @param url     请求url
     * @param getData getData
     */
    public int get(String url, String getData) {
        // Same concatenation as the byte version, without decoding, so a null getData appends
        // "null".
        StringBuilder buf = new StringBuilder(String.valueOf(url)).append(getData);
        return httpGet(buf.toString());
    }

    /**
     * 得到HttpClient对象
     */
    protected synchronized HttpClient getClient() {
        // Together with synchronized, this early return ensures that concurrent first calls build
        // only one client.
        if (customerHttpClient != null) return customerHttpClient;
        BasicHttpParams params = new BasicHttpParams();
        // Timeouts are in milliseconds; the connect timeout is also used as the wait for a pooled
        // connection.
        HttpConnectionParams.setConnectionTimeout(params, getConnectTimeout());
        HttpConnectionParams.setSoTimeout(params, getReceiveTimeout());
        HttpProtocolParams.setVersion(params, HttpVersion.HTTP_1_1);
        // This is the default charset for content that names none; the string entities built in
        // post() carry UTF-8 themselves.
        HttpProtocolParams.setContentCharset(params, "ISO-8859-1");
        // Requests with a body send Expect: 100-continue and wait for the server's go-ahead before
        // sending the body.
        HttpProtocolParams.setUseExpectContinue(params, true);
        ConnManagerParams.setTimeout(params, getConnectTimeout());
        //是否带证书
        try {
            // A non-null store selects the custom-trust HTTPS branch, and null selects the
            // platform-default one.
            KeyStore keyStore = getKeyStore();
            if (keyStore != null) {//创建一个Https 客服端
                // The key store serves as the trust store for server certificates.
                SSLSocketFactory socketFactory = new SSLSocketFactory(keyStore);
                Log.e("DevTag", "=======keyStore!=null");
                // All four overloads delegate host-name checks to the browser-compatible verifier;
                // only the session variant logs the host first.
                socketFactory.setHostnameVerifier(new X509HostnameVerifier() {
                    @Override
                    public boolean verify(String host, SSLSession sess) {
                        Log.e("DevTag", "=======host" + host);
                        return SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, sess);
                    }

                    @Override
                    public void verify(String host, X509Certificate certificate) throws SSLException {
                        SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, certificate);
                    }

                    @Override
                    public void verify(String host, SSLSocket socket) throws IOException {
                        SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, socket);
                    }

                    @Override
                    public void verify(String host, String[] cns, String[] subjectAlts) throws SSLException {
                        SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER.verify(host, cns, subjectAlts);
                    }
                });
                // Registered on the default client's own scheme registry, where it replaces the
                // https entry and leaves plain http as it was.
                Scheme sch = new Scheme("https", socketFactory, 443);
                customerHttpClient = new DefaultHttpClient(params);
                customerHttpClient.getConnectionManager().getSchemeRegistry().register(sch);
            } else {
                //不带证书
                SSLSocketFactory sf = new SSLSocketFactoryEx(null);
                sf.setHostnameVerifier(SSLSocketFactory.BROWSER_COMPATIBLE_HOSTNAME_VERIFIER);
                SchemeRegistry schemeRegistry = new SchemeRegistry();
                schemeRegistry.register(new Scheme("http", PlainSocketFactory.getSocketFactory(), 80));
                schemeRegistry.register(new Scheme("https", sf, 443));
                // A thread-safe pool lets the one cached client serve requests from several
                // threads.
                ThreadSafeClientConnManager ccm = new ThreadSafeClientConnManager(params, schemeRegistry);
                customerHttpClient = new DefaultHttpClient(ccm, params);
            }
        } catch (Exception e) {
            e.printStackTrace();
            customerHttpClient = new DefaultHttpClient(params);
        }
        return customerHttpClient;
    }

    public void shutdownHttpClient() {
        // The field is not cleared here, so getClient() keeps returning this same client
        // afterwards.
        if (customerHttpClient != null && customerHttpClient.getConnectionManager() != null) {
            customerHttpClient.getConnectionManager().shutdown();
        }
    }

    protected byte[] getResponseData(HttpResponse response) throws IOException {
        HttpEntity entity = response.getEntity();
        InputStream is = entity.getContent();

        Header contentType = entity.getContentType();
        if (contentType != null) {
            HeaderElement values[] = contentType.getElements();
            if (values != null && values.length > 0) {
                NameValuePair param = values[0].getParameterByName("charset");
                if (param != null) {
                    String charset = param.getValue();
                }
            }
        }
        // The body is returned as raw bytes without charset conversion.
        return getResponseDataFromInputStream(is);
    }

    protected byte[] getResponseDataFromInputStream(InputStream is) throws IOException {
        // 512 is only the starting capacity; the buffer grows as chunks are appended.
        ByteArrayBuffer baf = new ByteArrayBuffer(512);
        try {
            int current = 0;
            byte[] b = null;
            //block
            while (true) {
                // Each read blocks until data arrives, the stream ends or the socket timeout
                // expires; -1 marks the end.
                b = new byte[1024];
                current = is.read(b);
                if (-1 == current)
                    break;
                baf.append(b, 0, current);
            }
        } catch (MalformedChunkCodingException e) {
            e.printStackTrace();
        }
        return baf.toByteArray();
    }

    private int httpGet(String url) {
        com.landicorp.android.eptapi.utils.Log.w("HttpSender", "服务器地址：" + url);
        HttpGet httpGet = new HttpGet(url);
        try {
            // Passes the response to the status check, and each checked failure is rethrown as
            // RuntimeException with its own message.
            return send(url, getClient().execute(httpGet));
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            throw new RuntimeException("请求不符合HTTP协议)");
        } catch (ParseException e) {
            e.printStackTrace();
            throw new RuntimeException("格式转换错");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("网络通信收发数据失败");
        }
    }

    /**
     * post方式提交数据
     */
    private int httpPost(String url, HttpEntity encoder) {
        HttpPost httpPost;
        try {
            httpPost = new HttpPost(url);
            httpPost.setHeader("Content-Type", getContentType());
            httpPost.setEntity(encoder);
            com.landicorp.android.eptapi.utils.Log.w("HttpSender", "服务器地址："+url);
            // EntityUtils.toString reads the entity for the log before it is sent; the byte and
            // string entities built by post() can be read again.
            com.landicorp.android.eptapi.utils.Log.w("HttpSender", "发送报文：" + EntityUtils.toString(encoder));
            return send(url, getClient().execute(httpPost));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            throw new RuntimeException("不支持的编码格式");
        } catch (ClientProtocolException e) {
            e.printStackTrace();
            throw new RuntimeException("请求不符合HTTP协议");
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException("发送数据失败");
        }
    }

    /**
     * 根据status代码拼接错误信息
     */
    protected String getErrorMessage(int status) {
        // Builds the status code as a prefix, then a fixed description; 404, for example, yields
        // the prefix with 404 followed by the not-found text.
        String eroMsg = "错误码" + status + " ";
        switch (status) {
            case 400:
                return eroMsg += "客户端请求有语法错误不能被服务器所理解";
            case 401:
                return eroMsg += "请求未经授权";
            case 403:
                return eroMsg += "服务器收到请求但是拒绝提供服务";
            case 404:
                return eroMsg += "请求资源不存在";
            case 500:
                return eroMsg += "服务器发生不可预期的错误";
            case 503:
                return eroMsg += "服务器当前不能处理客户端的请求";
            // Any status not listed here gets the generic connection-failure text.
            default:
                return eroMsg += "服务器链接失败";
        }
    }

    /**
     * Returning null selects the platform-default HTTPS path in getClient(), and a non-null store
     * becomes the https trust store.
     */
    public abstract KeyStore getKeyStore();

    public class SSLSocketFactoryEx extends SSLSocketFactory {

        /**
         * This initializer runs after super(truststore) and before the constructor body, and it
         * can throw the declared NoSuchAlgorithmException.
         */
        SSLContext sslContext = SSLContext.getInstance("TLS");

        public SSLSocketFactoryEx(KeyStore truststore)
                throws NoSuchAlgorithmException, KeyManagementException,
                KeyStoreException, UnrecoverableKeyException {
            super(truststore);

            TrustManagerFactory tmf = TrustManagerFactory.getInstance(
                    TrustManagerFactory.getDefaultAlgorithm());
            tmf.init(truststore);

            // No key managers are given, so no client certificate is presented; the trust managers
            // come from truststore, or from the platform default when truststore is null.
            sslContext.init(null, tmf.getTrustManagers(), null);
        }


        /**
         * Both overrides take sockets from this TLS context rather than the parent's, so its trust
         * settings apply; this variant wraps an already connected socket.
         */
        @Override
        public Socket createSocket(Socket socket, String host, int port,
                                   boolean autoClose) throws IOException, UnknownHostException {
            return sslContext.getSocketFactory().createSocket(socket, host,
                    port, autoClose);
        }

        @Override
        public Socket createSocket() throws IOException {
            return sslContext.getSocketFactory().createSocket();
        }
    }

}
