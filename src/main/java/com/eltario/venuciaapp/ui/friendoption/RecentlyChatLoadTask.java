/*
 * Loads the friends the current user recently chatted with and binds them to
 * RecentlyChatActivity's list view. The request carries the user's identifier as VIN.
 * onPostExecute dismisses the loading dialog, checks return_type and the error code, then builds a
 * fresh RecentChatAdapter from the parsed JSON list.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.os.AsyncTask;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.adapter.RecentChatAdapter;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 最近聊天车友加载
 */
final class RecentlyChatLoadTask extends AsyncTask {
    final RecentlyChatActivity activity;

    /**
     * 构造函数
     */
    RecentlyChatLoadTask(final RecentlyChatActivity recentlyChatActivity) {
        this.activity = recentlyChatActivity;
    }

    /**
     * 提交最近聊天车友请求
     */
    private HashMap fetchRecentChatRequest() {
        // Stays the return value when the request throws, then holding return_type 3.
        HashMap msgReturn = new HashMap();
        try {
            RouterRequester mRouterRequest = new RouterRequester(activity.context, activity.application);
            HashMap reqValues = new HashMap();
            AppPreferences user = activity.application.getUserPrefs();
            // The login phone is preferred over the stored VIN; a user who has neither a user name
            // nor a login sends no VIN at all.
            if (activity.application.hasUserName()) {
                reqValues.put("VIN", user.getLoginPhone());
            } else if (activity.application.checkLoggedIn()) {
                reqValues.put("VIN", user.getVin());
            }
            msgReturn = mRouterRequest.sendRouterRequest(reqValues,
                    new ServiceConfigBean("2001", "20011017"));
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
        return fetchRecentChatRequest();
    }

    /**
     * 显示结果
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        HashMap results = (HashMap) result;
        activity.dismissLoadingDialog();

        // 0 is read as no connection and 3 as a failed request; other values carry a DataResult
        // under return_data.
        int returnType = CommonUtil.toInt(results.get("return_type"));
        if (returnType == 0) {
            AppDialogs.showToast("请打开网络连接后重试！");
        } else if (3 == returnType) {
            AppDialogs.showToast("获取网络数据错误！");
        } else {
            DataResult mDataResult = (DataResult) results.get("return_data");
            if ("0000".equalsIgnoreCase(mDataResult.getErrorCode())) {
                // 成功后更新视图
                try {
                    // A result of exactly two double-quote characters is a JSON empty string and
                    // means no recent chats; the list view then keeps its current adapter.
                    if (!"\"\"".equals(mDataResult.getResult())) {
                        ArrayList recentMessages = JsonUtil.getJsonObjectMapper()
                                .readValue(mDataResult.getResult(), ArrayList.class);
                        // A new adapter is built on every successful load and kept in
                        // activity.recentAdapter, replacing any earlier one.
                        activity.recentAdapter = new RecentChatAdapter(
                                activity.application, activity.context, activity, recentMessages);
                        activity.recentlyfriend_list.setAdapter(activity.recentAdapter);
                    } else {
                        AppDialogs.showToast("抱歉，您暂无最近聊天的车友！");
                    }
                } catch (Exception e) {
                    // Malformed JSON leaves the list view unchanged and only shows a toast.
                    Logger.e(RecentlyChatActivity.TAG, "", e);
                    AppDialogs.showToast("获取最近聊天车友失败");
                }
            } else {
                Logger.e(RecentlyChatActivity.TAG, "获取最近聊天车友失败：" + mDataResult.toString());
                AppDialogs.showToast("获取最近聊天车友失败");
            }
        }
    }

    /**
     * 加载开始界面
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // onPostExecute dismisses this dialog first, whatever the outcome.
        activity.showLoadingDialog(R.string.getting_data);
    }
}
