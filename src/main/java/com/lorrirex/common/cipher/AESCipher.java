/*
 * Binds BaseCipher to AES in ECB mode with PKCS5 padding, passing the key through unchanged.
 */
package com.lorrirex.common.cipher;

/**
 * AES加解密（AES/ECB/PKCS5Padding）。
 */
public class AESCipher extends BaseCipher {

	/**
	 * @param key 密钥。
	 * @param keyIsBase64 密钥是否为Base64编码。
	 */
	public AESCipher(String key, boolean keyIsBase64) {
		super("AES", "AES/ECB/PKCS5Padding", key, keyIsBase64);
	}
}
