/*
 * Runs one step of a database upgrade chain in which each step holds the step before it. upgrade
 * first recurses down to the first step, so steps run lowest first. Each step runs only if it
 * raises the version and stays within newVersion.
 */
package com.lorrirex.common.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库的一步升级。每一步可接在前一步之后，组成由低到高的升级链。
 */
public abstract class SQLiteUpdater {

	/**
	 * 前一步升级，第一步为null。
	 */
	private final SQLiteUpdater mPrevious;

	/**
	 * Starts a chain with no previous step; the context is not kept.
	 */
	protected SQLiteUpdater(Context context) {
		mPrevious = null;
	}

	protected SQLiteUpdater(SQLiteUpdater previous) {
		mPrevious = previous;
	}

	/**
	 * 返回本步升级到的版本。
	 */
	public abstract int getVersion();

	/**
	 * 执行本步升级。
	 * @param db 数据库。
	 * @param oldVersion 升级前的版本。
	 * @param newVersion 目标版本。
	 * @return 本步升级到的版本。
	 */
	public abstract int onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion);

	/**
	 * 按升级链从低到高执行oldVersion之后、不超过newVersion的各步。
	 * @return 升级后的版本。
	 */
	public final int upgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		int version = oldVersion;
		if (mPrevious != null) {
			version = mPrevious.upgrade(db, oldVersion, newVersion);
		}
		// Example: steps 2, 3 and 4 are chained, with oldVersion 1 and newVersion 3. Steps 2 and 3
		// run and return 3, and step 4 is skipped because 4 > 3, so the result is 3.
		if (version < getVersion() && getVersion() <= newVersion) {
			version = onUpgrade(db, version, newVersion);
		}
		return version;
	}
}
