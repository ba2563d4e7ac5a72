/*
 * Single-key DES helpers: des encrypts and undes decrypts, both through crypt, which builds a new
 * cipher on each call.
 */
package com.landicorp.android.finance.transaction.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

/**
 * 单DES（ECB，无填充）加解密，数据长度须为8的倍数
 */
public class SecurityUtil {

	public static byte[] des(byte[] key, byte[] data) {
		return crypt(Cipher.ENCRYPT_MODE, key, data);
	}

	public static byte[] undes(byte[] key, byte[] data) {
		return crypt(Cipher.DECRYPT_MODE, key, data);
	}

	/**
	 * DESKeySpec reads the first 8 key bytes and fails on a shorter key; that, data not a multiple
	 * of 8, or any other error prints the trace and returns null.
	 */
	private static byte[] crypt(int mode, byte[] key, byte[] data) {
		try {
			Cipher cipher = Cipher.getInstance("DES/ECB/NoPadding");
			cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
			return cipher.doFinal(data);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}
	}
}
