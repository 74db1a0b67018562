/*
 * Lists the Activity callbacks and helpers that activities forward to one shared implementation.
 * This keeps lifecycle hooks, key handling, user lookup and receiver registration in one class
 * instead of in each activity.
 */
package com.lorrirex.widget.app;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.KeyEvent;

/**
 * Activity公共行为的接口，由BaseActivity和BaseFragmentActivity委托调用。
 */
public interface IActivity {

	String getUserId();

	String getUserText();

	void moveTaskToBack();

	void onConfigurationChanged(Configuration newConfig);

	void onCreate(Bundle savedInstanceState);

	void onDestroy();

	boolean onKeyDown(int keyCode, KeyEvent event);

	void onNewIntent(Intent intent);

	void onPause();

	void onResume();

	void onSaveInstanceState(Bundle outState);

	void onStart();

	void onStop();

	Intent registerReceiver(BroadcastReceiver receiver, IntentFilter filter);
}
