/*
 * Sends one text message from the user's VIN to the friend's VIN and, on success, stores it in the
 * local message database and appends it to the chat. The send button is re-enabled first in
 * onPostExecute on every path. Network and transport failures are only logged, while a business
 * error or a failed local store ends in a toast.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.os.AsyncTask;
import android.widget.Toast;

import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.MsgBean;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

/**
 * 发送文字消息
 */
final class SendMessageTask extends AsyncTask {
    final ChatActivity activity;

    /**
     * The message text, kept so the same string is both sent and saved locally.
     */
    private final String content;

    /**
     * 构造函数
     */
    SendMessageTask(ChatActivity chatActivity, String content) {
        this.activity = chatActivity;
        this.content = content;
    }

    /**
     * 发送文字消息
     */
    private HashMap sendMessageRequest() {
        HashMap msgReturn = new HashMap();
        try {
            RouterRequester mRouterRequest = new RouterRequester(activity.context, activity.application);
            HashMap reqValues = new HashMap();
            // myVin and friendVin are read from the activity on the background thread.
            reqValues.put("SEND_VIN", activity.myVin);
            reqValues.put("RECEIVE_VIN", activity.friendVin);
            reqValues.put("MSG_CONTENT", content);

            msgReturn = mRouterRequest.sendRouterRequest(reqValues,
                    new ServiceConfigBean("2001", "20011009"));

        } catch (Exception e1) {
            e1.printStackTrace();
            msgReturn.put("return_type", 3);
        }
        return msgReturn;
    }

    /**
     * 加载数据
     */
    @Override
    protected Object doInBackground(Object... params) {
        return sendMessageRequest();
    }

    /**
     * 显示结果
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        HashMap results = (HashMap) result;
        // Done before any branch so every outcome gives the button back to the user.
        activity.btn_chat_send.setEnabled(true);// 设置发送按钮可用
        int returnType = CommonUtil.toInt(results.get("return_type"));
        if (returnType == 0) {
            Logger.e(ChatActivity.TAG, "请打开网络连接后重试！");
        } else if (3 == returnType) {
            Logger.e(ChatActivity.TAG, "获取网络数据错误！");
        } else {

            DataResult mDataResult = (DataResult) results.get("return_data");
            if ("0000".equalsIgnoreCase(mDataResult.getErrorCode())) {
                // Business code 20010999 shows the server's own message; 20010000 means sent; any
                // other business code falls through to the generic failure toast.
                if ("20010999".equals(mDataResult.getBusinessErrorCode())) {
                    AppDialogs.showToast(mDataResult.getBusinessErrorMessage());
                } else {
                    if ("20010000".equals(mDataResult.getBusinessErrorCode())) {
                        // 发送对话消息成功，添加到数据库
                        try {
                            // The server returns the creation time as a quoted JSON string; a bare
                            // pair of quotes skips the local insert yet still returns without a
                            // toast.
                            if (!"\"\"".equals(mDataResult.getResult())) {
                                String createDate = mDataResult.getResult();
                                MsgBean msgBean = new MsgBean();
                                // Only the timestamp comes back from the server, so every other
                                // field is filled locally and the message id stays empty.
                                msgBean.setCarFriendMsgId("");// 无id
                                msgBean.setMsgSendVin(activity.myVin);// 发送人Vin
                                msgBean.setMsgReceiveVin(activity.friendVin);// 接收人Vin
                                msgBean.setMsgContent(content);// 内容
                                msgBean.setMsgType(0);// 消息类型(MessageType)
                                msgBean.setStatus(1);
                                msgBean.setIsEnable(1);
                                msgBean.setCreator("SYSTEM");
                                // substring(1, length - 1) drops the first and last characters,
                                // the JSON quotes, before parsing; the same time also fills the
                                // update date.
                                msgBean.setCreateDate(CommonUtil.parseSlashDateTime(createDate.substring(1, createDate.length() - 1)));// 创建时间
                                msgBean.setModifier("SYSTEM");// 更新人
                                msgBean.setLastUpdatedDate(CommonUtil.parseSlashDateTime(createDate.substring(1,
                                        createDate.length() - 1)));// 更新时间
                                msgBean.setSdpUserId("");
                                // Saved to the database before it is shown, so the chat view and
                                // the store get the same bean.
                                activity.messageDb.insertMessage(msgBean);
                                activity.appendSentMessage(msgBean);
                            }
                            // Returning here skips the failure toast; only an exception in this
                            // block reaches it.
                            return;
                        } catch (Exception e) {
                            Logger.e(ChatActivity.TAG, "发送对话消息失败，请检查！" + e);
                        }
                    }
                    Toast.makeText(VenuciaApplication.getAppContext(), "发送对话消息失败，请检查！", Toast.LENGTH_SHORT)
                            .show();
                }
            } else {
                // Transport-level failures are logged only, with no toast.
                Logger.e(ChatActivity.TAG, "发送对话消息失败：" + mDataResult.toString());
            }
        }
    }
}
