/*
 * Keeps the list of downloaded cities in the SQLite table T_Table_city_download, using the helper
 * held by the application object. saveCities writes a batch in one transaction. It uses
 * existsByMappingId on each entry's MAPPING_ID to choose between insert and update, then stores
 * the save time in ConfigStore under CITY_LAST_UPDATED_DATE. getCities reads every row back as a
 * string map sorted by city name, and the two hasNo methods report whether the table holds any
 * row.
 */
package com.eltario.venuciaapp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.util.CommonUtil;
import com.lorrirex.common.app.BaseApplication;
import com.lorrirex.common.log.Logger;
import com.lorrirex.common.sql.SQLiteHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Properties;

/**
 * 取得已下载城市信息类
 */
public final class CityDownloadCache {
    private final SQLiteHelper dbHelper;
    private Context context = null;

    /**
     * The application context must be a BaseApplication, or the cast below throws
     * ClassCastException; all methods here use the helper it supplies.
     */
    public CityDownloadCache(Context context) {
        this.context = context;
        // 获取数据库连接
        dbHelper = ((BaseApplication) context.getApplicationContext()).getSQLiteHelper();
    }

    /**
     * 判断是否存在相同城市
     *
     * @param mapping_id mapping_id
     * @return true 已经存在相同城市 false 不存在相同城市
     */
    private boolean existsByMappingId(String mapping_id) {
        boolean result = false;
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // 执行查询
        Cursor cursor = null;
        try {
            // Only MAPPING_ID is matched and the projected columns are never read. The result is
            // true only when exactly one row carries the id, so zero or several matches give
            // false.
            cursor = db.query("T_Table_city_download", new String[]{"ID", "PROVINCE_NAME", "CITY_NAME"}, "MAPPING_ID=? ", new String[]{mapping_id}, null, null, null);
            // 判断读取结果
            if (null != cursor && 1 == cursor.getCount() && cursor.moveToFirst()) {
                result = true;
            }
        } finally {
            // Closed in finally so the cursor is released even when the query throws.
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    /**
     * 批量插入已经下载城市
     *
     * @param cities 城市列表
     * @return 最后插入的行号，最后一条为更新时返回-1
     */
    public long saveCities(ArrayList<HashMap<String, String>> cities) {
        // 取得数据库连接
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        // Stays -1 when the list is empty or the last entry updated a row. After an insert it
        // holds that row's id, or -1 if the insert failed. For three cities whose last one is new,
        // the new row's id is returned.
        long rowid = -1;
        // 开始事务
        db.beginTransaction();
        try {
            HashMap<String, String> map;
            for (Iterator<HashMap<String, String>> iter = cities.iterator(); iter.hasNext(); ) {
                map = iter.next();
                ContentValues values = new ContentValues();
                values.put("MAPPING_ID", map.get("MAPPING_ID"));
                values.put("HEAD_LETTER", map.get("HEAD_LETTER"));
                values.put("PROVINCE_NAME", map.get("PROVINCE_NAME"));
                values.put("CITY_NAME", map.get("CITY_NAME"));
                values.put("AREA_CODE", map.get("AREA_CODE"));
                values.put("LAST_UPDATED_DATE", map.get("LAST_UPDATED_DATE"));
                values.put("CACHE_FLAG", map.get("CACHE_FLAG"));


                // 判断是否存在相同的城市
                if (!existsByMappingId(map.get("MAPPING_ID"))) {
                    rowid = db.insert("T_Table_city_download", null, values);
                } else {
                    SQLiteDatabase readableDb = dbHelper.getReadableDatabase();

                    // Overwrites every listed column of the rows whose MAPPING_ID matches, with
                    // the same values an insert would use.
                    ContentValues v = new ContentValues();
                    v.put("MAPPING_ID", map.get("MAPPING_ID"));
                    v.put("HEAD_LETTER", map.get("HEAD_LETTER"));
                    v.put("PROVINCE_NAME", map.get("PROVINCE_NAME"));
                    v.put("CITY_NAME", map.get("CITY_NAME"));
                    v.put("AREA_CODE", map.get("AREA_CODE"));
                    v.put("LAST_UPDATED_DATE", map.get("LAST_UPDATED_DATE"));
                    v.put("CACHE_FLAG", map.get("CACHE_FLAG"));

                    readableDb.update("T_Table_city_download", v, "MAPPING_ID = ? ", new String[]{map.get("MAPPING_ID")});
                    // An update yields no row id, so the result is reset to -1 even if an earlier
                    // entry was inserted.
                    rowid = -1;
                }
            }
            // The timestamp is saved on every call, even for an empty list, before the transaction
            // is marked successful. If mergeProperties throws, endTransaction rolls back every row
            // written in this call.
            ConfigStore config = ConfigStore.getInstance(context);
            Properties properties = new Properties();
            properties.setProperty("CITY_LAST_UPDATED_DATE", CommonUtil.formatSlashDateTime(new Date()));
            config.mergeProperties(properties);
            // 标记成功后提交事务
            db.setTransactionSuccessful();
        } finally {
            // 结束事务
            db.endTransaction();
        }
        return rowid;
    }

    /**
     * 取得已下载城市信息
     *
     * @return 已下载城市列表
     */
    public ArrayList<HashMap<String, String>> getCities() {
        ArrayList<HashMap<String, String>> cities = new ArrayList<HashMap<String, String>>();
        // 取得数据库连接
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        // 执行查询
        try {
            // Sorted by CITY_NAME. ID at index 0 is fetched but not copied, so indexes 1 to 7
            // follow the projection order.
            cursor = db.query("T_Table_city_download", new String[]{"ID", "MAPPING_ID", "HEAD_LETTER", "PROVINCE_NAME", "CITY_NAME", "AREA_CODE", "LAST_UPDATED_DATE", "CACHE_FLAG"}, null, null, null, null, "CITY_NAME");

            // 做成数据一览
            while (null != cursor && cursor.moveToNext()) {
                HashMap<String, String> map = new HashMap<String, String>();
                map.put("MAPPING_ID", cursor.getString(1));
                map.put("HEAD_LETTER", cursor.getString(2));
                map.put("PROVINCE_NAME", cursor.getString(3));
                map.put("CITY_NAME", cursor.getString(4));
                map.put("AREA_CODE", cursor.getString(5));
                map.put("LAST_UPDATED_DATE", cursor.getString(6));
                map.put("CACHE_FLAG", cursor.getString(7));
                cities.add(map);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return cities;
    }

    /**
     * 判断已下载城市表中是否无数据
     *
     * @return true:表中无数据 false:表中有数据
     */
    public boolean hasNoCityRecords() {

        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // 执行查询
            cursor = db.query("T_Table_city_download", new String[]{"ID", "CITY_NAME"}, null, null, null, null, null);

            // Any first row means the table has data; returning inside try still runs the finally
            // that closes the cursor.
            if (null != cursor && cursor.moveToFirst()) {
                return false;
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return true;
    }


    /**
     * 在表存在的前提下，判断表中是否存在数据
     *
     * @return true:表中无数据 false:表中有数据
     */
    public boolean hasNoCityRowsAll() {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // 执行查询
            cursor = db.query("T_Table_city_download", new String[]{"ID", "CITY_NAME"}, " 1 = 1 ", null, null, null, null);

            // ' 1 = 1 ' matches every row, so this gives the same answer as hasNoCityRecords. A
            // missing table makes the query throw rather than return true.
            if (null != cursor && cursor.moveToNext()) {
                return false;
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return true;
    }


    /**
     * 关闭数据库连接
     */
    public void close() {
        try {
            // A failure while closing is only logged, so close never throws to its caller.
            dbHelper.close();
        } catch (Exception e) {
            Logger.e("CityDownloadHelper", "", e);
        }
    }
}
