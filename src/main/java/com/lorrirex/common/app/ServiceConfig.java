/*
 * Holds the router address and session values in a process-wide singleton, created on the first
 * getInstance call. getInstance is synchronized, so concurrent first calls share one instance. Its
 * context argument is not read.
 */
package com.lorrirex.common.app;

import android.content.Context;

/**
 * 数据服务的连接配置：路由地址和当前会话。
 */
public final class ServiceConfig {

	private static ServiceConfig sInstance = null;

	private String mRouterIP;
	private int mRouterPort;
	private String mUserId;
	private String mDynamicKey;

	private ServiceConfig() {
	}

	public static synchronized ServiceConfig getInstance(Context context) {
		if (sInstance == null) {
			sInstance = new ServiceConfig();
		}
		return sInstance;
	}

	public void setRouterIP(String routerIP) {
		mRouterIP = routerIP;
	}

	public void setRouterPort(int routerPort) {
		mRouterPort = routerPort;
	}

	public void setUserId(String userId) {
		mUserId = userId;
	}

	public void setDynamicKey(String dynamicKey) {
		mDynamicKey = dynamicKey;
	}
}
