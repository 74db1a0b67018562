/*
 * Caches dealer records in the local SQLite table T_Table_dlrs and reads them back as maps of
 * column name to string value. The database comes from the helper held by the application object,
 * so the constructor needs a context whose application context is a BaseApplication. saveDlrList
 * upserts each incoming map keyed on DLR_CODE, using existsByDlrCode to choose update or insert
 * inside one transaction. queryDlrs builds a filtered query over rows whose CACHE_FLAG is '1',
 * sorted by short name. isEmpty and isEmptyTable both report whether the table holds any row at
 * all, and close shuts the helper.
 */
package com.eltario.venuciaapp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.lorrirex.common.app.BaseApplication;
import com.lorrirex.common.log.Logger;
import com.lorrirex.common.sql.SQLiteHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 经销商信息
 */
public final class DlrDownloadHelper {
	/**
	 * Obtained from the application rather than created here, so every instance built from the
	 * same application works on the same helper.
	 */
	private final SQLiteHelper dbHelper;

	public DlrDownloadHelper(Context context) {
		// The cast throws ClassCastException if the application context is not a BaseApplication.
		BaseApplication app = ((BaseApplication) context.getApplicationContext());
		dbHelper = app.getSQLiteHelper();
	}

	/**
	 * 根据经销商编码判断是否已存在
	 * 
	 * @param dlrCode
	 */
	private boolean existsByDlrCode(String dlrCode) {
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("T_Table_dlrs", new String[] { "ID", "DLR_CODE" },
					"DLR_CODE = ? ", new String[] { dlrCode }, null, null, null);
			// True only when exactly one row carries the code; with two or more matching rows this
			// returns false, and saveDlrList then takes the insert branch. A null code is passed
			// as a bind argument, which Android rejects with an IllegalArgumentException.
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
	 * Returns the result of the last map processed, so its meaning depends on that map's branch: a
	 * row id, or -1 on failure, after an insert, or the count of changed rows after an update. For
	 * example, if the last code already has one stored row, the result is 1. An empty list returns
	 * -1.
	 */
	public final long saveDlrList(ArrayList<HashMap<String, String>> dlrList) {
		long id = -1;
		SQLiteDatabase db = dbHelper.getWritableDatabase();
		// All rows of one call commit together; an exception on any map skips
		// setTransactionSuccessful, so endTransaction rolls back the rows written earlier in the
		// same call.
		db.beginTransaction();
		try {
			for (HashMap<String, String> map : dlrList) {
				if (existsByDlrCode(map.get("DLR_CODE"))) {
					SQLiteDatabase readDb = dbHelper.getReadableDatabase();
					// Copies 46 columns, the same set as the insert branch; ID is never written.
					// ContentValues accepts nulls, so a key missing from the map overwrites the
					// stored column with null.
					ContentValues values = new ContentValues();
					values.put("DLR_ID", map.get("DLR_ID"));
					values.put("DLR_CODE", map.get("DLR_CODE"));
					values.put("DLR_SHORT_NAME", map.get("DLR_SHORT_NAME"));
					values.put("DLR_FULL_NAME", map.get("DLR_FULL_NAME"));
					values.put("DLR_TYPE", map.get("DLR_TYPE"));
					values.put("PARENT_DLR_CODE",
							map.get("PARENT_DLR_CODE"));
					values.put("PROVINCE", map.get("PROVINCE"));
					values.put("CITY", map.get("CITY"));
					values.put("COUNTY_CODE", map.get("COUNTY_CODE"));
					values.put("CONTACT_ADDR", map.get("CONTACT_ADDR"));
					values.put("ZIP", map.get("ZIP"));
					values.put("EMAIL", map.get("EMAIL"));
					values.put("SMALL_AREA_CODE", map.get("SMALL_AREA_CODE"));
					values.put("BIG_AREA_CODE", map.get("BIG_AREA_CODE"));
					values.put("PROVINCE_ID", map.get("PROVINCE_ID"));
					values.put("CITY_ID", map.get("CITY_ID"));
					values.put("COUNTY_ID", map.get("COUNTY_ID"));
					values.put("CAR_BRAND_CODE", map.get("CAR_BRAND_CODE"));
					values.put("ORG_ID", map.get("ORG_ID"));
					values.put("SHOW_ORDER", map.get("SHOW_ORDER"));
					values.put("SALE_HOT_LINE", map.get("SALE_HOT_LINE"));
					values.put("SE_HOT_LINE", map.get("SE_HOT_LINE"));
					values.put("LONGITUDE", map.get("LONGITUDE"));
					values.put("LATITUDE", map.get("LATITUDE"));
					values.put("WECHAT", map.get("WECHAT"));
					values.put("IS_SECURITY", map.get("IS_SECURITY"));
					values.put("DLR_LEVEL", map.get("DLR_LEVEL"));
					values.put("IS_ENABLE", map.get("IS_ENABLE"));
					values.put("CREATOR", map.get("CREATOR"));
					values.put("CREATED_DATE", map.get("CREATED_DATE"));
					values.put("MODIFIER", map.get("MODIFIER"));
					values.put("LAST_UPDATED_DATE",
							map.get("LAST_UPDATED_DATE"));
					values.put("SDP_USER_ID", map.get("SDP_USER_ID"));
					values.put("IS_E", map.get("IS_E"));
					values.put("ORGID", map.get("ORGID"));
					values.put("QUICK_ADJUSTMENTS",
							map.get("QUICK_ADJUSTMENTS"));
					values.put("REK1", map.get("REK1"));
					values.put("REK2", map.get("REK2"));
					values.put("DLR_SORT", map.get("DLR_SORT"));
					values.put("HELP_HOT_LINE", map.get("HELP_HOT_LINE"));
					values.put("REPAIR_MOBILE", map.get("REPAIR_MOBILE"));
					values.put("CARE_MOBILE", map.get("CARE_MOBILE"));
					values.put("AGENT_MOBILE", map.get("AGENT_MOBILE"));
					values.put("USED_CAR_MOBILE",
							map.get("USED_CAR_MOBILE"));
					values.put("STATUS_DP", map.get("STATUS_DP"));
					values.put("CACHE_FLAG", map.get("CACHE_FLAG"));
					
					// Updates every row with this code, not just one.
					id = readDb.update("T_Table_dlrs", values, "DLR_CODE = ? ",
							new String[] {map.get("DLR_CODE")});
				} else {
					// Same 46 columns as the update branch, so a new row and an updated row end up
					// with identical content for the same map.
					ContentValues values = new ContentValues();
					values.put("DLR_ID", map.get("DLR_ID"));
					values.put("DLR_CODE", map.get("DLR_CODE"));
					values.put("DLR_SHORT_NAME", map.get("DLR_SHORT_NAME"));
					values.put("DLR_FULL_NAME", map.get("DLR_FULL_NAME"));
					values.put("DLR_TYPE", map.get("DLR_TYPE"));
					values.put("PARENT_DLR_CODE",
							map.get("PARENT_DLR_CODE"));
					values.put("PROVINCE", map.get("PROVINCE"));
					values.put("CITY", map.get("CITY"));
					values.put("COUNTY_CODE", map.get("COUNTY_CODE"));
					values.put("CONTACT_ADDR", map.get("CONTACT_ADDR"));
					values.put("ZIP", map.get("ZIP"));
					values.put("EMAIL", map.get("EMAIL"));
					values.put("SMALL_AREA_CODE", map.get("SMALL_AREA_CODE"));
					values.put("BIG_AREA_CODE", map.get("BIG_AREA_CODE"));
					values.put("PROVINCE_ID", map.get("PROVINCE_ID"));
					values.put("CITY_ID", map.get("CITY_ID"));
					values.put("COUNTY_ID", map.get("COUNTY_ID"));
					values.put("CAR_BRAND_CODE", map.get("CAR_BRAND_CODE"));
					values.put("ORG_ID", map.get("ORG_ID"));
					values.put("SHOW_ORDER", map.get("SHOW_ORDER"));
					values.put("SALE_HOT_LINE", map.get("SALE_HOT_LINE"));
					values.put("SE_HOT_LINE", map.get("SE_HOT_LINE"));
					values.put("LONGITUDE", map.get("LONGITUDE"));
					values.put("LATITUDE", map.get("LATITUDE"));
					values.put("WECHAT", map.get("WECHAT"));
					values.put("IS_SECURITY", map.get("IS_SECURITY"));
					values.put("DLR_LEVEL", map.get("DLR_LEVEL"));
					values.put("IS_ENABLE", map.get("IS_ENABLE"));
					values.put("CREATOR", map.get("CREATOR"));
					values.put("CREATED_DATE", map.get("CREATED_DATE"));
					values.put("MODIFIER", map.get("MODIFIER"));
					values.put("LAST_UPDATED_DATE",
							map.get("LAST_UPDATED_DATE"));
					values.put("SDP_USER_ID", map.get("SDP_USER_ID"));
					values.put("IS_E", map.get("IS_E"));
					values.put("ORGID", map.get("ORGID"));
					values.put("QUICK_ADJUSTMENTS",
							map.get("QUICK_ADJUSTMENTS"));
					values.put("REK1", map.get("REK1"));
					values.put("REK2", map.get("REK2"));
					values.put("DLR_SORT", map.get("DLR_SORT"));
					values.put("HELP_HOT_LINE", map.get("HELP_HOT_LINE"));
					values.put("REPAIR_MOBILE", map.get("REPAIR_MOBILE"));
					values.put("CARE_MOBILE", map.get("CARE_MOBILE"));
					values.put("AGENT_MOBILE", map.get("AGENT_MOBILE"));
					values.put("USED_CAR_MOBILE",
							map.get("USED_CAR_MOBILE"));
					values.put("STATUS_DP", map.get("STATUS_DP"));
					values.put("CACHE_FLAG", map.get("CACHE_FLAG"));
					// SQLiteDatabase.insert reports failure as -1 instead of throwing, so a failed
					// insert does not roll back the transaction.
					id = db.insert("T_Table_dlrs", null, values);
				}
			}
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
		return id;
	}

	/**
	 * 按省份、城市、简称和品牌查询已缓存的经销商
	 */
	public final ArrayList<HashMap<String, String>> queryDlrs(String province, String city, String searchStr,
			String usedMainBrand) {
		// Callers get an empty list, never null, when nothing matches.
		ArrayList<HashMap<String, String>> result = new ArrayList<HashMap<String, String>>();

		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;

		try {
			// The order of this array fixes the cursor indexes read below; ID sits at index 0 and
			// is selected but not copied into the result maps.
			String[] columns = { "ID", "DLR_ID",
							"DLR_CODE", "DLR_SHORT_NAME",
							"DLR_FULL_NAME", "DLR_TYPE",
							"PARENT_DLR_CODE", "PROVINCE",
							"CITY", "COUNTY_CODE",
							"CONTACT_ADDR", "ZIP",
							"EMAIL", "SMALL_AREA_CODE",
							"BIG_AREA_CODE", "PROVINCE_ID",
							"CITY_ID", "COUNTY_ID",
							"CAR_BRAND_CODE", "ORG_ID",
							"SHOW_ORDER", "SALE_HOT_LINE",
							"SE_HOT_LINE", "LONGITUDE",
							"LATITUDE", "WECHAT",
							"IS_SECURITY", "DLR_LEVEL",
							"IS_ENABLE", "CREATOR",
							"CREATED_DATE", "MODIFIER",
							"LAST_UPDATED_DATE", "SDP_USER_ID",
							"IS_E", "ORGID",
							"QUICK_ADJUSTMENTS", "REK1",
							"REK2", "DLR_SORT",
							"HELP_HOT_LINE", "REPAIR_MOBILE",
							"CARE_MOBILE", "AGENT_MOBILE",
							"USED_CAR_MOBILE", "STATUS_DP",
							"CACHE_FLAG" };

			// Only rows flagged '1' are returned. saveDlrList stores whatever CACHE_FLAG the
			// caller supplies, so rows with any other flag are saved but never returned here.
			String where = new StringBuilder("CACHE_FLAG").append(" = '1' ").toString();

			ArrayList<String> params = new ArrayList<String>();

			// A null or empty filter adds no clause, so passing all four empty returns every
			// flagged row.
			if (!TextUtils.isEmpty(province)) {
				where = new StringBuilder(where).append(" AND ").append("PROVINCE").append(" LIKE ? ")
						.toString();
				// Prefix match: province "Guang" becomes "Guang%". The input is not escaped, so %
				// or _ in it act as wildcards.
				params.add(new StringBuilder(province).append("%").toString());
			}

			if (!TextUtils.isEmpty(city)) {
				where = new StringBuilder(where).append(" AND ").append("CITY").append(" LIKE ? ").toString();
				params.add(new StringBuilder(city).append("%").toString());
			}

			if (!TextUtils.isEmpty(searchStr)) {
				where = new StringBuilder(where).append(" AND "). append("DLR_SHORT_NAME").append(" LIKE ?").toString();
				// Substring match on the short name: "ab" becomes "%ab%" and matches anywhere in
				// the name.
				params.add( new StringBuilder("%").append(searchStr).append("%").toString());
			}

			if(!TextUtils.isEmpty(usedMainBrand)){
				// "-1" selects rows with IS_E = '1' instead of filtering by brand code.
				if(usedMainBrand.equals("-1")){
					where = new StringBuilder(where).append(" AND ").append("IS_E").append(" = ? ").toString();
					params.add("1");
				}else{
					where = new StringBuilder(where).append(" AND ").append("CAR_BRAND_CODE").append(" = ? ").toString();
					params.add(usedMainBrand);
				}
			}
			
			// Each clause is appended together with its argument, so placeholders and arguments
			// stay in the same order. With province "X" and search "Y" the selection is
			// "CACHE_FLAG = '1'  AND PROVINCE LIKE ?  AND DLR_SHORT_NAME LIKE ?" with arguments
			// "X%" and "%Y%". With no filters there are no placeholders, so null is passed.
			// Results are ordered by DLR_SHORT_NAME.
			cursor = db.query("T_Table_dlrs", columns, where,
					(params.size() > 0) ? params.toArray(new String[params.size()]) : null, null, null,
					"DLR_SHORT_NAME");

			if (null != cursor) {
				while (cursor.moveToNext()) {
					HashMap<String, String> map = new HashMap<String, String>();
					// Indexes start at 1 because index 0 is ID; adding or reordering a column in
					// the array above shifts every index here.
					map.put("DLR_ID", cursor.getString(1));
					map.put("DLR_CODE", cursor.getString(2));
					map.put("DLR_SHORT_NAME", cursor.getString(3));
					map.put("DLR_FULL_NAME", cursor.getString(4));
					map.put("DLR_TYPE", cursor.getString(5));
					map.put("PARENT_DLR_CODE", cursor.getString(6));
					map.put("PROVINCE", cursor.getString(7));
					map.put("CITY", cursor.getString(8));
					map.put("COUNTY_CODE", cursor.getString(9));
					map.put("CONTACT_ADDR", cursor.getString(10));
					map.put("ZIP", cursor.getString(11));
					map.put("EMAIL", cursor.getString(12));
					map.put("SMALL_AREA_CODE", cursor.getString(13));
					map.put("BIG_AREA_CODE", cursor.getString(14));
					map.put("PROVINCE_ID", cursor.getString(15));
					map.put("CITY_ID", cursor.getString(16));
					map.put("COUNTY_ID", cursor.getString(17));
					map.put("CAR_BRAND_CODE", cursor.getString(18));
					map.put("ORG_ID", cursor.getString(19));
					map.put("SHOW_ORDER", cursor.getString(20));
					map.put("SALE_HOT_LINE", cursor.getString(21));
					map.put("SE_HOT_LINE", cursor.getString(22));
					map.put("LONGITUDE", cursor.getString(23));
					map.put("LATITUDE", cursor.getString(24));
					map.put("WECHAT", cursor.getString(25));
					map.put("IS_SECURITY", cursor.getString(26));
					map.put("DLR_LEVEL", cursor.getString(27));
					map.put("IS_ENABLE", cursor.getString(28));
					map.put("CREATOR", cursor.getString(29));
					map.put("CREATED_DATE", cursor.getString(30));
					map.put("MODIFIER", cursor.getString(31));
					map.put("LAST_UPDATED_DATE", cursor.getString(32));
					map.put("SDP_USER_ID", cursor.getString(33));
					map.put("IS_E", cursor.getString(34));
					map.put("ORGID", cursor.getString(35));
					map.put("QUICK_ADJUSTMENTS", cursor.getString(36));
					map.put("REK1", cursor.getString(37));
					map.put("REK2", cursor.getString(38));
					map.put("DLR_SORT", cursor.getString(39));
					map.put("HELP_HOT_LINE", cursor.getString(40));
					map.put("REPAIR_MOBILE", cursor.getString(41));
					map.put("CARE_MOBILE", cursor.getString(42));
					map.put("AGENT_MOBILE", cursor.getString(43));
					map.put("USED_CAR_MOBILE", cursor.getString(44));
					map.put("STATUS_DP", cursor.getString(45));
					// CACHE_FLAG is always "1" here because of the base filter.
					map.put("CACHE_FLAG", cursor.getString(46));
					result.add(map);
				}
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
		return result;
	}

	/**
	 * 是否为空
	 */
	public final boolean isEmpty() {
		// Ignores CACHE_FLAG, so this can return false while queryDlrs still returns an empty
		// list.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query("T_Table_dlrs", new String[] { "ID", "DLR_CODE" }, null, null,
					null, null, null);
			// Only the presence of a first row matters; the selected columns are never read.
			if (null != cursor && cursor.moveToFirst()) {
				return false;
			} else {
				return true;
			}
		} finally {
			if (null != cursor) {
				cursor.close();
			}
		}
	}
	
	/**
	 * 判断经销商表是否为空
	 */
	public final boolean isEmptyTable(){
		// Gives the same answer as isEmpty: both look only for any row in the table.
		SQLiteDatabase db = dbHelper.getReadableDatabase();
		Cursor cursor = null;
		try{
			// The always-true " 1 = 1 " selection matches every row, the same as passing no
			// selection.
			cursor = db.query("T_Table_dlrs", 
					new String[]{"ID", "DLR_CODE"}, 
					" 1 = 1 ", 
					null,
					null, 
					null, 
					null);
			// On a fresh cursor moveToNext moves to the first row, so this behaves like
			// moveToFirst.
			if(null != cursor && cursor.moveToNext()){
				return false;
			}
			return true;
		}finally{
			if(null != cursor){
				cursor.close();
			}
		}
	}

	/**
	 * Closes the helper shared through the application, not one owned by this instance.
	 */
	public final void close() {
		try {
			dbHelper.close();
		} catch (Exception e) {
			// Failures are logged and swallowed, so callers never see an exception from close.
			Logger.e("DlrDownloadHelper", "", e);
		}
	}
}
