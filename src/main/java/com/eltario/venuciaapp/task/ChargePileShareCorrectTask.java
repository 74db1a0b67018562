/*
 * Fetches the correction entries reported for one shared charge pile and renders each one as a row
 * in a supplied layout. onPreExecute fills the shared requestParams map and the service header on
 * the main thread, doInBackground sends them through RouterRequester, and onPostExecute turns the
 * returned map into ShareCommentItemView rows. The map passed between the two phases carries a
 * return_type code and, when a response arrives, a DataResult under return_data. Failures are only
 * logged; an empty result is the one case that shows a toast.
 */
package com.eltario.venuciaapp.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.LinearLayout;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ChargePileShareCorrectBean;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.eltario.venuciaapp.view.ShareCommentItemView;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 共享充电桩被纠错的信息
 */
public class ChargePileShareCorrectTask extends AsyncTask {

    private static final String TAG = ChargePileShareCorrectTask.class.getSimpleName();

    private Context context;
    private VenuciaApplication application;
    private BaseFragment fragment;

    private LinearLayout container;

    private String chargeId;

    private int commentType;

    private String chargeName;

    /**
     * Replaced by the router's map when the request succeeds; if the request throws, the error
     * code is written into this initial empty map instead.
     */
    HashMap resultMap = new HashMap();
    HashMap requestParams = new HashMap();
    ServiceConfigBean serviceConfig = null;

    private ArrayList correctionList;

    public ChargePileShareCorrectTask(Context context, VenuciaApplication application, BaseFragment fragment, LinearLayout container, String chargeId, int commentType, String chargeName) {
        this.context = context;
        this.application = application;
        this.fragment = fragment;
        this.container = container;
        this.chargeId = chargeId;
        this.commentType = commentType;
        this.chargeName = chargeName;
    }

    /**
     * 获取共享充电桩纠错信息
     */
    private HashMap fetchResult() {

        try {
            resultMap = new RouterRequester(context, application).sendRouterRequest(requestParams, serviceConfig);
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("return_type", 3);
        }

        return resultMap;
    }

    @Override
    protected Object doInBackground(Object... objects) {
        return fetchResult();
    }

    @Override
    protected void onPostExecute(Object result) {

        HashMap resultHash = (HashMap) result;

        super.onPostExecute(resultHash);

        try {

            // 0 and 3 are the only failure codes checked here; any other value is treated as a
            // delivered response, and its return_data is read.
            int returnType = CommonUtil.toInt(resultHash.get("return_type"));

            if (returnType == 0) {
                Logger.e(TAG, "网络错误");
            } else if (3 == returnType) {
                Logger.e(TAG, "获取网络数据错误！");
            } else {
                DataResult dataResult = (DataResult) resultHash.get("return_data");

                if ("0000".equalsIgnoreCase(dataResult.getErrorCode())) {
                    // 服务器返回空结果
                    if ("\"\"".equals(dataResult.getResult())) {
                        AppDialogs.showToastRes(R.string.chargepileshareemptyinfo);
                    } else {
                        // The result is a JSON array of maps, one per correction kind, and each
                        // map supplies the content code, the display name and a count stored as a
                        // string.
                        correctionList = JsonUtil.getJsonObjectMapper().readValue(dataResult.getResult(), ArrayList.class);
                        Logger.i(TAG, "获取充电站点纠错信息成功：" + dataResult.getResult());

                        for (HashMap correctionMap : (ArrayList<HashMap>) correctionList) {

                            // COMMENT_NUM must be a numeric string: a non-numeric value makes
                            // parseInt throw, the catch below logs it, and rows already built for
                            // earlier entries stay in the container.
                            ChargePileShareCorrectBean chargePileShareCorrectBean = new ChargePileShareCorrectBean(
                                    chargeId, commentType, (String) correctionMap.get("COMMENT_CONTENT_CODE"), Integer.parseInt((String) correctionMap.get("COMMENT_NUM")),
                                    (String) correctionMap.get("COMMENT_CONTENT_NAME"), chargeName

                            );

                            ShareCommentItemView shareCommentItemView = new ShareCommentItemView(context, application, fragment, chargePileShareCorrectBean, container);

                            // Rows are appended to whatever the container already holds; nothing
                            // here clears it first.
                            container.addView(shareCommentItemView);
                        }

                    }

                } else {
                    Logger.e(TAG, "获取充电站点纠错信息失败：" + dataResult.toString());
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, e);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        // Runs on the main thread before doInBackground, so the request map is complete when
        // fetchResult reads it.
        requestParams.put("CHARGE_ID", chargeId);
        requestParams.put("COMMENT_TYPE", commentType);

        //请求头
        serviceConfig = new ServiceConfigBean("2001", "20011006");
    }

}
