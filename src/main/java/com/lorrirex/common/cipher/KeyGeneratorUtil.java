/*
 * Creates random symmetric keys through the JCA KeyGenerator and returns them Base64-encoded, the
 * form BaseCipher reads when keyIsBase64 is true.
 */
package com.lorrirex.common.cipher;

import android.util.Base64;

import com.lorrirex.common.enums.CipherKeySite;
import com.lorrirex.common.enums.CipherType;

import java.security.NoSuchAlgorithmException;

import javax.crypto.KeyGenerator;

/**
 * 密钥生成工具类。
 */
public final class KeyGeneratorUtil {

	private KeyGeneratorUtil() {
	}

	/**
	 * 随机生成指定算法的密钥。AES为128位，DES为56位，DESede取算法的默认长度。
	 * @param type 加解密算法。
	 * @return Base64编码（NO_WRAP）的密钥。
	 */
	public static String generateBase64Key(CipherType type) {
		try {
			KeyGenerator generator = KeyGenerator.getInstance(type.getName());
			if (type == CipherType.AES) {
				generator.init(CipherKeySite.KEYSITE128.value());
			} else if (type == CipherType.DES) {
				generator.init(CipherKeySite.KEYSITE56.value());
			}
			// For types other than AES and DES the generator is not initialised, so the provider's
			// default key size is used.
			return Base64.encodeToString(generator.generateKey().getEncoded(), Base64.NO_WRAP);
		} catch (NoSuchAlgorithmException e) {
			// An unknown algorithm name becomes an unchecked exception, so callers need no try
			// block.
			throw new IllegalArgumentException("No key generator for " + type, e);
		}
	}
}
