/*
 * Gives each file protection level a one-byte code, from 0x00 for Lowest to 0x02 for Highest, with
 * valueOf(byte) decoding it.
 */
package com.lorrirex.common.enums;

/**
 * 文件的安全级别。
 */
public enum FileSecurityLevel {
	
	/**
	 * 最低级别的安全保护。
	 */
	Lowest((byte)0x00),
	
	/**
	 * 中等级别的安全保护。
	 */
	Normal((byte)0x01),
	
	/**
	 * 最高级别的安全保护。
	 */
	Highest((byte)0x02);

	private byte mVale = 0;

	private FileSecurityLevel(byte vale) {
		mVale = vale;
	}

	public static FileSecurityLevel valueOf(byte value) {
		switch (value) {
		case 0x00:
			return Lowest;
		case 0x01:
			return Normal;
		case 0x02:
			return Highest;
		// Unknown codes fall back to Lowest.
		default:
			return Lowest;
		}
	}

	public final byte value() {
		return mVale;
	}
	
}
