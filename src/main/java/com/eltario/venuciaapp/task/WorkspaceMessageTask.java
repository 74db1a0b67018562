/*
 * Loads workspace messages for a dealer code and an expected arrival date and shows them in a
 * grid. onPreExecute reads the display metrics, binds an adapter over the still-empty message
 * list, shows a loading dialog and fills the request. doInBackground then sends it with the
 * login-aware router call. onPostExecute dismisses the dialog and, on success, binds a new
 * WorkspaceGridAdapter to the parsed list; failures end in a toast.
 */
package com.eltario.venuciaapp.task;

import android.os.AsyncTask;
import android.util.DisplayMetrics;
import android.widget.GridView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.WorkspaceGridAdapter;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class WorkspaceMessageTask extends AsyncTask {


    private static final String TAG = WorkspaceMessageTask.class.getSimpleName();

    private SwipeBackBaseFragmentActivity activity;
    private VenuciaApplication application;
    private String dealerCode;
    private String preComeDate;
    /**
     * Set in onPreExecute and reused by every adapter created in onPostExecute, so it must be read
     * before any result is bound.
     */
    DisplayMetrics displayMetrics;

    private GridView gridView;

    HashMap resultMap = new HashMap();
    HashMap requestParams = new HashMap();
    ServiceConfigBean serviceConfig = null;

    /**
     * Stays the initial empty list unless a non-empty result is parsed into it.
     */
    ArrayList messageList = new ArrayList();


    public WorkspaceMessageTask(SwipeBackBaseFragmentActivity activity, VenuciaApplication application, String dealerCode, String preComeDate, GridView gridView) {

        this.activity = activity;
        this.application = application;
        this.dealerCode = dealerCode;
        this.preComeDate = preComeDate;
        this.gridView = gridView;


    }

    /**
     * 获取工作台消息
     */
    private HashMap fetchResult() {

        try {
            resultMap = new RouterRequester(activity, application).sendRouterRequestWithLogin(requestParams, serviceConfig);
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("return_type", 3);
        }

        return resultMap;
    }


    @Override
    protected Object doInBackground(Object... params) {
        return fetchResult();
    }

    @Override
    protected void onPostExecute(Object result) {

        HashMap resultHash = (HashMap) result;

        super.onPostExecute(resultHash);

        try {

            // Dismissed first inside the try, before any result is inspected, so the dialog also
            // closes when parsing fails.
            activity.dismissLoadingDialog();

            int returnType = CommonUtil.toInt(resultHash.get("return_type"));

            // Codes 0 and 3 are the only failures checked; any other value means return_data holds
            // a DataResult.
            if (returnType == 0) {
                AppDialogs.showToastRes(R.string.network_error);
            } else if (3 == returnType) {
                AppDialogs.showToastRes(R.string.network_returndata_error);
            } else {
                DataResult dataResult = (DataResult) resultHash.get("return_data");

                if ("0000".equalsIgnoreCase(dataResult.getErrorCode())) {
                    // 服务器返回空结果
                    if ("\"\"".equals(dataResult.getResult())) {

                        // On an empty result, the server's business message becomes the toast and
                        // the grid is rebound to messageList, which is still the initial empty
                        // list.
                        AppDialogs.showToast(dataResult.getBusinessErrorMessage());

                        WorkspaceGridAdapter workspaceAdapter = new WorkspaceGridAdapter(activity, displayMetrics, messageList);
                        gridView.setAdapter(workspaceAdapter);

                    } else {
                        // The result must parse as a JSON array; otherwise the catch below shows
                        // the data-error toast.
                        messageList = JsonUtil.getJsonObjectMapper().readValue(dataResult.getResult(), ArrayList.class);

                        WorkspaceGridAdapter workspaceAdapter = new WorkspaceGridAdapter(activity, displayMetrics, messageList);
                        gridView.setAdapter(workspaceAdapter);


                    }

                } else {
                    Logger.e(TAG, "获取消息失败：" + dataResult.toString());
                    AppDialogs.showToastRes(R.string.getworkspace_error);
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e.toString());
            AppDialogs.showToastRes(R.string.network_returndata_error);
        }


    }

    /**
     * 在主线程中执行，在异步任务执行之前，此方法会被调用，一般可以用于做一些准备工作
     */
    @Override
    protected void onPreExecute() {

        displayMetrics = activity.getResources().getDisplayMetrics();
        WorkspaceGridAdapter workspaceAdapter = new WorkspaceGridAdapter(activity, displayMetrics, messageList);
        gridView.setAdapter(workspaceAdapter);

        activity.showLoadingDialog(R.string.getting_data);

        // Both values are sent to the server as given, with no null check here.
        requestParams.put("DLR_CODE", dealerCode);
        requestParams.put("PRE_COME_DATE", preComeDate);


        //请求头
        serviceConfig = new ServiceConfigBean("2001", "20010005");
        super.onPreExecute();
    }


}
