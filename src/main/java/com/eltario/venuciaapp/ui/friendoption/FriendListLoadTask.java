/*
 * Fetches the current user's car friend list, filtered by relation type, and hands it to
 * FriendManagerActivity's adapter. The mapping type given to the constructor decides both the
 * request filter and the empty-list toast. onPreExecute shows a loading dialog, which
 * onPostExecute dismisses before checking return_type and the DataResult error code.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.os.AsyncTask;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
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
 * 车友列表加载
 */
final class FriendListLoadTask extends AsyncTask {
    final FriendManagerActivity activity;

    /**
     * 0 selects friends, 1 the blacklist and 2 both.
     */
    private final int mappingType;

    /**
     * 构造函数
     */
    FriendListLoadTask(final FriendManagerActivity friendManagerActivity, final int mappingType) {
        this.activity = friendManagerActivity;
        this.mappingType = mappingType;
    }

    /**
     * 提交车友列表请求
     */
    private HashMap fetchFriendListRequest() {
        HashMap msgReturn = new HashMap();
        try {
            RouterRequester mRouterRequest = new RouterRequester(activity.context, activity.application);
            HashMap reqValues = new HashMap();
            // 获取的加好友的列表的VIN
            AppPreferences user = activity.application.getUserPrefs();
            // The user's identifier goes under VIN here: the login phone if a user name exists,
            // otherwise the stored VIN when logged in, else nothing.
            if (activity.application.hasUserName()) {
                reqValues.put("VIN", user.getLoginPhone());
            } else if (activity.application.checkLoggedIn()) {
                reqValues.put("VIN", user.getVin());
            }
            // 0表示好友 1表示黑名单 2表示全部，该字段不传参
            if (mappingType != 2) {
                // Example: mappingType 1 adds MAPPING_TYPE=1 to the request, while mappingType 2
                // leaves the map holding only VIN.
                reqValues.put("MAPPING_TYPE", mappingType);
            }
            msgReturn = mRouterRequest.sendRouterRequest(reqValues,
                    new ServiceConfigBean("2001", "20011015"));
        } catch (Exception e1) {
            e1.printStackTrace();
            // 3 marks the request as failed for onPostExecute.
            msgReturn.put("return_type", 3);
        }
        return msgReturn;
    }

    /**
     * 加载数据
     */
    @Override
    protected Object doInBackground(Object... params) {
        return fetchFriendListRequest();
    }

    /**
     * 显示结果
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        HashMap results = (HashMap) result;
        activity.dismissLoadingDialog();

        // 0 means no connection and 3 a failed request; anything else is read as a response
        // holding a DataResult.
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
                    // Starts empty so the no-data branch can still clear the adapter by handing it
                    // an empty list.
                    ArrayList userFriendList = new ArrayList();
                    if (!"\"\"".equals(mDataResult.getResult())) {
                        userFriendList = JsonUtil.getJsonObjectMapper()
                                .readValue(mDataResult.getResult(), ArrayList.class);
                        // refreshData gets the parsed list of maps, one map per friend.
                        activity.friendAdapter.refreshData(userFriendList);
                    } else {
                        activity.friendAdapter.refreshData(userFriendList);
                        // The toast text follows mappingType: 0 names friends, 1 the blacklist,
                        // and any other value both.
                        AppDialogs.showToast(0 == mappingType ?
                                "暂无好友车友！" :
                                (1 == mappingType ?
                                        "暂无黑名单车友！" :
                                        "暂无好友车友或黑名单车友！"));
                    }
                } catch (Exception e) {
                    // A JSON parse failure leaves the adapter's previous data in place and only
                    // shows a toast.
                    Logger.e(FriendManagerActivity.TAG, "", e);
                    AppDialogs.showToast("获取车友列表失败");
                }
            } else {
                Logger.e(FriendManagerActivity.TAG, "获取车友列表失败：" + mDataResult.toString());
                AppDialogs.showToast("获取车友列表失败");
            }
        }
    }

    /**
     * 加载开始界面
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingDialog(R.string.getting_data);
    }
}
