/*
 * Base activity that forwards lifecycle, key, configuration, intent and receiver-registration
 * calls to an ActivityImpl helper built in onCreate. Subclasses shape that helper by overriding
 * needMoveTaskToBack and needNotificationToBack, which are read once at creation. Because the
 * helper is only set in onCreate, calling any delegating method before super.onCreate in a
 * subclass finds it null.
 */
package com.lorrirex.widget.app;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lorrirex.common.app.BaseApplication;

/**
 * Activity基类。
 */
public abstract class BaseActivity extends Activity {
	
	/**
	 * Activity公共行为的实现类对象。
	 */
	private IActivity mActivityImpl = null;

	/**
	 * Casts the Application, so it throws ClassCastException unless the app's Application is a
	 * BaseApplication.
	 */
	protected BaseApplication getBaseApplication() {
		return (BaseApplication) getApplication();
	}
	
	/**
	 * 返回当前登录用户的账号。
	 * @return 当前登录用户的账号。
	 */
	protected String getLoginUserId() {
		return mActivityImpl.getUserId();
	}
	
	/**
	 * 返回当前登录用户的文本描述。
	 * @return 当前登录用户的文本描述。
	 */
	protected String getUserText() {
		return mActivityImpl.getUserText();
	}
	
	/**
	 * 将当前任务移至后台。
	 */
	protected void moveTaskToBack() {
		mActivityImpl.moveTaskToBack();
	}

	/**
	 * 是否需要处理BACK键。
	 * @return 默认为false。
	 */
	protected boolean needMoveTaskToBack() {
		return false;
	}
	
	/**
	 * 是否需要接收系统通知。
	 * @return 默认为true。
	 */
	protected boolean needNotificationToBack() {
		return true;
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);

		mActivityImpl.onConfigurationChanged(newConfig);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The two hooks are sampled once here, so subclass overrides must give their answer
		// without depending on state set after super.onCreate.
		mActivityImpl = new ActivityImpl(this, needMoveTaskToBack(), needNotificationToBack());
		mActivityImpl.onCreate(savedInstanceState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mActivityImpl.onDestroy();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The helper gets first claim on the key; only when it returns false does the platform's
		// default handling run.
		if (mActivityImpl.onKeyDown(keyCode, event)) {
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);

		mActivityImpl.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();

		mActivityImpl.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();

		mActivityImpl.onResume();
	}
	
	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// The helper writes into outState before the superclass saves the bundle.
		mActivityImpl.onSaveInstanceState(outState);

		super.onSaveInstanceState(outState);
	}
	
	@Override
	protected void onStart() {
		super.onStart();
		
		mActivityImpl.onStart();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
		
		mActivityImpl.onStop();
	}
	
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		// Receivers are registered through the helper rather than straight with the platform.
		return mActivityImpl.registerReceiver(receiver, filter);
	}

}
