/*
 * Connects SQLiteOpenHelper's lifecycle to the app. The name and version come from the
 * application's SQLiteCreator when the helper is built. onCreate hands table creation to that
 * creator, and onUpgrade asks the application for its updater each time.
 */
package com.lorrirex.common.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrirex.common.app.BaseApplication;

/**
 * 应用的数据库：名称、版本和建表来自应用的SQLiteCreator，升级来自应用的SQLiteUpdater。
 */
public final class DatabaseHelper extends SQLiteHelper {

	private static DatabaseHelper sInstance = null;

	private final BaseApplication mApp;
	private final SQLiteCreator mCreator;

	private DatabaseHelper(BaseApplication app, SQLiteCreator creator) {
		super(app, creator.getName(), creator.getVersion());
		mApp = app;
		mCreator = creator;
	}

	/**
	 * 返回应用程序的唯一实例（应用程序对象更换时重建，例如每个Robolectric测试）。
	 * @param context 上下文对象，其应用程序须为BaseApplication。
	 */
	public static synchronized DatabaseHelper getInstance(Context context) {
		// Throws ClassCastException if the application is not a BaseApplication.
		BaseApplication app = (BaseApplication) context.getApplicationContext();
		if (sInstance == null || sInstance.mApp != app) {
			sInstance = new DatabaseHelper(app, app.getSQLiteCreator());
		}
		return sInstance;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		mCreator.onCreate(db);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Android calls this when the stored version is lower than the version given to the
		// constructor, e.g. with 2 and 3.
		mApp.getSQLiteUpdater().upgrade(db, oldVersion, newVersion);
	}
}
