/*
 * Loads one page of user-shared charging stations for a city and optional name into a
 * pull-to-refresh list. onPreExecute runs on the UI thread and fills the params field and
 * serviceConfig, which fetchData sends from the background thread. onPostExecute feeds the adapter
 * and sets the list mode and footer text. Paging is keyed by the static
 * FriendShareChargePileSearchFragment.pageNo: each successful load sets it to the last record's
 * station id, and each next-page request sends it as LAST_ID.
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
import com.eltario.venuciaapp.ui.adapter.FriendShareChargePileAdapter;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.ui.fragment.FriendShareChargePileSearchFragment;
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
 * 类说明：查询充电站点数据加载的异步线程
 */
public final class ChargeStationLoadTask extends AsyncTask {
    private static final String TAG = OfficialChargeStationTask.class.getSimpleName();
    //-------------------------------------------------------------------------------
    HashMap resultMap = new HashMap();
    /**
     * Filled in onPreExecute and read by fetchData; doInBackground's own params argument hides
     * this field and is not used.
     */
    HashMap params = new HashMap();
    ServiceConfigBean serviceConfig = null;
    //-------------------------------------------------------------------------------
    private BaseFragment fragment;
    private VenuciaApplication application;
    private PullToRefreshListView refreshList;
    private FriendShareChargePileAdapter adapter;
    private int pageType; // 页面类型（0：首次加载，其他：加载下一页）
    private ArrayList records;  // 数据集合
    private View footerView;    // ListView底部
    private String city;
    private String stationName;

    public ChargeStationLoadTask(VenuciaApplication application,         // 当前Application
                                 BaseFragment fragment,                   // 当前Fragment
                                 PullToRefreshListView refreshList,      // PullToRefreshListView控件
                                 View footerView,                        // ListView底部
                                 FriendShareChargePileAdapter adapter,              // 站点的适配器
                                 ArrayList records,                      // 数据集合
                                 int pageType,                           // 页面类型（0：首次加载，其他：加载下一页）
                                 String city,                            // 当前城市
                                 String stationName) {                   // 站点名称
        this.fragment = fragment;
        this.application = application;
        this.refreshList = refreshList;
        this.footerView = footerView;
        this.adapter = adapter;
        this.records = records;
        this.pageType = pageType;
        this.city = city;
        this.stationName = stationName;
    }

    /**
     * <p/>
     * 方法说名：网络访问方法，可以在子线程执行，不能操作UI线程
     *
     * @return HashMap 数据结果集
     */
    private HashMap fetchData() {
        try {
            resultMap = new RouterRequester(fragment.getActivity(), application).sendRouterRequest(params, serviceConfig);
        } catch (Exception e) {
            resultMap.put("return_type", 3); // 获取网络数据错误，出现之后提示重新连接！
        }
        return resultMap;
    }

    /**
     * 该方法用于执行一个任务，接受输入参数并返回计算的结果
     */
    @Override
    protected final Object doInBackground(Object... params) {
        return fetchData();
    }

    /**
     * 结果提示
     */
    @Override
    protected final void onPostExecute(Object result) {
        HashMap resultMap = (HashMap) result;
        super.onPostExecute(resultMap);
        // The dialog is dismissed and the footer removed before the reply is examined, so each
        // branch starts from a list without a footer and re-adds it only where a message must be
        // shown.
        fragment.dismissLoadingDialog();
        TextView footText = (TextView) footerView.findViewById(R.id.listview_foot_more);
        refreshList.onRefreshComplete();  // 刷新已经结束
        refreshList.getRefreshableView().removeFooterView(footerView); // 先移除footerView，以备在刷新失败后，再把它添加进去。
        try {
            int return_type = CommonUtil.toInt(resultMap.get("return_type"));
            if (return_type == 0) {    // 无网络链接
                // PULL_FROM_START leaves only pull-down refresh, so the user cannot pull up for
                // another page until a later load succeeds.
                refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                footText.setText(R.string.network_returndata_error);
                refreshList.getRefreshableView().addFooterView(footerView);
            } else if (3 == return_type) {  // 返回数据异常
                refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                footText.setText(R.string.network_returndata_error);
                refreshList.getRefreshableView().addFooterView(footerView);
            } else {
                // 获取成功
                DataResult data = (DataResult) resultMap.get("return_data");
                // 判断返回的数据是否为空
                if (!"0000".equalsIgnoreCase(data.getErrorCode())) {
                    // Only the general error code is checked here; any code other than 0000 is
                    // handled like a network failure.
                    Logger.e(TAG, "获取网友分享充电站点信息失败：" + data.toString());
                    refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                    footText.setText(R.string.network_returndata_error);
                    refreshList.getRefreshableView().addFooterView(footerView);
                } else if (!"\"\"".equals(data.getResult())) {
                    // BOTH turns pull-up back on alongside pull-down refresh.
                    refreshList.setMode(PullToRefreshBase.Mode.BOTH);
                    // The parsed list replaces the records field and goes to the adapter with
                    // setData on a first load or addData on a next page.
                    records = JsonUtil.getJsonObjectMapper().readValue(data.getResult(), ArrayList.class);
                    Logger.i(TAG, "获取网友分享充电站点信息成功：" + data.getResult());
                    if (pageType == 0) {
                        adapter.setData(records);
                        // An empty JSON array makes this index -1 and throws, ending in the catch
                        // toast. Otherwise, if the last record's CHARGE_STATION_ID is 57, pageNo
                        // becomes 57 and the next pull-up request sends LAST_ID 57.
                        HashMap lastData = (HashMap) records.get(records.size() - 1);
                        FriendShareChargePileSearchFragment.pageNo = CommonUtil.toInt(lastData.get("CHARGE_STATION_ID"));
                    } else {
                        adapter.addData(records);
                        HashMap lastData = (HashMap) records.get(records.size() - 1);
                        FriendShareChargePileSearchFragment.pageNo = CommonUtil.toInt(lastData.get("CHARGE_STATION_ID"));
                    }
                } else { // 没有数据
                    // No rows on a first load shows the empty-data text and hands the adapter the
                    // records list passed to the constructor; on a next page it shows the
                    // end-of-data text and leaves the adapter as it is.
                    if (pageType == 0) {
                        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        footText.setText(R.string.getdata_empty);
                        adapter.setData(records);
                    } else {
                        refreshList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                        footText.setText(R.string.getalldata_end);
                    }
                    refreshList.getRefreshableView().addFooterView(footerView);
                }
            }
        } catch (Exception e) {
            // A parse or cast failure only shows a toast; the footer removed above is not put
            // back.
            AppDialogs.showToastRes(R.string.network_returndata_error);
        }
    }

    /**
     * 方法说明：可初始化一些参数或组件
     */
    @Override
    protected final void onPreExecute() {
        super.onPreExecute();
        fragment.showLoadingDialog(R.string.getting_data); // 显示等待动画

        AppPreferences prefs = application.getUserPrefs(); // 获取用户首选项

        // Both branches send the same keys except LAST_ID, which only the next-page request
        // carries; CURRENT_PAGE is 1 in both, so paging here rests on LAST_ID.
        if (pageType == 0) { // 初始化加载
            params.put("PAGE_SIZE", 20);          // 每页显示条目
            params.put("CURRENT_PAGE", 1);         // 当前页数
            params.put("CITY", city);
            // VIN carries the login phone when the app has a user name, otherwise the stored vin
            // when logged in, and is left out when neither holds.
            if (application.hasUserName()) {
                params.put("VIN", prefs.getLoginPhone());
            } else if (application.checkLoggedIn()) {
                params.put("VIN", prefs.getVin());
            }
            params.put("CHARGE_STATION_NAME", stationName); // 站点名称
        } else { // 上拉加载更多

            params.put("PAGE_SIZE", 20);          // 每页显示条目
            params.put("CURRENT_PAGE", 1);         // 当前页数
            params.put("LAST_ID", FriendShareChargePileSearchFragment.pageNo);
            params.put("CITY", city);
            if (application.hasUserName()) {
                params.put("VIN", prefs.getLoginPhone());
            } else if (application.checkLoggedIn()) {
                params.put("VIN", prefs.getVin());
            }
            params.put("CHARGE_STATION_NAME", stationName); // 站点名称
        }

        // Set here, not in the constructor, yet still before doInBackground, because AsyncTask
        // calls onPreExecute first.
        serviceConfig = new ServiceConfigBean("2001", "20011003");
    }
}
