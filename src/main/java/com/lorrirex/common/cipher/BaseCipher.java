/*
 * Turns strings into Base64 ciphertext and back, using a transformation chosen by a subclass. The
 * path is UTF-8 bytes, then the cipher, then Base64, and the reverse for decryption. Each call
 * builds a fresh Cipher from the stored key, so an instance holds no cipher state between calls.
 */
package com.lorrirex.common.cipher;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.SecretKeySpec;

/**
 * 对称加解密的基类：明文按UTF-8编码，密文为Base64字符串（NO_WRAP）。
 */
public abstract class BaseCipher {

	/**
	 * 算法名，例如"AES"。
	 */
	private final String mAlgorithm;

	/**
	 * 变换名，例如"AES/ECB/PKCS5Padding"。
	 */
	private final String mTransformation;

	/**
	 * 密钥字符串。
	 */
	private final String mKey;

	/**
	 * 密钥字符串是否为Base64编码；否则按UTF-8取字节。
	 */
	private final boolean mKeyIsBase64;

	protected BaseCipher(String algorithm, String transformation, String key, boolean keyIsBase64) {
		mAlgorithm = algorithm;
		mTransformation = transformation;
		mKey = key;
		mKeyIsBase64 = keyIsBase64;
	}

	/**
	 * 加密。
	 * @param data 明文。
	 * @return Base64编码的密文。
	 */
	public String encrypt(String data) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// PKCS5 padding always adds 1 to 16 bytes, so 5 bytes of text become 16 bytes of
		// ciphertext, which Base64 turns into 24 characters.
		byte[] out = init(Cipher.ENCRYPT_MODE).doFinal(data.getBytes("UTF-8"));
		return Base64.encodeToString(out, Base64.NO_WRAP);
	}

	/**
	 * 解密。
	 * @param data Base64编码的密文。
	 * @return 明文。
	 */
	public String decrypt(String data) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
		// Malformed Base64 makes Base64.decode throw IllegalArgumentException; a wrong key or
		// cut-off data usually shows up as BadPaddingException from doFinal.
		byte[] out = init(Cipher.DECRYPT_MODE).doFinal(Base64.decode(data, Base64.NO_WRAP));
		return new String(out, "UTF-8");
	}

	/**
	 * 密钥在使用时才解析，空密钥或错误密钥在加解密时才报错。
	 */
	private Cipher init(int mode) throws UnsupportedEncodingException, InvalidKeyException,
			NoSuchAlgorithmException, NoSuchPaddingException {
		// For AES the key bytes must number 16, 24 or 32, otherwise cipher.init throws
		// InvalidKeyException.
		byte[] key = mKeyIsBase64 ? Base64.decode(mKey, Base64.NO_WRAP) : mKey.getBytes("UTF-8");
		Cipher cipher = Cipher.getInstance(mTransformation);
		cipher.init(mode, new SecretKeySpec(key, mAlgorithm));
		return cipher;
	}
}
