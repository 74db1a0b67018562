/*
 * Loads one page of official charge stations for a city and name filter into a pull-to-refresh
 * list. It replaces the data when loadType is 0 and appends to it for any other loadType. Paging
 * is keyed by station ID rather than page number: each successful load stores the last station's
 * CHARGE_STATION_ID in the static OfficialChargePileSearchFragment.currentPage, and the next
 * append sends it back while CURRENT_PAGE stays 1. onPostExecute first resets the refresh state
 * and the footer. It then re-adds the footer with a status text on empty or failed responses, or
 * enables both pull directions once new data arrives.
 */
package com.eltario.venuciaapp.task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.adapter.ChargePileAdapter;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.ui.fragment.OfficialChargePileSearchFragment;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class OfficialChargeStationTask extends AsyncTask {
    private static final String TAG = OfficialChargeStationTask.class.getSimpleName();


    private BaseFragment fragment;
    private VenuciaApplication application;
    private PullToRefreshListView listView;
    private View footerView;
    private ChargePileAdapter adapter;
    /**
     * Used as passed in only when a fresh search comes back empty, where it is handed to the
     * adapter; on success it is replaced by the parsed page.
     */
    private ArrayList stationList;
    private int loadType;
    private String city;
    private String stationName;

    HashMap resultMap = new HashMap();

    HashMap requestParams = new HashMap();
    ServiceConfigBean serviceConfig = null;


    public OfficialChargeStationTask(VenuciaApplication application, BaseFragment fragment, PullToRefreshListView listView, View footerView, ChargePileAdapter adapter, ArrayList stationList, int loadType, String city, String stationName) {


        this.fragment = fragment;
        this.application = application;
        this.listView = listView;
        this.footerView = footerView;
        this.adapter = adapter;
        this.stationList = stationList;
        this.loadType = loadType;
        this.city = city;
        this.stationName = stationName;

    }


    /**
     * 获取官方充电站点信息
     */
    private HashMap fetchResult() {

        try {
            resultMap = new RouterRequester(fragment.getActivity(), application).sendRouterRequest(requestParams, serviceConfig);
        } catch (Exception e) {
            // The exception is dropped without logging; the initial empty resultMap then carries
            // only return_type 3.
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

        fragment.dismissLoadingDialog();

        TextView text_more = (TextView) footerView.findViewById(R.id.listview_foot_more);

        listView.onRefreshComplete();
        // The footer is removed unconditionally so the branches below can re-add it once without
        // stacking duplicates; the success and exception paths leave it removed.
        listView.getRefreshableView().removeFooterView(footerView);


        try {

            int returnType = CommonUtil.toInt(resultHash.get("return_type"));

            if (returnType == 0) {
                // PULL_FROM_START keeps pull-to-refresh but stops pulling from the end to load
                // more.
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                text_more.setText(R.string.network_returndata_error);
                listView.getRefreshableView().addFooterView(footerView);

            } else if (3 == returnType) {
                listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                text_more.setText(R.string.network_returndata_error);
                listView.getRefreshableView().addFooterView(footerView);

            } else {
                DataResult dataResult = (DataResult) resultHash.get("return_data");

                if ("0000".equalsIgnoreCase(dataResult.getErrorCode())) {
                    // 服务器返回空结果
                    if ("\"\"".equals(dataResult.getResult())) {
                        // For a fresh search an empty result means no matches, so the adapter gets
                        // the list passed in; for an append it means every station has been
                        // loaded.
                        if (loadType == 0) {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            text_more.setText(R.string.getdata_empty);
                            adapter.setData(stationList);
                        } else {
                            listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                            text_more.setText(R.string.getalldata_end);
                        }

                        listView.getRefreshableView().addFooterView(footerView);

                    } else {
                        // Data arrived, so pulling from the end is re-enabled for the next append.
                        listView.setMode(PullToRefreshBase.Mode.BOTH);
                        stationList = JsonUtil.getJsonObjectMapper().readValue(dataResult.getResult(), ArrayList.class);
                        Logger.i(TAG, "获取官方充电站点信息成功：" + dataResult.getResult());
                        // 记录最后一个站点ID，供加载更多时使用
                        if (loadType == 0) {
                            adapter.setData(stationList);
                            // Example: if the last parsed entry has CHARGE_STATION_ID 57,
                            // currentPage becomes 57 and the next append sends CHARGE_STATION_ID
                            // 57. A JSON empty array reaches get(-1), which throws into the catch
                            // below after the adapter has already been updated.
                            OfficialChargePileSearchFragment.currentPage = CommonUtil.toInt(((HashMap) stationList.get(stationList.size() - 1)).get("CHARGE_STATION_ID"));
                        } else {
                            adapter.addData(stationList);
                            OfficialChargePileSearchFragment.currentPage = CommonUtil.toInt(((HashMap) stationList.get(stationList.size() - 1)).get("CHARGE_STATION_ID"));
                        }

                    }

                } else {

                    Logger.e(TAG, "获取官方充电站点信息失败：" + dataResult.toString());

                    listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    text_more.setText(R.string.network_returndata_error);
                    listView.getRefreshableView().addFooterView(footerView);

                }
            }
        } catch (Exception e) {
            // Parse errors end here with only a toast; the footer stays removed and the pull mode
            // stays as last set.
            AppDialogs.showToastRes(R.string.network_returndata_error);
        }

    }

    /**
     * 在主线程中执行，在异步任务执行之前，此方法会被调用，一般可以用于做一些准备工作
     */
    @Override
    protected void onPreExecute() {
        super.onPreExecute();

        fragment.showLoadingDialog(R.string.getting_data);

        // Both request shapes use PAGE_SIZE 20 and CURRENT_PAGE 1; only an append adds the last
        // station ID from the previous load.
        if (loadType == 0) {
            requestParams.put("PAGE_SIZE", 20);
            requestParams.put("CURRENT_PAGE", 1);
            requestParams.put("CITY", city);
            requestParams.put("CHARGE_STATION_NAME", stationName);
        } else {
            requestParams.put("PAGE_SIZE", 20);
            requestParams.put("CURRENT_PAGE", 1);
            requestParams.put("CHARGE_STATION_ID", OfficialChargePileSearchFragment.currentPage);
            requestParams.put("CITY", city);
            requestParams.put("CHARGE_STATION_NAME", stationName);

        }


        //请求头
        serviceConfig = new ServiceConfigBean("2001", "20010024");
    }

}
