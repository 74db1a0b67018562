/*
 * Stores cipher keys in an SQLite table with one row per pair of algorithm value and name, using
 * the SQLite helper held by the application object. generateDefaultKeys creates fresh Base64 keys
 * for AES, DES and DESede plus an empty-key row for no encryption. It inserts each row only when
 * no row for that pair exists, all inside one transaction. getKey later reads the stored key back
 * for a pair and returns an empty string when there is not exactly one match.
 */
package com.eltario.venuciaapp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltario.venuciaapp.model.CipherKeyBean;
import com.lorrirex.common.app.BaseApplication;
import com.lorrirex.common.cipher.KeyGeneratorUtil;
import com.lorrirex.common.enums.CipherType;
import com.lorrirex.common.log.Logger;
import com.lorrirex.common.sql.SQLiteHelper;
import com.lorrirex.common.util.DateUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * @ClassName: CipherKeyDao
 * @PackageName: com.eltario.venuciaapp.cache
 * @Description: 与数据库交互插入秘钥数据
 */
public final class CipherKeyDao {
    private final SQLiteHelper helper;

    public CipherKeyDao(Context context) {
        // The context must resolve to an application that is a BaseApplication, or the cast
        // throws.
        helper = ((BaseApplication) context.getApplicationContext()).getSQLiteHelper();
    }

    /**
     * Returns the new row ID, or -1 when the pair already exists and nothing is written. The
     * creation time is stored as text through the given formatter.
     */
    private long insertKey(SQLiteDatabase db, CipherKeyBean keyBean, SimpleDateFormat  formatter) {
        long row = -1;
        ContentValues cv = new ContentValues();
        cv.put("Key_Type_Value", keyBean.getKeyTypeValue());
        cv.put("Key_Type_Name", keyBean.getKeyTypeName());
        cv.put("Key", keyBean.getKey());
        cv.put("Key_Create_Time", DateUtil.formatDate(keyBean.getKeyCreateTime(), formatter));

        //数据库中不存在对应记录，则进行插入操作
        if (!keyExists(keyBean.getKeyTypeValue(), keyBean.getKeyTypeName())) {
            row = db.insert("T_Table_cipher_key_generater", null, cv);
        }
        return row;
    }

    /**
     * 判断对应加密类型秘钥是否存在
     *
     * @param typeValue 加密算法的枚举值
     * @param typeName  加密算法的名称，例如AES、DES等
     * @return true or false
     */
    private boolean keyExists(byte typeValue, String typeName) {
        Cursor cursor = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        String selection = "Key_Type_Value=? AND Key_Type_Name=?";
        String[] selectionArgs = new String[]{String.valueOf(typeValue), typeName};
        try {
            cursor = db.query("T_Table_cipher_key_generater",
                    new String[]{"ID",
                            "Key_Type_Value",
                            "Key_Type_Name",
                            "Key",
                            "Key_Create_Time"},
                    selection, selectionArgs, null, null, null);

            // Exactly one matching row counts as present. Zero rows, or two or more rows for the
            // same pair, report false.
            if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
                return true;
            }
            return false;
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
    }

    /**
     * 随机生成AES、DES、DESede密钥及空密钥，数据库中不存在对应记录时插入
     *
     * @return 最后一条（无加密类型）记录的插入结果
     */
    public final long generateDefaultKeys() {
        // Keys are generated on every call even when rows already exist; only the insert is
        // skipped.
        long row = -1;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            CipherKeyBean key1 = new CipherKeyBean(CipherType.AES.value(), CipherType.AES.getName(),
                    KeyGeneratorUtil.generateBase64Key(CipherType.AES), new Date());

            CipherKeyBean key2 = new CipherKeyBean(CipherType.DES.value(), CipherType.DES.getName(),
                    KeyGeneratorUtil.generateBase64Key(CipherType.DES), new Date());

            CipherKeyBean key3 = new CipherKeyBean(CipherType.DESede.value(), CipherType.DESede.getName(),
                    KeyGeneratorUtil.generateBase64Key(CipherType.DESede), new Date());

            CipherKeyBean key4 = new CipherKeyBean(CipherType.None.value(), CipherType.None.getName(), "", new Date());

            insertKey( db, key1, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"));

            insertKey(db, key2, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"));

            insertKey(db, key3, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"));

            // Only the empty-key row's result is returned, so -1 here means that row was already
            // present. It says nothing about the other three inserts.
            row = insertKey(db, key4, new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS"));
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return row;
    }

    /**
     * 获取指定的秘钥（加密类型值，名称） Base64编码的密钥
     *
     * @param typeValue
     * @param typeName
     * @return
     */
    public final String getKey(byte typeValue, String typeName) {
        Cursor cursor = null;
        SQLiteDatabase db = helper.getReadableDatabase();
        String selection = "Key_Type_Value=? AND Key_Type_Name=?";
        String[] selectionArgs = new String[]{String.valueOf(typeValue), typeName};
        // An empty string is returned for a missing pair, for duplicate rows, and for the stored
        // empty key of the no-encryption type alike, so callers cannot tell these cases apart by
        // the result.
        String result = "";
        try {
            cursor = db.query("T_Table_cipher_key_generater",
                    new String[]{"Key"},
                    selection, selectionArgs, null, null, null);
            if (cursor != null && cursor.getCount() == 1 && cursor.moveToFirst()) {
                result = cursor.getString(0);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return result;
    }

    public final void close() {
        try {
            helper.close();
        } catch (Exception e) {
            Logger.e("CipherKeyGeneraterHelper", "", e);
        }
    }
}
