/*
 * Holds behaviour shared by activities through IActivity. The user id and text come from a
 * BaseApplication, the BACK key can optionally move the task to the background, and receivers are
 * registered on the base context. The lifecycle callbacks are empty here, so an activity gains
 * nothing from forwarding them unless a subclass fills them in.
 */
package com.lorrirex.widget.app;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;

import com.lorrirex.common.app.BaseApplication;

/**
 * Activity公共行为的实现类。
 */
public class ActivityImpl implements IActivity {

	private final Activity mActivity;

	/**
	 * 是否由BACK键将任务移至后台。
	 */
	private final boolean mNeedMoveTaskToBack;

	/**
	 * 是否需要接收系统通知（本应用的Activity均为false，目前未使用）。
	 */
	private final boolean mNeedNotificationToBack;

	public ActivityImpl(Activity activity, boolean needMoveTaskToBack, boolean needNotificationToBack) {
		mActivity = activity;
		mNeedMoveTaskToBack = needMoveTaskToBack;
		mNeedNotificationToBack = needNotificationToBack;
	}

	private BaseApplication getApp() {
		Application app = mActivity.getApplication();
		// Any other Application type yields null, and the user getters then return an empty string
		// instead of failing.
		return app instanceof BaseApplication ? (BaseApplication) app : null;
	}

	@Override
	public String getUserId() {
		BaseApplication app = getApp();
		return app == null ? "" : app.getLoginUserId();
	}

	@Override
	public String getUserText() {
		BaseApplication app = getApp();
		return app == null ? "" : app.getUserText();
	}

	@Override
	public void moveTaskToBack() {
		// true moves the task back even when this activity is not the root of its task.
		mActivity.moveTaskToBack(true);
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
	}

	@Override
	public void onDestroy() {
	}

	/**
	 * @return 需要处理BACK键时将任务移至后台并返回true，否则返回false。
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only BACK is consumed, and only when the flag is set. Returning false leaves every other
		// key to the activity's own handling.
		if (mNeedMoveTaskToBack && keyCode == KeyEvent.KEYCODE_BACK) {
			moveTaskToBack();
			return true;
		}
		return false;
	}

	@Override
	public void onNewIntent(Intent intent) {
	}

	@Override
	public void onPause() {
	}

	@Override
	public void onResume() {
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onStart() {
	}

	@Override
	public void onStop() {
	}

	/**
	 * 通过Activity的基础上下文注册，而不是Activity自身的registerReceiver（它委托到这里）。
	 * 注册在同一上下文上，Activity的unregisterReceiver可以注销。
	 */
	@Override
	public Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		Context base = mActivity.getBaseContext();
		// From Android 13 (API 33), a receiver registered at run time must state whether it is
		// exported. Older versions only have the two-argument call.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			return base.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
		}
		return base.registerReceiver(receiver, filter);
	}
}
