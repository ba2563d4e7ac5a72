/*
 * Stateless static helper. Callers pass the request parameters and the merchant key and get back
 * the uppercase signature text, or an empty string when encoding throws.
 */
package com.solrinix.app.pos.util;

import com.solrinix.app.utils.ZCUtils;

import java.util.Map;
import java.util.TreeMap;

/**
 * 收单请求签名：参数按名称升序以 name=value&... 拼接（空值不参与），末尾加 key=商户密钥，取 MD5 大写。
 */
public class SignUtil {

    public static String getSign(Map<String, String> map, String key) {
        StringBuilder sb = new StringBuilder();
        // Copying into a TreeMap sorts the keys without changing the caller's map. For example,
        // {b=2, a=1, c=""} gives "a=1&b=2&key=K".
        for (Map.Entry<String, String> e : new TreeMap<>(map).entrySet()) {
            if (e.getValue() != null && !e.getValue().isEmpty()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
        }
        sb.append("key=").append(key);
        try {
            return ZCUtils.encode(sb.toString()).toUpperCase();
        } catch (Exception e) {
            // Failure is reported as an empty string, never as an exception.
            return "";
        }
    }
}
