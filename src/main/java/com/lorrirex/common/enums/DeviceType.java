package com.lorrirex.common.enums;

/**
 * 客户端设备的类型。
 */
public enum DeviceType {

	/**
	 * Android手机。
	 */
	Android_Phone
}
