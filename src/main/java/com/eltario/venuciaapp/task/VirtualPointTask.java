package com.eltario.venuciaapp.task;

import android.os.AsyncTask;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.VirtualPointsAdapter;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明：获取虚拟积分明细（会员卡接口20010014的VirtualPoint列表：S_TYPE_NAME, INVENTED_POIOT, END_DATE）
 */
public class VirtualPointTask extends AsyncTask {
    //------------------------------------------------------------------------------------
    private static final String TAG = VirtualPointTask.class.getSimpleName();
    //------------------------------------------------------------------------------------
    private SwipeBackBaseFragmentActivity activity;
    private VenuciaApplication application;
    private PullToRefreshListView listView;
    private View headerView;
    private View footerView;
    private VirtualPointsAdapter adapter;
    private ArrayList items;
    //------------------------------------------------------------------------------------

    public VirtualPointTask(SwipeBackBaseFragmentActivity activity, VenuciaApplication application,
                            PullToRefreshListView listView, View headerView, View footerView,
                            VirtualPointsAdapter adapter, ArrayList items) {
        this.activity = activity;
        this.application = application;
        this.listView = listView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.adapter = adapter;
        this.items = items;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!listView.isRefreshing())
            activity.showLoadingDialog(R.string.getting_data); // 显示等待动画
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap resultMap = new HashMap();
        try {
            HashMap userMap = application.loadUserMap();
            HashMap request = new HashMap();
            request.put("IC_CARD_NO", userMap == null ? null : userMap.get("IC_CARD_NO"));
            resultMap = new RouterRequester(activity, application)
                    .sendRouterRequestWithLogin(request, new ServiceConfigBean("2001", "20010014"));
        } catch (Exception e) {
            Logger.e(TAG, "", e);
            resultMap.put("return_type", 3); // 获取网络数据错误
        }
        return resultMap;
    }

    @Override
    protected void onPostExecute(Object result) {
        HashMap resultMap = (HashMap) result;
        super.onPostExecute(resultMap);
        activity.dismissLoadingDialog();
        listView.onRefreshComplete();
        ListView list = listView.getRefreshableView();
        list.removeFooterView(footerView);
        list.addHeaderView(headerView);
        TextView hint = (TextView) footerView.findViewById(R.id.listview_foot_more);
        int returnType = CommonUtil.toInt(resultMap.get("return_type"));
        if (returnType == 0) {
            hint.setText(R.string.network_error);
            list.addFooterView(footerView);
            return;
        }
        try {
            DataResult data = (DataResult) resultMap.get("return_data");
            if (returnType == 3 || !"0000".equals(data.getErrorCode())) {
                Logger.e(TAG, "获取虚拟积分失败：" + data);
                hint.setText(R.string.network_returndata_error);
                list.addFooterView(footerView);
                return;
            }
            HashMap answer = "\"\"".equals(data.getResult()) ? new HashMap()
                    : JsonUtil.getJsonObjectMapper().readValue(data.getResult(), HashMap.class);
            items.clear();
            items.addAll(InsurerListTask.listOf(answer.get("VirtualPoint")));
            adapter.setItems(items);
            if (items.isEmpty()) {
                hint.setText(R.string.point_no_data);
                list.addFooterView(footerView);
            }
        } catch (Exception e) {
            Logger.e(TAG, "获取虚拟积分失败", e);
            hint.setText(R.string.network_returndata_error);
            list.addFooterView(footerView);
        }
    }
}
