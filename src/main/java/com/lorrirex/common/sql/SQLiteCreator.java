/*
 * Describes an app database for DatabaseHelper: subclasses give the file name and the version, and
 * onCreate builds the tables in a new database.
 */
package com.lorrirex.common.sql;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

/**
 * 数据库的创建者：名称、版本和建表语句。
 */
public abstract class SQLiteCreator {

	/**
	 * 应用程序上下文对象。
	 */
	protected final Context mContext;

	protected SQLiteCreator(Context context) {
		mContext = context;
	}

	/**
	 * 返回数据库名称。
	 */
	public abstract String getName();

	/**
	 * 返回数据库的当前版本。
	 */
	public abstract int getVersion();

	/**
	 * 创建当前版本的全部数据表。
	 */
	public abstract void onCreate(SQLiteDatabase db);
}
