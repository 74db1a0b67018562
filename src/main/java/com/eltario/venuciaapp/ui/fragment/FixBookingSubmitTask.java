/*
 * Sends a fix booking request in the background and shows the result. onPreExecute raises the
 * fragment's loading dialog, and doInBackground posts params via RouterRequester under a fixed
 * service config. onPostExecute maps the reply to a toast. Only a reply that passes both status
 * codes opens CareFixInfoActivity and closes the host activity.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.content.Intent;
import android.os.AsyncTask;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.CareFixInfoActivity;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

final class FixBookingSubmitTask extends AsyncTask {
    private final HashMap params;
    final FixBookingFragment fragment;

    FixBookingSubmitTask(FixBookingFragment fragment, HashMap params) {
        this.fragment = fragment;
        this.params = params;
    }

    /**
     * Gives back the map from sendRouterRequestWithLogin. On any exception it instead returns a
     * new map whose only entry is return_type 3, which onPostExecute reports with its error toast.
     */
    private HashMap submitBooking() {
        HashMap hashMap = new HashMap();
        try {
            RouterRequester routerrequester = new RouterRequester(fragment.appContext,fragment.app);
            ServiceConfigBean serviceconfigbean = new ServiceConfigBean("2001", "20010027");
            hashMap = routerrequester.sendRouterRequestWithLogin(this.params, serviceconfigbean);
        } catch (Exception e) {
            e.printStackTrace();
            hashMap.put("return_type", 3);
        }
        return hashMap;
    }

    @Override
    protected final Object doInBackground(Object params[]) {
        return submitBooking();
    }

    @Override
    protected final void onPostExecute(Object obj) {
        HashMap hashmap = (HashMap) obj;
        super.onPostExecute(hashmap);
        // A result that arrives after the loading dialog was closed is ignored, so there is no
        // toast and no navigation.
        if (fragment.loadingDialog.isShowing()) {
            fragment.dismissLoadingDialog();
            // 0 and 3 are the two request-level failures, each with its own toast. Any other
            // return_type is expected to carry a DataResult under return_data.
            int i = CommonUtil.toInt(hashmap.get("return_type"));
            if (i == 0) {
                AppDialogs.showToast("请打开网络连接后重试！");
            } else if (3 == i) {
                AppDialogs.showToast("获取网络数据错误！");
            } else {
                DataResult dataresult = (DataResult) hashmap.get("return_data");
                String s;
                // Both checks must pass: errorCode 0000 and then business code 20010000. A 0000
                // reply with another business code is still a failure, and it shows the business
                // error message.
                if (!"0000".equalsIgnoreCase(dataresult.getErrorCode())) {
                    Logger.e(FixBookingFragment.TAG, "申请预约失败：" + dataresult.toString());
                    s = "申请预约失败";
                } else if ("20010000".equalsIgnoreCase(dataresult.getBusinessErrorCode())) {
                    Logger.d(FixBookingFragment.TAG, "申请预约成功：" + dataresult.getResult());
                    s = "申请预约成功";
                    Intent intent = new Intent();
                    intent.setClass(fragment.activity,CareFixInfoActivity.class);
                    fragment.activity.startActivity(intent);
                    fragment.activity.finish();
                } else {
                    Logger.e(FixBookingFragment.TAG, "申请预约失败：" + dataresult.toString());
                    s = "申请预约失败：" + dataresult.getBusinessErrorMessage();
                }
                AppDialogs.showToast(s);
            }
        }
    }

    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        fragment.showLoadingDialog(R.string.submitting);
    }
}
