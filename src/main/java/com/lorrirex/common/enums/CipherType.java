/*
 * Pairs each cipher with a one-byte code and an algorithm name; valueOf(byte) decodes the code and
 * getName() gives the name string.
 */
package com.lorrirex.common.enums;

/**
 * 加解密算法。
 */
public enum CipherType {

	/**
	 * 无加解密算法。
	 */
	None((byte)0x00, ""),
	
	/**
	 * 采用DES加解密算法。
	 */
	DES((byte)0x01, "DES"),
	
	/**
	 * 采用AES加解密算法。
	 */
	AES((byte)0x03, "AES"),
	
	/**
	 * 采用DESede加解密算法。
	 */
	DESede((byte)0x05, "DESede");
	
	private byte mVale = 0x00;
	private String mName = "";

	private CipherType(byte vale, String name) {
		mVale = vale;
		mName = name;
	}

	/**
	 * Any code other than 0x01, 0x03 or 0x05 decodes to None, the same as 0x00.
	 */
	public static CipherType valueOf(byte value) {
		switch (value) {
		case 0x01:
			return DES;
		case 0x03:
			return AES;
		case 0x05:
			return DESede;
		case 0x00:
		default:
			return None;
		}
	}

	public final String getName() {
		return mName;
	}

	public final byte value() {
		return mVale;
	}

}
