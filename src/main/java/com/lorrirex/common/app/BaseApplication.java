/*
 * Base for the app's Application class. Subclasses supply identity and database parts. onCreate
 * stores the device token in DataManager and starts tracking every live activity, so that exit can
 * finish them all. The logged-in user id and text are plain fields that live as long as the
 * process.
 */
package com.lorrirex.common.app;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Bundle;
import android.os.Process;
import android.provider.Settings;

import com.lorrirex.common.data.DataManager;
import com.lorrirex.common.enums.DeviceType;
import com.lorrirex.common.sql.SQLiteCreator;
import com.lorrirex.common.sql.SQLiteHelper;
import com.lorrirex.common.sql.SQLiteUpdater;

import java.util.ArrayList;
import java.util.List;

/**
 * Application基类：应用信息、数据库、当前登录用户和退出。
 */
public abstract class BaseApplication extends Application {

	/**
	 * 当前登录用户的账号。
	 */
	private String mUserId = "";

	/**
	 * 当前登录用户的文本描述。
	 */
	private String mUserText = "";

	/**
	 * 已创建且未销毁的Activity，退出时逐个结束。
	 */
	private final List<Activity> mActivities = new ArrayList<Activity>();

	/**
	 * 返回设备类型。
	 */
	public abstract DeviceType getDeviceType();

	/**
	 * 返回应用图标的资源编号。
	 */
	public abstract int getIcon();

	/**
	 * 返回应用名称。
	 */
	public abstract String getName();

	/**
	 * 返回数据库的创建者。
	 */
	public abstract SQLiteCreator getSQLiteCreator();

	/**
	 * 返回数据库连接的帮助类。
	 */
	public abstract SQLiteHelper getSQLiteHelper();

	/**
	 * 返回数据库的升级链（最后一步）。
	 */
	public abstract SQLiteUpdater getSQLiteUpdater();

	@Override
	public void onCreate() {
		super.onCreate();
		// 设备标识：每次安装固定（ANDROID_ID），取不到时为空串
		String token = Settings.Secure.getString(getContentResolver(), Settings.Secure.ANDROID_ID);
		// A null ANDROID_ID is stored as an empty string, so DataManager never receives null here.
		DataManager.getInstance().setDeviceToken(token == null ? "" : token);
		// Only the created and destroyed callbacks do work; together they keep mActivities equal
		// to the activities between those two events.
		registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
			@Override
			public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
				mActivities.add(activity);
			}

			@Override
			public void onActivityDestroyed(Activity activity) {
				mActivities.remove(activity);
			}

			@Override
			public void onActivityStarted(Activity activity) {
			}

			@Override
			public void onActivityResumed(Activity activity) {
			}

			@Override
			public void onActivityPaused(Activity activity) {
			}

			@Override
			public void onActivityStopped(Activity activity) {
			}

			@Override
			public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
			}
		});
	}

	/**
	 * 返回当前登录用户的账号。
	 */
	public String getLoginUserId() {
		return mUserId;
	}

	/**
	 * 设置当前登录用户的账号。
	 */
	public void setUserId(String userId) {
		mUserId = userId;
	}

	/**
	 * 返回当前登录用户的文本描述。
	 */
	public String getUserText() {
		return mUserText;
	}

	/**
	 * 设置当前登录用户的文本描述。
	 */
	public void setUserText(String userText) {
		mUserText = userText;
	}

	/**
	 * 退出应用：结束所有Activity，然后结束进程（在Robolectric中不结束进程）。
	 * @param activity 发起退出的Activity，可为null。
	 */
	public void exit(Activity activity) {
		if (activity != null) {
			activity.finish();
		}
		// Iterates over a copy so that removals made by onActivityDestroyed during the loop cannot
		// change the list being walked.
		for (Activity a : new ArrayList<Activity>(mActivities)) {
			a.finish();
		}
		// Under Robolectric the process is left running so the test runner keeps going; otherwise
		// the process is killed and the JVM exits, so nothing after this call runs.
		if (!"robolectric".equals(Build.FINGERPRINT)) {
			Process.killProcess(Process.myPid());
			System.exit(0);
		}
	}
}
