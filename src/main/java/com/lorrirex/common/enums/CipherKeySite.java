/*
 * Maps key lengths in bits to constants; value() returns the bits and valueOf(int) maps them back.
 */
package com.lorrirex.common.enums;

/**
 * 加解密密钥长度。
 */
public enum CipherKeySite {
	
	/**
	 * 56-Bit加密,DES/DESede加密算法的密匙长度。
	 */
	KEYSITE56(56),
	
	/**
	 * 128-Bit加密，AES加密算法的密匙长度。
	 */
	KEYSITE128(128),
	
	/**
	 * 192-Bit加密，AES加密算法的密匙长度。
	 */
	KEYSITE192(192),
	
	/**
	 * 256-Bit加密，AES加密算法的密匙长度。
	 */
	KEYSITE256(256);

	private int mVale = 128;

	private CipherKeySite(int vale) {
		mVale = vale;
	}

	/**
	 * Unlisted lengths fall back to KEYSITE128, so valueOf(64).value() returns 128.
	 */
	public static CipherKeySite valueOf(int value) {
		switch (value) {
		case 56:
			return KEYSITE56;
		case 128:
			return KEYSITE128;
		case 192:
			return KEYSITE192;
		case 256:
			return KEYSITE256;
		default:
			return KEYSITE128;
		}
	}

	public final int value() {
		return mVale;
	}
	
}
