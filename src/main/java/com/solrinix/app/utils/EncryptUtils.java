/*
 * Encrypts and decrypts strings with DES in CBC mode with PKCS5 padding, using the key bytes as
 * both the key and the IV; ciphertext travels as BASE64 text.
 */
package com.solrinix.app.utils;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class EncryptUtils {

    /**
     * DES 加密
     *
     * @param message 明文
     * @param key     加密key
     * @return String
     */
    public static String encryptDES(String message, String key) throws Exception {
        String result = "";
        byte[] byteResult = null;

        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        // DESKeySpec reads the first 8 bytes and throws for shorter keys, and the IV below must be
        // exactly 8 bytes, so the key must be 8 bytes long.
        DESKeySpec desKeySpec = new DESKeySpec(key.getBytes("UTF-8"));

        SecretKeyFactory secretKeyFactory = SecretKeyFactory.getInstance("DES");
        SecretKey secretKey = secretKeyFactory.generateSecret(desKeySpec);

        IvParameterSpec iv = new IvParameterSpec(key.getBytes());
        cipher.init(Cipher.ENCRYPT_MODE, secretKey, iv);

        byteResult = cipher.doFinal(message.getBytes("UTF-8"));

        result = new String(BASE64.encode(byteResult));

        return result;
    }


    public static String decryptDES(String message, String key) throws Exception {
        IvParameterSpec zeroIv = new IvParameterSpec(key.getBytes());
        SecretKeySpec secretKeySpec = new SecretKeySpec(key.getBytes(), "DES");
        Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, zeroIv);

        byte[] result = cipher.doFinal(BASE64.decode(message.toCharArray()));

        // Bytes are turned back into text with the platform default charset.
        return new String(result);
    }
}
