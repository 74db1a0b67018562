/*
 * Fetches the current user's own record through the same user info service used for friend
 * profiles and stores its avatar URL in the user preferences. It runs with no loading dialog and
 * touches no views, and every failure is only logged.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.os.AsyncTask;

import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 更新用户头像
 */
final class UserPortraitUpdateTask extends AsyncTask {
    final RecentlyChatActivity activity;

    /**
     * 构造函数
     */
    UserPortraitUpdateTask(final RecentlyChatActivity recentlyChatActivity) {
        this.activity = recentlyChatActivity;
    }

    /**
     * 提交用户信息
     */
    private HashMap fetchUserInfoRequest() {
        HashMap msgReturn = new HashMap();
        try {
            RouterRequester mRouterRequest = new RouterRequester(activity.context, activity.application);
            HashMap reqValues = new HashMap();
            AppPreferences user = activity.application.getUserPrefs();
            // The user's own identifier is sent as VIN, the key FriendInfoLoadTask uses for the
            // friend being viewed.
            if (activity.application.hasUserName()) {
                reqValues.put("VIN", user.getLoginPhone());
            } else if (activity.application.checkLoggedIn()) {
                reqValues.put("VIN", user.getVin());
            }
            msgReturn = mRouterRequest.sendRouterRequest(reqValues,
                    new ServiceConfigBean("2001", "20011012"));
        } catch (Exception e1) {
            e1.printStackTrace();
            // 3 tells onPostExecute the request itself failed.
            msgReturn.put("return_type", 3);
        }
        return msgReturn;
    }

    /**
     * 加载数据
     */
    @Override
    protected Object doInBackground(Object... params) {
        return fetchUserInfoRequest();
    }

    /**
     * 显示结果
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        HashMap results = (HashMap) result;

        // 0 and 3 are only logged; other values are read as a response holding a DataResult.
        int returnType = CommonUtil.toInt(results.get("return_type"));
        if (returnType == 0) {
            Logger.e(RecentlyChatActivity.TAG, "请打开网络连接后重试！");
        } else if (3 == returnType) {
            Logger.e(RecentlyChatActivity.TAG, "获取网络数据错误！");
        } else {

            DataResult mDataResult = (DataResult) results.get("return_data");
            // Any error code other than 0000 is logged and nothing is stored.
            if (!"0000".equalsIgnoreCase(mDataResult.getErrorCode())) {
                Logger.e(RecentlyChatActivity.TAG, "用户信息失败：" + mDataResult.toString());

            } else {
                try {
                    if (!"\"\"".equals(mDataResult.getResult())) {
                        ArrayList userFriend = JsonUtil.getJsonObjectMapper()
                                .readValue(mDataResult.getResult(), ArrayList.class);
                        // Only the first entry of the parsed list is read; an empty list throws
                        // and is logged by the catch below.
                        HashMap resultFriendValue = (HashMap) userFriend.get(0);// Map形式呈现
                        // 保存用户头像地址
                        activity.application.getUserPrefs().setAvatarUrl(
                                (String) resultFriendValue.get("HEAD_PORTRAIT_URL"));

                    } else {
                        // An empty result leaves the stored avatar URL unchanged.
                        Logger.i(RecentlyChatActivity.TAG, "请维护您的个人信息！");
                    }
                } catch (Exception e) {
                    Logger.e(RecentlyChatActivity.TAG, "", e);
                }
            }
        }
    }
}
