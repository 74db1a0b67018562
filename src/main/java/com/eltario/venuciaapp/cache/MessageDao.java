/*
 * Keeps private messages between vehicles in a local SQLite table, reached through the
 * application's SQLite helper. insertMessage maps one MsgBean onto a row, with dates written as
 * text by CommonUtil. queryConversation reads the rows for a pair of VINs back into beans, parsing
 * the same date text, and deleteConversation removes a pair's rows. Insert and delete each run in
 * their own transaction, and close closes the helper.
 */
package com.eltario.venuciaapp.cache;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.eltario.venuciaapp.model.MsgBean;
import com.eltario.venuciaapp.util.CommonUtil;
import com.lorrirex.common.app.BaseApplication;
import com.lorrirex.common.log.Logger;
import com.lorrirex.common.sql.SQLiteHelper;

import java.util.ArrayList;

/**
 * @ClassName: MessageDao
 * @PackageName: com.eltario.venuciaapp.cache
 * @Description: 与会话表交互类
 */
public class MessageDao {
    private static final String TAG = MessageDao.class.getSimpleName();
    private final SQLiteHelper helper;

    public MessageDao(Context context) {
        helper = ((BaseApplication) context.getApplicationContext()).getSQLiteHelper();
    }

    /**
     * 插入新纪录
     *
     * @param msgBean
     * @return
     */
    public final long insertMessage(MsgBean msgBean) {
        // Returns the new row ID, or -1 when SQLite rejects the row.
        long row = -1;
        SQLiteDatabase db = helper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentValues cv = new ContentValues();
            cv.put("CAR_FRIEND_MSG_ID", msgBean.getCarFriendMsgId());//主键
            cv.put("SEND_VIN", msgBean.getMsgSendVin());//消息发送者VIN
            cv.put("RECEIVE_VIN", msgBean.getMsgReceiveVin());//消息接收者VIN
            cv.put("MSG_CONTENT", msgBean.getMsgContent());//短信息内容
            cv.put("MSG_TYPE", msgBean.getMsgType());//消息类型
            cv.put("STATUS", msgBean.getStatus());//状态
            cv.put("IS_ENABLE", msgBean.getIsEnable());//	是否生效
            cv.put("CREATOR", msgBean.getCreator());//创建人
            // Dates are stored as formatted text, so the CREATED_DATE ordering in
            // queryConversation follows the text order of that format.
            cv.put("CREATED_DATE", CommonUtil.formatSlashDateTime(msgBean.getCreateDate()));//创建日期
            cv.put("MODIFIER", msgBean.getModifier());//修改人
            cv.put("LAST_UPDATED_DATE", CommonUtil.formatSlashDateTime(msgBean.getLastUpdatedDate()));//最后修改日期
            cv.put("SDP_USER_ID", msgBean.getSdpUserId());//SDP用户ID
            row = db.insert("T_Table_car_friend_msg", null, cv);
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return row;
    }

    /**
     * "消息_会话记录"数据缓存表，根据"VIN码"删除对应会话信息
     */
    public final long deleteConversation(String sendVin, String receiveVin) {
        // The -1 start value is replaced by the delete's row count, an int widened to long.
        long row = -1;
        SQLiteDatabase db = helper.getWritableDatabase();

        db.beginTransaction();
        try {
            // Only messages that both vehicles take part in, in either direction; with the same VIN
            // twice (logout) that is every message of that vehicle.
            String whereClause = "(SEND_VIN= ? or RECEIVE_VIN= ? ) and (SEND_VIN= ? or RECEIVE_VIN= ? )";
            row = db.delete("T_Table_car_friend_msg", whereClause, new String[]{sendVin, sendVin, receiveVin, receiveVin});
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return row;
    }

    public final void close() {
        try {
            helper.close();
        } catch (Exception e) {
            Logger.e(TAG, "", e);
        }
    }

    /**
     * 根据发送用户和接收用户VIN,获取私信信息
     */
    public final ArrayList queryConversation(String sendVin, String receiveVin) {
        ArrayList arrayList = new ArrayList();
        SQLiteDatabase db = helper.getReadableDatabase();
        Cursor cursor = null;
        try {
            // ORDER BY and LIMIT are appended to the selection text, so the query returns at most
            // 500 messages of the pair in both directions, oldest first by the stored date text.
            // The argument order matches the first group with sendVin to receiveVin and the second
            // with the reverse.
            String whereClause = "(SEND_VIN= ? and RECEIVE_VIN= ? ) or (SEND_VIN= ? and RECEIVE_VIN= ? ) order by CREATED_DATE asc limit 500";
            cursor = db.query("T_Table_car_friend_msg", null, whereClause,
                    new String[]{sendVin, receiveVin, receiveVin, sendVin}, null, null, null);

            // Columns are read by position from a query of all columns, so these indexes depend on
            // the table's column order. Position 0 is never read.
            while (cursor != null && cursor.moveToNext()) {
                MsgBean msgBean = new MsgBean();
                msgBean.setCarFriendMsgId(cursor.getString(1));//主键
                msgBean.setMsgSendVin(cursor.getString(2));//消息发送者VIN
                msgBean.setMsgReceiveVin(cursor.getString(3));//消息接收者VIN
                msgBean.setMsgContent(cursor.getString(4));//短信息内容
                msgBean.setMsgType(cursor.getInt(5));//消息类型
                msgBean.setStatus(cursor.getInt(6));//状态
                msgBean.setIsEnable(cursor.getInt(7));//是否生效
                msgBean.setCreator(cursor.getString(8));//创建人
                msgBean.setCreateDate(CommonUtil.parseSlashDateTime(cursor.getString(9)));//创建日期
                msgBean.setModifier(cursor.getString(10));//修改人
                msgBean.setLastUpdatedDate(CommonUtil.parseSlashDateTime(cursor.getString(11)));//最后修改日期
                msgBean.setSdpUserId(cursor.getString(12));//SDP用户ID
                arrayList.add(msgBean);
            }
        } finally {
            if (null != cursor) {
                cursor.close();
            }
        }
        return arrayList;
    }
}
