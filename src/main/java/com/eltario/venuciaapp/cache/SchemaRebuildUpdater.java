/*
 * Brings the database to version 3 by dropping and recreating T_Table_dlrs, T_Table_city_download,
 * T_Table_user_headprotrail and T_Table_car_friend_msg, which discards any rows they held. An
 * InitialDbUpdater is handed to the base-class constructor, and onUpgrade returns 3 whatever
 * versions it is passed. T_File_Transfer and T_Table_cipher_key_generater, created by
 * VenuciaDbCreator, are not touched here.
 */
package com.eltario.venuciaapp.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrirex.common.log.Logger;
import com.lorrirex.common.sql.SQLiteUpdater;

/**
 * 数据库更新，更新数据表
 */
public final class SchemaRebuildUpdater extends SQLiteUpdater {
    public SchemaRebuildUpdater(Context context) {
        // Gives the base class an InitialDbUpdater, which reports version 1, in place of the bare
        // context.
        super(new InitialDbUpdater(context));
    }

    @Override
    public int getVersion() {
        // Same value that VenuciaDbCreator.getVersion returns.
        return 3;
    }

    @Override
    public int onUpgrade(SQLiteDatabase db, int oldVersion, int curVersion) {
        // These CREATE statements repeat those in VenuciaDbCreator.onCreate. When a column
        // changes, edit both so that new and upgraded databases end up with the same tables.
        try {
            // 删除已存经销商表
            db.execSQL("DROP TABLE IF EXISTS [T_Table_dlrs]");
            // 删除已存城市下载信息表
            db.execSQL("DROP TABLE IF EXISTS [T_Table_city_download]");
            //头像轨迹表
            db.execSQL("DROP TABLE IF EXISTS [T_Table_user_headprotrail]");
            //车友圈消息记录表
            db.execSQL("DROP TABLE IF EXISTS [T_Table_car_friend_msg]");

            // 重建经销商表
            db.execSQL("CREATE TABLE [T_Table_dlrs] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[DLR_ID] INTEGER,[DLR_CODE] INTEGER,[DLR_SHORT_NAME] VARCHAR(10),[DLR_FULL_NAME] VARCHAR(200),[DLR_TYPE] NUMERIC,[PARENT_DLR_CODE] VARCHAR(10),[PROVINCE] VARCHAR(50),[CITY] VARCHAR(20),[COUNTY_CODE] VARCHAR(200),[CONTACT_ADDR] VARCHAR(400),[ZIP] VARCHAR(6),[EMAIL] VARCHAR(50),[SMALL_AREA_CODE] NUMERIC,[BIG_AREA_CODE] NUMERIC,[PROVINCE_ID] NUMERIC,[CITY_ID] NUMERIC,[COUNTY_ID] NUMERIC,[CAR_BRAND_CODE] VARCHAR(10),[ORG_ID] NUMERIC,[SHOW_ORDER] NUMERIC,[SALE_HOT_LINE] VARCHAR(200),[SE_HOT_LINE] VARCHAR(200),[LONGITUDE] NUMERIC,[LATITUDE] NUMERIC,[WECHAT] VARCHAR(50),[IS_SECURITY] VARCHAR(2),[DLR_LEVEL] VARCHAR(30),[IS_ENABLE] VARCHAR(2),[CREATOR] VARCHAR(50),[CREATED_DATE] TIMESTAMP,[MODIFIER] VARCHAR(50),[LAST_UPDATED_DATE] TIMESTAMP,[SDP_USER_ID] VARCHAR(36),[IS_E] VARCHAR(2),[ORGID] INTEGER,[QUICK_ADJUSTMENTS] VARCHAR(2),[REK1] VARCHAR(200),[REK2] VARCHAR(200),[DLR_SORT] VARCHAR(1),[HELP_HOT_LINE] VARCHAR(50),[REPAIR_MOBILE] VARCHAR(50),[CARE_MOBILE] VARCHAR(50),[AGENT_MOBILE] VARCHAR(50),[USED_CAR_MOBILE] VARCHAR(50),[STATUS_DP] VARCHAR(36),[CACHE_FLAG] VARCHAR(36))");

            // 重建已下载城市表
            db.execSQL("CREATE TABLE [T_Table_city_download] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[MAPPING_ID] VARCHAR(50),[HEAD_LETTER] VARCHAR(10),[PROVINCE_NAME] VARCHAR(50),[CITY_NAME] VARCHAR(50),[AREA_CODE] VARCHAR(50),[LAST_UPDATED_DATE] TIMESTAMP,[CACHE_FLAG] VARCHAR(10) )");

            // 重建头像轨迹表
            db.execSQL("CREATE TABLE [T_Table_user_headprotrail] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[vin_value] VARCHAR(100),[url] VARCHAR(500),[create_time] CURRENT_TIMESTAMP)");

            // 重建车友圈消息记录表
            db.execSQL("CREATE TABLE [T_Table_car_friend_msg] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[CAR_FRIEND_MSG_ID] VARCHAR(100),[SEND_VIN] VARCHAR(500),[RECEIVE_VIN] VARCHAR(500),[MSG_CONTENT] VARCHAR(500),[MSG_TYPE] VARCHAR(10),[STATUS] VARCHAR(10),[IS_ENABLE] VARCHAR(10),[CREATOR] VARCHAR(500),[CREATED_DATE] VARCHAR(500),[MODIFIER] VARCHAR(500),[LAST_UPDATED_DATE] VARCHAR(500),[SDP_USER_ID] VARCHAR(500))");
        } catch (Exception e) {
            // An exception from any statement skips the statements after it and is only logged, so
            // the method still returns 3.
            Logger.e("DatabaseUpdate", "删除了未存在的表：" + e);
        }

        return getVersion();
    }
}
