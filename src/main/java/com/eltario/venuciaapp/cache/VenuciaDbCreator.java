/*
 * Names the database venuciaapp_db at version 3. On first creation it builds six tables:
 * T_File_Transfer, T_Table_cipher_key_generater, T_Table_dlrs, T_Table_city_download,
 * T_Table_user_headprotrail and T_Table_car_friend_msg. CityDownloadCache reads and writes
 * T_Table_city_download. SchemaRebuildUpdater drops four of these tables and recreates them with
 * the same statements.
 */
package com.eltario.venuciaapp.cache;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrirex.common.sql.SQLiteCreator;

public final class VenuciaDbCreator extends SQLiteCreator {
    public VenuciaDbCreator(Context context) {
        super(context);
    }

    @Override
    public String getName() {
        return "venuciaapp_db";
    }

    @Override
    public int getVersion() {
        // Matches SchemaRebuildUpdater.getVersion, which also returns 3.
        return 3;
    }

    /**
     * Every table's ID is INTEGER PRIMARY KEY AUTOINCREMENT. Start_Time, End_Time, Key_Create_Time
     * and create_time have CURRENT_TIMESTAMP as a type name, not a DEFAULT clause, so SQLite gives
     * them NUMERIC affinity and fills in no time itself. SQLite does not enforce VARCHAR lengths,
     * so longer text is stored whole.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        // 创建下载的文件的记录的数据表
        db.execSQL("CREATE TABLE [T_File_Transfer] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[Guid] VARCHAR(50),[Is_Download] INTEGER,[Security_Level] INTEGER,[URL] VARCHAR(500),[Module_Code] VARCHAR(50),[Task_Status] INTEGER,[Block_Total_Size] INTEGER,[Block_Current_Size] INTEGER,[Start_Time] CURRENT_TIMESTAMP,[End_Time] CURRENT_TIMESTAMP,[File_Size] INTEGER,[File_Path] VARCHAR(500))");

        // 创建密钥列表的数据表
        db.execSQL("CREATE TABLE [T_Table_cipher_key_generater] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[Key_Type_Value] INTEGER,[Key_Type_Name] VARCHAR(50),[Key] VARCHAR(1000),[Key_Create_Time] CURRENT_TIMESTAMP)");

        // 创建经销商表的数据表
        db.execSQL("CREATE TABLE [T_Table_dlrs] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[DLR_ID] INTEGER,[DLR_CODE] INTEGER,[DLR_SHORT_NAME] VARCHAR(10),[DLR_FULL_NAME] VARCHAR(200),[DLR_TYPE] NUMERIC,[PARENT_DLR_CODE] VARCHAR(10),[PROVINCE] VARCHAR(50),[CITY] VARCHAR(20),[COUNTY_CODE] VARCHAR(200),[CONTACT_ADDR] VARCHAR(400),[ZIP] VARCHAR(6),[EMAIL] VARCHAR(50),[SMALL_AREA_CODE] NUMERIC,[BIG_AREA_CODE] NUMERIC,[PROVINCE_ID] NUMERIC,[CITY_ID] NUMERIC,[COUNTY_ID] NUMERIC,[CAR_BRAND_CODE] VARCHAR(10),[ORG_ID] NUMERIC,[SHOW_ORDER] NUMERIC,[SALE_HOT_LINE] VARCHAR(200),[SE_HOT_LINE] VARCHAR(200),[LONGITUDE] NUMERIC,[LATITUDE] NUMERIC,[WECHAT] VARCHAR(50),[IS_SECURITY] VARCHAR(2),[DLR_LEVEL] VARCHAR(30),[IS_ENABLE] VARCHAR(2),[CREATOR] VARCHAR(50),[CREATED_DATE] TIMESTAMP,[MODIFIER] VARCHAR(50),[LAST_UPDATED_DATE] TIMESTAMP,[SDP_USER_ID] VARCHAR(36),[IS_E] VARCHAR(2),[ORGID] INTEGER,[QUICK_ADJUSTMENTS] VARCHAR(2),[REK1] VARCHAR(200),[REK2] VARCHAR(200),[DLR_SORT] VARCHAR(1),[HELP_HOT_LINE] VARCHAR(50),[REPAIR_MOBILE] VARCHAR(50),[CARE_MOBILE] VARCHAR(50),[AGENT_MOBILE] VARCHAR(50),[USED_CAR_MOBILE] VARCHAR(50),[STATUS_DP] VARCHAR(36),[CACHE_FLAG] VARCHAR(36))");

        // 创建已下载城市表格
        db.execSQL("CREATE TABLE [T_Table_city_download] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[MAPPING_ID] VARCHAR(50),[HEAD_LETTER] VARCHAR(10),[PROVINCE_NAME] VARCHAR(50),[CITY_NAME] VARCHAR(50),[AREA_CODE] VARCHAR(50),[LAST_UPDATED_DATE] TIMESTAMP,[CACHE_FLAG] VARCHAR(10) )");

        /*
         * 记录头像轨迹
         */
        db.execSQL("CREATE TABLE [T_Table_user_headprotrail] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[vin_value] VARCHAR(100),[url] VARCHAR(500),[create_time] CURRENT_TIMESTAMP)");

        /*
         * 车友圈消息
         */
        db.execSQL("CREATE TABLE [T_Table_car_friend_msg] ([ID] INTEGER PRIMARY KEY AUTOINCREMENT,[CAR_FRIEND_MSG_ID] VARCHAR(100),[SEND_VIN] VARCHAR(500),[RECEIVE_VIN] VARCHAR(500),[MSG_CONTENT] VARCHAR(500),[MSG_TYPE] VARCHAR(10),[STATUS] VARCHAR(10),[IS_ENABLE] VARCHAR(10),[CREATOR] VARCHAR(500),[CREATED_DATE] VARCHAR(500),[MODIFIER] VARCHAR(500),[LAST_UPDATED_DATE] VARCHAR(500),[SDP_USER_ID] VARCHAR(500))");
    }

}
