/*
 * Splash handler that reacts only to message 100: it opens the guide screen when the user
 * preference asks for it, otherwise the main tabs, then finishes the splash.
 */
package com.eltario.venuciaapp.ui;

import android.os.Handler;
import android.os.Message;

/**
 * 启动页跳转Handler
 * 
 */
final class SplashHandler extends Handler {
	
	final SplashActivity activity;
	
	SplashHandler(SplashActivity splashActivity){
		activity = splashActivity;
		
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 100:
			// 是否需要显示新手引导页面
			if (activity.app.getUserPrefs().shouldShowGuide()) {
				activity.openActivity(GuideActivity.class);
			} else {
				activity.openActivity(MainTabActivity.class);
			}
			activity.finish();
			break;
		}
	}

}
