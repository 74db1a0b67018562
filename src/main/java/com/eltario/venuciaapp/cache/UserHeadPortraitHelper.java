package com.eltario.venuciaapp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltario.venuciaapp.model.UserHeadPortraitBean;
import com.lorrirex.common.app.BaseApplication;
import com.lorrirex.common.log.Logger;
import com.lorrirex.common.sql.SQLiteHelper;
import com.lorrirex.common.util.DateUtil;

import java.text.SimpleDateFormat;

public class UserHeadPortraitHelper {
	private final static String TAG = UserHeadPortraitHelper.class.getSimpleName();
	private final SQLiteHelper dbHelper;

	/**
	 * The application context must be a BaseApplication, otherwise the cast throws.
	 */
	public UserHeadPortraitHelper(Context context) {
		BaseApplication app = ((BaseApplication) context.getApplicationContext());
		dbHelper = app.getSQLiteHelper();
	}

	/**
	 * 根据Vin判断是否存在信息
	 * 
	 * @param vin
	 */
	private boolean existsByVin(String vin) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("T_Table_user_headprotrail", new String[] { "ID", "vin_value", "url",
					"create_time" }, "vin_value" + "=? ", new String[] { vin }, null, null, null);
			// True only for exactly one matching row. Duplicates count as absent, so save adds
			// another row.
			if (null != cursor && cursor.getCount() == 1 && cursor.moveToFirst()) {
				return true;
			} else {
				return false;
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}

	/**
	 * 删除所有头像记录
	 */
	public final long deleteAll() {
		// A null where clause removes every row. The number of rows deleted is returned.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			return db.delete("T_Table_user_headprotrail", null, null);
		} finally {
		}
	}

	/**
	 * 保存或更新数据
	 * 
	 * @param header
	 */
	public final long save(UserHeadPortraitBean header) {
		// Returns the update's row count when the VIN exists, otherwise the new row id, or -1 if
		// the insert fails.
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		db.beginTransaction();
		long id;
		try {
			if (existsByVin(header.getVinValue())) {
				ContentValues values = new ContentValues();
				values.put("vin_value", header.getVinValue());
				values.put("url", header.getUrl());
				values.put("create_time",
						DateUtil.formatDate(header.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")));
				id = db.update("T_Table_user_headprotrail", values, "vin_value" + " = ? ",
						new String[] { header.getVinValue() });
			} else {
				ContentValues values = new ContentValues();
				values.put("vin_value", header.getVinValue());
				values.put("url", header.getUrl());
				values.put("create_time",
						DateUtil.formatDate(header.getCreateTime(), new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS")));
				id = db.insert("T_Table_user_headprotrail", null, values);
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return id;
	}

	/**
	 * 根据车架号，查询当前车辆的头像图片
	 * 
	 * @param vin
	 */
	public final UserHeadPortraitBean queryByVin(String vin) {
		Cursor cursor = null;
		UserHeadPortraitBean header = new UserHeadPortraitBean();
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		try {
			cursor = db.query("T_Table_user_headprotrail", new String[] { "vin_value", "url" },
					"vin_value" + "=? ", new String[] { vin }, null, null, null);
			if (null == cursor) {
				return null;
			}
			// Returns null when no row or more than one row matches. Only vin_value and url are
			// filled, and create_time is not read.
			if (cursor.getCount() == 1 && cursor.moveToFirst()) {
				header.setVinValue(cursor.getString(0));
				header.setUrl(cursor.getString(1));
			} else {
				return null;
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return header;

	}

	public final void close() {
		try {
			// Errors while closing are logged and not rethrown.
			dbHelper.close();
		} catch (Exception e) {
			Logger.e(TAG, "", e);
		}
	}
}
