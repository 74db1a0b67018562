/*
 * Loads one car friend's profile in the background and fills FriendInfoActivity's views with it.
 * onPreExecute shows a loading dialog. doInBackground sends a router request with the friend's VIN
 * and the viewer's identifier. onPostExecute dismisses the dialog, branches on return_type, then
 * parses the JSON result list and uses its first entry for nickname, signature, city, gender icon
 * and avatar. The MAPPING_TYPE field decides which of the add-friend and blacklist buttons is
 * hidden.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.os.AsyncTask;
import android.view.View;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.ImageOptions;
import com.eltario.venuciaapp.util.RouterRequester;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 车友信息加载
 */
final class FriendInfoLoadTask extends AsyncTask {
    /**
     * The activity whose context, application, friendVin and views this task reads and writes;
     * onPostExecute runs on the UI thread, so view updates there are allowed.
     */
    final FriendInfoActivity activity;

    /**
     * 构造函数
     */
    FriendInfoLoadTask(final FriendInfoActivity friendInfoActivity) {
        activity = friendInfoActivity;
    }

    /**
     * 提交车友信息请求
     */
    private HashMap fetchFriendInfoRequest() {
        // Starts as an empty map so the catch branch has something to mark with return_type 3.
        HashMap msgReturn = new HashMap();
        try {
            RouterRequester mRouterRequest = new RouterRequester(activity.context, activity.application);
            HashMap reqValues = new HashMap();
            reqValues.put("VIN", activity.friendVin);// 车友Vin
            AppPreferences user = activity.application.getUserPrefs();
            // MAPPING_VIN identifies the viewer: the login phone when a user name exists,
            // otherwise the stored VIN when logged in; with neither, the key is left out.
            if (activity.application.hasUserName()) {
                reqValues.put("MAPPING_VIN", user.getLoginPhone());
            } else if (activity.application.checkLoggedIn()) {
                reqValues.put("MAPPING_VIN", user.getVin());
            }
            // UserPortraitUpdateTask uses the same service code pair for the user's own record.
            msgReturn = mRouterRequest.sendRouterRequest(reqValues,
                    new ServiceConfigBean("2001", "20011012"));

        } catch (Exception e1) {
            e1.printStackTrace();
            // 3 is the value onPostExecute reads as a network data error.
            msgReturn.put("return_type", 3);
        }
        return msgReturn;
    }

    /**
     * 加载数据
     */
    @Override
    protected Object doInBackground(Object... params) {
        return fetchFriendInfoRequest();
    }

    /**
     * 显示结果
     */
    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        HashMap results = (HashMap) result;
        // The dialog is dismissed before any branch, so it closes on failure as well as on
        // success.
        activity.dismissLoadingDialog();
        // 0 is treated as no network connection and 3 as a failed request; any other value means
        // the map carries a DataResult under return_data.
        int returnType = CommonUtil.toInt(results.get("return_type"));
        if (returnType == 0) {
            AppDialogs.showToast("请打开网络连接后重试！");
        } else if (3 == returnType) {
            AppDialogs.showToast("获取网络数据错误！");
        } else {

            DataResult mDataResult = (DataResult) results.get("return_data");
            // An error code of 0000, compared without case, marks success at the transport level.
            if ("0000".equalsIgnoreCase(mDataResult.getErrorCode())) {
                // 成功后更新视图
                try {
                    // A result that is exactly two double-quote characters is a JSON empty string
                    // and means no such friend was found.
                    if (!"\"\"".equals(mDataResult.getResult())) {
                        ArrayList userFriend = JsonUtil.getJsonObjectMapper()
                                .readValue(mDataResult.getResult(), ArrayList.class);
                        // Only the first element of the list is used; each element is parsed as a
                        // map from field name to value, and an empty list throws into the catch
                        // below.
                        HashMap resultFriendValue = (HashMap) userFriend.get(0);// Map形式呈现

                        // Appending an empty string turns a missing field into the text null
                        // rather than passing null to setText.
                        activity.friend_name.setText(((String) resultFriendValue.get("NICKNAME"))
                                + "");// 设置昵称
                        activity.sign.setText(((String) resultFriendValue.get("PERSONAL_DESC"))
                                + "");// 设置个性签名
                        activity.zone.setText(((String) resultFriendValue.get("CITY")) + "");// 设置城市

                        // Gender values other than the two recognised strings hide the icon, and
                        // INVISIBLE keeps its space in the layout.
                        if ("男".equals(resultFriendValue.get("GENDER"))) {
                            activity.gender.setImageResource(R.drawable.signs_man);// 男
                        } else if ("女".equals(resultFriendValue.get("GENDER"))) {
                            activity.gender.setImageResource(R.drawable.signs_woman);// 女
                        } else {
                            activity.gender.setVisibility(View.INVISIBLE);// 不可见
                        }

                        // 根据头像的url加载图片
                        String headPicUrl = (String) resultFriendValue.get("HEAD_PORTRAIT_URL");
                        // A null or empty URL falls back to the bundled default avatar.
                        if (null != headPicUrl && !headPicUrl.equals("")) {
                            // 异步加载到显示图片
                            ImageLoader.getInstance().displayImage(headPicUrl, activity.avator,
                                    ImageOptions.getDisplayOptions());
                        } else {
                            activity.avator.setImageResource(R.drawable.icon_defaultavator);
                        }

                        // 验证是否可以显示添加好友
                        int mappingType = Integer.parseInt((String) resultFriendValue.get("MAPPING_TYPE"));
                        // MAPPING_TYPE 0, already a friend, hides the add button and 1,
                        // blacklisted, hides the blacklist button; any other number leaves both
                        // visible, and a non-numeric value throws into the catch below.
                        if (mappingType == 0) {// 好友
                            activity.add_friend.setVisibility(View.INVISIBLE);// 不可见
                        } else if (1 == mappingType) {// 黑名单
                            activity.add_friend_toblacklist.setVisibility(View.INVISIBLE);// 不可见
                        }
                        // Both buttons are enabled only on this path; the error branches leave
                        // them as they were.
                        activity.add_friend.setEnabled(true);
                        activity.add_friend_toblacklist.setEnabled(true);
                    } else {
                        AppDialogs.showToast("抱歉，暂无此车友信息！");
                    }
                } catch (Exception e) {
                    // Any parse or cast failure ends here with a log entry and a toast, with the
                    // views partly or not at all filled.
                    Logger.e(FriendInfoActivity.TAG, "", e);
                    AppDialogs.showToast("获取车友信息失败");
                }
            } else {
                Logger.e(FriendInfoActivity.TAG, "获取车友信息失败：" + mDataResult.toString());
                AppDialogs.showToast("获取车友信息失败");
            }
        }
    }

    /**
     * 加载开始界面
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // Runs on the UI thread before doInBackground; onPostExecute dismisses this dialog.
        activity.showLoadingDialog(R.string.getting_data);
    }
}
