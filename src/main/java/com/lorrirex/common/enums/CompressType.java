/*
 * Pairs each compression mode with a one-byte code and a name; valueOf(byte) decodes the code back
 * to a constant.
 */
package com.lorrirex.common.enums;

/**
 * 压缩算法。
 */
public enum CompressType {
	
	/**
	 * 无数据压缩。
	 */
	None((byte)0x00, ""),
	
	/**
	 * 采用Zip压缩算法。
	 */
	Zip((byte)0x01, "Zip");

	private byte mVale = 0;
	private String mName = "";

	private CompressType(byte vale, String name) {
		mVale = vale;
		mName = name;
	}

	/**
	 * Every code but 0x01 decodes to None.
	 */
	public static CompressType valueOf(byte value) {
		switch (value) {
		case 0x01:
			return Zip;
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
