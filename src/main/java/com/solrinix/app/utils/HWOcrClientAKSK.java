package com.solrinix.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Client of Huawei Cloud OCR with access-key/secret-key authentication: posts the picture (Base64
 * JPEG in "image", with the extra params) to https://ocr.{region}.myhuaweicloud.com{uriPath},
 * signed with SDK-HMAC-SHA256, and hands the answer to the OkHttp callback.
 */
public class HWOcrClientAKSK {
    /**
     * One OkHttp client is shared by all instances, so calls reuse its connection pool and
     * threads.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private final String ak;
    private final String sk;
    private final String host;

    public HWOcrClientAKSK(Context context, String ak, String sk, String region) {
        this.ak = ak;
        this.sk = sk;
        // The host is built from the region, e.g. region "r" gives "ocr.r.myhuaweicloud.com". The
        // same text is signed and used in the URL.
        this.host = "ocr." + region + ".myhuaweicloud.com";
    }

    public void requestOcrAkskService(String uriPath, Bitmap bitmap, JSONObject params, Callback callback) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        // This adds "image" to the caller's own JSONObject. NO_WRAP keeps the Base64 text free of
        // line breaks.
        params.put("image", Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP));
        String body = params.toString();
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.US);
        // The timestamp is UTC with Locale.US digits. The same text goes into X-Sdk-Date and the
        // string to sign, and the two must match.
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        String date = format.format(new Date());
        String contentType = "application/json";
        // These names must stay lowercase, sorted, and listed in the same order as the header
        // lines in canonicalRequest.
        String signedHeaders = "content-type;host;x-sdk-date";
        // Only the signed path gets a closing "/", e.g. "/a/b" is signed as "/a/b/", while the URL
        // below keeps uriPath as given.
        String canonicalUri = uriPath.endsWith("/") ? uriPath : uriPath + "/";
        String canonicalRequest = "POST\n" + canonicalUri + "\n\n"
                + "content-type:" + contentType + "\nhost:" + host + "\nx-sdk-date:" + date + "\n\n"
                + signedHeaders + "\n" + sha256Hex(body.getBytes(StandardCharsets.UTF_8));
        String stringToSign = "SDK-HMAC-SHA256\n" + date + "\n" + sha256Hex(canonicalRequest.getBytes(StandardCharsets.UTF_8));
        String authorization = "SDK-HMAC-SHA256 Access=" + ak + ", SignedHeaders=" + signedHeaders + ", Signature=" + hmacHex(stringToSign);
        Request request = new Request.Builder()
                .url("https://" + host + uriPath)
                .header("X-Sdk-Date", date)
                .header("Authorization", authorization)
                .post(RequestBody.create(MediaType.parse(contentType), body.getBytes(StandardCharsets.UTF_8)))
                .build();
        // The callback is called on an OkHttp worker thread, not the main thread.
        CLIENT.newCall(request).enqueue(callback);
    }

    private static String hex(byte[] bytes) {
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Negative bytes still print as two digits, e.g. -1 gives "ff".
            sb.append(String.format("%02x", b));
        }
        return sb.toString();
    }

    private static String sha256Hex(byte[] data) {
        try {
            return hex(MessageDigest.getInstance("SHA-256").digest(data));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private String hmacHex(String data) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(sk.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
            return hex(mac.doFinal(data.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
