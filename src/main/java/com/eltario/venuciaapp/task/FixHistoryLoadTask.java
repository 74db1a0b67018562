/*
 * Loads one page of the vehicle's repair history into a pull-to-refresh list and keeps the page
 * counter in the static FixHistoryActivity.currentPage. onPreExecute shows the loading state and
 * fills the params field and serviceConfig, and fetchData sends them with sendRequest on the
 * background thread. onPostExecute routes the reply to the adapter, a toast or the list footer. A
 * first load resets the counter to 1; a next page requests currentPage + 1 but advances the
 * counter only once that page arrives.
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
import com.eltario.venuciaapp.ui.FixHistoryActivity;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.FixHistoryAdapter;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明：查询维修记录数据加载的异步线程
 */
public class FixHistoryLoadTask extends AsyncTask {
    private static final String TAG = FixHistoryLoadTask.class.getSimpleName();
    //-------------------------------------------------------------------------------
    HashMap resultMap = new HashMap();
    /**
     * Filled in onPreExecute and read by fetchData; the params argument of doInBackground hides it
     * and is unused.
     */
    HashMap params = new HashMap();
    ServiceConfigBean serviceConfig = null;
    //-------------------------------------------------------------------------------
    private final VenuciaApplication application;
    private final SwipeBackBaseFragmentActivity activity;
    private final PullToRefreshListView refreshList;
    private final FixHistoryAdapter adapter;
    private final int pageType;             // 页面类型（0：首次加载，其他：加载下一页）
    private ArrayList records;
    private final View footerView;

    public FixHistoryLoadTask(VenuciaApplication application,        // 当前Application
                              SwipeBackBaseFragmentActivity activity,    // 当前Activity
                              PullToRefreshListView refreshList,     // PullToRefreshListView控件
                              View footerView,                       // ListView底部
                              FixHistoryAdapter adapter,             // 维修记录的适配器
                              ArrayList records,                     // 数据集合
                              int pageType) {                        // 页面类型（0：首次加载，其他：加载下一页）
        this.application = application;
        this.activity = activity;
        this.refreshList = refreshList;
        this.footerView = footerView;
        this.adapter = adapter;
        this.records = records;
        this.pageType = pageType;
    }

    /**
     * <p/>
     * 方法说名：网络访问方法，可以在子线程执行，不能操作UI线程
     *
     * @return HashMap 数据结果集
     */
    private HashMap fetchData() {
        try {
            // Uses sendRequest rather than sendRouterRequest as the other tasks do; on an
            // exception return_type 3 is put into the map the field holds.
            resultMap = new RouterRequester(activity, application).sendRequest(params, serviceConfig);
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("return_type", 3); // 获取网络数据错误，出现之后提示重新连接！
        }
        return resultMap;
    }

    /**
     * 该方法用于执行一个任务，接受输入参数并返回计算的结果
     */
    @Override
    protected Object doInBackground(Object... params) {
        return fetchData();
    }

    /**
     * 结果提示
     */
    @Override
    protected void onPostExecute(Object result) {
        HashMap resultMap = (HashMap) result;
        super.onPostExecute(resultMap);
        try {
            activity.dismissLoadingDialog();
            // Stops the refresh indicator started in onPreExecute before any branch runs.
            refreshList.onRefreshComplete();  // 刷新已经结束
            int return_type = CommonUtil.toInt(resultMap.get("return_type"));
            if (return_type == 0) {    // 无网络链接
                AppDialogs.showToastRes(R.string.network_error);
            } else if (3 == return_type) {  // 返回数据异常
                // Errors on a first load go to a toast; on a next page they show in the footer and
                // pull-up is switched off, leaving only pull-down.
                if (pageType == 0) {
                    AppDialogs.showToastRes(R.string.network_returndata_error);
                } else {
                    TextView footText = (TextView) footerView.findViewById(R.id.listview_foot_more);
                    refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    footText.setText(R.string.network_returndata_error);
                    refreshList.getRefreshableView().addFooterView(footerView);
                }
            } else {
                // 获取成功
                DataResult data = (DataResult) resultMap.get("return_data");
                // 判断返回的数据是否为空
                if (!"0000".equalsIgnoreCase(data.getErrorCode())) {
                    Logger.e(TAG, "获取维修历史记录失败：" + data.toString());
                    AppDialogs.showToastRes(R.string.getfixhistory_error);
                } else if (!"\"\"".equals(data.getResult())) {
                    records = JsonUtil.getJsonObjectMapper().readValue(data.getResult(), ArrayList.class);
                    Logger.i(TAG, "获取维修历史记录成功：" + data.getResult());
                    if (pageType == 0) {
                        adapter.setData(records);
                    } else {
                        // The counter advances only after a next page arrives. For example, with
                        // currentPage 2 the request asks for 3, and only this success sets
                        // currentPage to 3, so a failed attempt asks for 3 again.
                        FixHistoryActivity.currentPage = FixHistoryActivity.currentPage + 1;
                        adapter.addData(records);
                    }
                    records.get(records.size() - 1);
                } else {
                    // 没有数据
                    TextView footText = (TextView) footerView.findViewById(R.id.listview_foot_more);
                    // On an empty first load the list is cleared and the empty-data text shown; on
                    // a next page the end-of-data text is shown and earlier rows stay.
                    if (pageType == 0) {
                        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        footText.setText(R.string.getdata_empty);
                        // records is still the list from the constructor here, since no parsed
                        // list replaced it in this branch, so the caller's list is emptied.
                        records.clear();
                        if (adapter != null) {
                            adapter.setData(records);
                        }
                    } else {
                        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        footText.setText(R.string.getalldata_end);
                    }
                    refreshList.getRefreshableView().addFooterView(footerView);
                }
            }
        } catch (Exception e) {
            // Any exception, including a failed parse or cast, takes the same first-load or
            // next-page error path as return_type 3.
            if (pageType == 0) {
                AppDialogs.showToastRes(R.string.network_returndata_error);
            } else {
                TextView footText = (TextView) footerView.findViewById(R.id.listview_foot_more);
                refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                footText.setText(R.string.network_returndata_error);
                refreshList.getRefreshableView().addFooterView(footerView);
            }
        }
    }

    /**
     * 方法说明：可初始化一些参数或组件
     */
    @Override
    protected void onPreExecute() {
        activity.showLoadingDialog(R.string.getting_data);
        refreshList.setRefreshing(true);
        HashMap userInfo = application.loadUserMap();
        // A first load restores BOTH modes and removes a footer left by an earlier end or error
        // message, so pull-up paging works again.
        if (pageType == 0) { // 初始化加载
            refreshList.setMode(PullToRefreshBase.Mode.BOTH);
            refreshList.getRefreshableView().removeFooterView(footerView);
            // VIN is read from the stored user map; both branches send PAGESIZE 20 and differ only
            // in CURRENTPAGE.
            params.put("VIN",  userInfo.get("VIN"));
            params.put("PAGESIZE", 20);
            params.put("CURRENTPAGE", 1);
            FixHistoryActivity.currentPage = 1;
        } else { // 上拉加载更多
            params.put("VIN",  userInfo.get("VIN"));
            params.put("PAGESIZE", 20);
            params.put("CURRENTPAGE", FixHistoryActivity.currentPage+1);
        }
        serviceConfig = new ServiceConfigBean("2001","20010016");
        super.onPreExecute();
    }
}
