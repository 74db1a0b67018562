/*
 * Submits a correction for a shared charging pile in the background and reports the outcome
 * through the fragment that launched it. onPreExecute shows the fragment's loading dialog, and
 * doInBackground sends the pile ID, correction type and content code to service 2001.20011005.
 * onPostExecute dismisses the dialog before reading the response. On success it shows a toast and
 * reruns the search on the charging-pile search fragment's current instance, using that fragment's
 * stored province and city.
 */
package com.eltario.venuciaapp.task;

import android.os.AsyncTask;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ChargePileShareCorrectBean;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.ui.fragment.FriendShareChargePileSearchFragment;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

/**
 * @类名: ChargePileCorrectTask
 * @包名: com.eltario.venuciaapp.task
 * @描述: “朋友们车主分享充电桩信息”纠错异步任务
 */
public class ChargePileCorrectTask extends AsyncTask {
    private static final String TAG = ChargePileCorrectTask.class.getSimpleName();
    private VenuciaApplication application;
    private BaseFragment fragment;
    private ChargePileShareCorrectBean shareBean; //充电桩纠错信息

    /**
     * 带参构造方法
     */
    public ChargePileCorrectTask(VenuciaApplication application, BaseFragment fragment, ChargePileShareCorrectBean shareBean) {
        this.application = application;
        this.fragment = fragment;
        this.shareBean = shareBean;
    }

    /**
     * 提交充电桩纠错信息
     */
    private HashMap requestCorrection() {
        HashMap response = new HashMap();

        try {
            RouterRequester requester = new RouterRequester(fragment.getActivity(), application);
            HashMap request = new HashMap();
            //充电桩编号;纠错类型;内容编号
            request.put("CHARGE_ID", this.shareBean.getCharge_id());
            request.put("COMMENT_TYPE", this.shareBean.getComment_type());
            request.put("COMMENT_CONTENT_CODE", this.shareBean.getComment_content_code());

            AppPreferences preferences = application.getUserPrefs();
            // COMMENT_VIN holds the login phone when a user name is present, and otherwise the VIN
            // when the user is logged in. With neither, the key is left out of the request.
            if (application.hasUserName()) {
                request.put("COMMENT_VIN", preferences.getLoginPhone());
            } else if (application.checkLoggedIn()) {
                request.put("COMMENT_VIN", preferences.getVin());
            }
            response = requester.sendRouterRequest(request, new ServiceConfigBean("2001", "20011005"));
        } catch (Exception e) {
            e.printStackTrace();
            /* 获取网络数据错误 */
            response.put("return_type", 3);
        }
        return response;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestCorrection();
    }

    /**
     * 页面的更新操作 在后台操作之后执行
     */
    @Override
    protected void onPostExecute(Object result) {
        HashMap hashMap = (HashMap) result;
        super.onPostExecute(hashMap);
        // The dialog is dismissed before any branch, so it closes on network errors as well as on
        // server replies.
        this.fragment.dismissLoadingDialog();

        // return_type 0 and 3 only log and show no toast to the user. Other values carry a
        // DataResult in return_data.
        int return_type = CommonUtil.toInt(hashMap.get("return_type"));
        if (0 == return_type) {
            Logger.e(TAG, "请打开网络连接后重试！");
        } else if (3 == return_type) {
            Logger.e(TAG, "获取网络数据错误！");
        } else {
            DataResult return_data = (DataResult) hashMap.get("return_data");
            if (!"0000".equalsIgnoreCase(return_data.getErrorCode())) {
                Logger.e(TAG, "发送纠错信息失败：" + return_data.toString());
            } else if ("20010000".equalsIgnoreCase(return_data.getBusinessErrorCode())) {
                Logger.e(TAG, "发送纠错信息成功：" + return_data.toString());
                AppDialogs.showToastRes(R.string.sendchargepilesharecorrent_success);
                // Reloads the list with 0 and an empty string plus the stored province and city.
                // It goes through the static instance, not the fragment that launched this task.
                FriendShareChargePileSearchFragment fragment = FriendShareChargePileSearchFragment.getInstance();
                fragment.searchChargePiles(0, "", fragment.province, fragment.city);
            } else if ("20010999".equals(return_data.getBusinessErrorCode())) {
                AppDialogs.showToast(return_data.getBusinessErrorMessage());
            } else {
                Logger.e(TAG, "发送纠错信息失败：" + return_data.toString());
                AppDialogs.showToast(return_data.getBusinessErrorMessage());
            }
        }
    }

    /**
     * 数据的预处理可以在此处进行，运行在UI线程,开始执行前调用，通常用于显示进度对话框
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog is shown here on the UI thread and dismissed in onPostExecute.
        this.fragment.showLoadingDialog(R.string.submitting);
    }
}
