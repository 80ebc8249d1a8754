/*
 * Encrypts bytes with DES in ECB mode with PKCS5 padding and returns Base64 text; decryption turns
 * such text back into a UTF-8 string. Each call builds its own Cipher from the key bytes.
 */
package com.quadazo.zanwogirl.util.jiami;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

import android.util.Base64;

/**
 * DES加解密（DES/ECB/PKCS5Padding），密文以Base64文本传输
 */
public class DesUtil {

	/**
	 * 加密，返回Base64文本
	 */
	public String encrypt(byte[] data, byte[] key) throws Exception {
		return Base64.encodeToString(cipher(Cipher.ENCRYPT_MODE, key).doFinal(data), Base64.DEFAULT);
	}

	/**
	 * 解密Base64文本，返回UTF-8明文
	 */
	public String decrypt(String text, String key) throws Exception {
		// decrypt takes the key as the UTF-8 bytes of a string, while encrypt takes raw bytes.
		byte[] plain = cipher(Cipher.DECRYPT_MODE, key.getBytes("UTF-8")).doFinal(
				Base64.decode(text, Base64.DEFAULT));
		return new String(plain, "UTF-8");
	}

	private static Cipher cipher(int mode, byte[] key) throws Exception {
		Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
		// DESKeySpec uses the first 8 key bytes and throws InvalidKeyException when fewer are
		// given.
		cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
		return cipher;
	}
}
