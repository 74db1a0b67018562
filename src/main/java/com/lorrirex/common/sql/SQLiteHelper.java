/*
 * Narrows SQLiteOpenHelper's constructor to a name and a version, always passing a null cursor
 * factory so the default cursors are used.
 */
package com.lorrirex.common.sql;

import android.content.Context;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库连接的帮助类。
 */
public abstract class SQLiteHelper extends SQLiteOpenHelper {

	protected SQLiteHelper(Context context, String name, int version) {
		super(context, name, null, version);
	}
}
