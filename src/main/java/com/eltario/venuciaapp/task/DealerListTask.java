/*
 * Fetches the dealer list for caller-supplied query params on a background thread and binds it to
 * a ListView through a new DealerListAdapter. onPreExecute shows the loading dialog and sets
 * serviceConfig, and fetchData sends params with it. onPostExecute dismisses the dialog and picks
 * a branch from the reply. The ListView's adapter is replaced only on a successful reply, either
 * with the parsed dealers or with the emptied list.
 */
package com.eltario.venuciaapp.task;

import android.os.AsyncTask;
import android.widget.ListView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.DealerListAdapter;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明：获取专营店的异步线程
 */
public class DealerListTask extends AsyncTask {
    //------------------------------------------------------------------------------------
    private static final String TAG = DealerListTask.class.getSimpleName();
    /**
     * Replaced by the reply; on an exception the return_type 3 marker goes into the map the field
     * holds at that moment.
     */
    HashMap resultMap = new HashMap();
    ServiceConfigBean serviceConfig = null;
    //------------------------------------------------------------------------------------
    private SwipeBackBaseFragmentActivity activity;
    private VenuciaApplication application;
    private int listType;
    private ListView listView;
    /**
     * Built by the caller and sent as-is; this task adds no keys.
     */
    private HashMap params;
    private ArrayList dealers;
    //------------------------------------------------------------------------------------

    public DealerListTask(SwipeBackBaseFragmentActivity activity, // 当前Activity
                          VenuciaApplication application,       // 当前Application
                          ListView listView,                    // 专营店的ListView
                          ArrayList dealers,                    // 专营店的数据
                          HashMap params,                       // 查询条件
                          int listType) {                       // ListView的类型
        this.activity = activity;
        this.application = application;
        this.listView = listView;
        this.dealers = dealers;
        this.params = params;
        this.listType = listType;
    }

    /**
     * <p/>
     * 方法说名：网络访问方法，可以在子线程执行，不能操作UI线程
     *
     * @return HashMap 数据结果集
     */
    private HashMap fetchData() {
        try {
            resultMap = new RouterRequester(activity, application).sendRouterRequest(params, serviceConfig);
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
     * 提示结果
     */
    @Override
    protected void onPostExecute(Object result) {
        HashMap resultMap = (HashMap) result;
        super.onPostExecute(resultMap);
        try {
            activity.dismissLoadingDialog(); // 关闭等待动画
            int return_type = CommonUtil.toInt(resultMap.get("return_type"));
            // return_type 0 and 3 only show a toast; the list and its adapter keep their previous
            // contents.
            if (return_type == 0) {    // 无网络链接
                AppDialogs.showToastRes(R.string.network_error);
            } else if (3 == return_type) {  // 返回数据异常
                AppDialogs.showToastRes(R.string.network_returndata_error);
            } else {
                // 获取成功
                DataResult data = (DataResult) resultMap.get("return_data");
                // 判断返回的数据是否为空
                if (!"0000".equalsIgnoreCase(data.getErrorCode())) {
                    // A general code other than 0000 or a business code other than 20010000 is
                    // logged without a toast or any list change.
                    Logger.e(TAG, "获取专营店失败：" + data.toString());
                } else if (!"20010000".equalsIgnoreCase(data.getBusinessErrorCode())) {
                    Logger.e(TAG, "获取专营店失败：" + data.toString());
                } else if (!"\"\"".equals(data.getResult())) {
                    // The field is pointed at the newly parsed list, so the caller's list passed
                    // to the constructor is not filled in this branch.
                    dealers = JsonUtil.getJsonObjectMapper().readValue(data.getResult(), ArrayList.class);
                    Logger.d(TAG, "获取专营店成功：" + data.getResult());
                    // listType is passed through to the adapter, and a fresh adapter is set on
                    // each successful load.
                    DealerListAdapter adapter = new DealerListAdapter(activity, activity, dealers, listType);
                    listView.setAdapter(adapter);
                } else {
                    // Here the caller's list is cleared in place, so an empty reply empties the
                    // list the caller shares; the empty adapter is then shown with a no-dealer
                    // toast.
                    dealers.clear();
                    DealerListAdapter adapter = new DealerListAdapter(activity, activity, dealers, listType);
                    listView.setAdapter(adapter);
                    AppDialogs.showToastRes(R.string.dlr_no_info_error);
                }
            }
        } catch (Exception e) {
            // Cast and JSON failures are only logged; the dialog was already dismissed as the
            // first step of the try.
            Logger.e(TAG, "", e);
        }
    }

    /**
     * 方法说明：可初始化一些参数或组件
     */
    @Override
    protected void onPreExecute() {
        activity.showLoadingDialog(R.string.getting_data); // 显示等待动画
        // Set before doInBackground runs, so fetchData sends with a configured service rather than
        // null.
        serviceConfig = new ServiceConfigBean("2001", "20010009");
        super.onPreExecute();
    }
}
