/*
 * Extends the support FragmentActivity and hands lifecycle, key, configuration, new-intent and
 * receiver-registration calls to an ActivityImpl helper created in onCreate. needMoveTaskToBack
 * and needNotificationToBack are consulted only when that helper is built. Until onCreate has run,
 * the helper field is null, so no delegating method may be called earlier.
 */
package com.lorrirex.widget.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.KeyEvent;

import com.lorrirex.common.app.BaseApplication;

/**
 * FragmentActivity基类。
 */
public abstract class BaseFragmentActivity extends FragmentActivity {
	
	/**
	 * Activity公共行为的实现类对象。
	 */
	private IActivity mActivityImpl = null;

	/**
	 * Casts the Application, so it only works when the app's Application is a BaseApplication;
	 * otherwise it throws ClassCastException.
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

		// Both hooks are evaluated once here, and their answers stay fixed for this activity's
		// life.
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
		// Returns true as soon as the helper consumes the key, skipping the framework handler;
		// otherwise the framework's default handling decides.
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
		// The helper adds its entries to outState before the superclass saves the bundle.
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
	public Intent registerReceiver(BroadcastReceiver receiver,
			IntentFilter filter) {
		return mActivityImpl.registerReceiver(receiver, filter);
	}

}
