/*
 * Gives each client device kind a one-byte code; value() encodes it and valueOf(byte) decodes it.
 */
package com.lorrirex.common.enums;

/**
 * 客户端设备的类别。
 */
public enum DeviceCategory {
	
	/**
	 * 无效的客户端设备。
	 */
	None((byte)-1),
	
	/**
	 * 台式PC或笔记本电脑。
	 */
	PC((byte)1),
	
	/**
	 * 移动终端设备。
	 */
	Mobile((byte)2),
	
	/**
	 * Web客户端。
	 */
	Web((byte)4);

	private byte mVale = 0;

	private DeviceCategory(byte vale) {
		mVale = vale;
	}

	/**
	 * Codes other than 1, 2 and 4, such as 0 or 3, decode to None.
	 */
	public static DeviceCategory valueOf(byte value) {
		switch (value) {
		case 1:
			return PC;
		case 2:
			return Mobile;
		case 4:
			return Web;
		case -1:
		default:
			return None;
		}
	}

	public final byte value() {
		return mVale;
	}
	
}
