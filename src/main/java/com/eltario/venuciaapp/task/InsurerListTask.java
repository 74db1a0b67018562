package com.eltario.venuciaapp.task;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.InsurePhoneAdapter;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 类说明：获取道路救援号码（本人专营店救援电话、救援热线、各保险公司救援电话）
 * 接口20010090：VIN → {"DLR_NAME","DLR_TEL"（无VIN时为""）,"HOTLINE_NAME","HOTLINE_TEL",
 * "INSURERS":[{COUNTY_NAME,HELP_PHONE,ICON}]|""}
 */
public class InsurerListTask extends AsyncTask {
    //------------------------------------------------------------------------------------
    private static final String TAG = InsurerListTask.class.getSimpleName();
    //------------------------------------------------------------------------------------
    private SwipeBackBaseFragmentActivity activity;
    private VenuciaApplication application;
    private PullToRefreshListView listView;
    private View headerView;
    private View footerView;
    private InsurePhoneAdapter adapter;
    private ArrayList insurers;
    private RelativeLayout dlrLayout;
    private TextView dlrName;
    private TextView dlrTel;
    private TextView eightZeroName;
    private TextView eightZeroTel;
    /** true for a pull-down refresh, which shows its own progress instead of the loading dialog. */
    private boolean isRefresh;
    //------------------------------------------------------------------------------------

    public InsurerListTask(SwipeBackBaseFragmentActivity activity, VenuciaApplication application,
                           PullToRefreshListView listView, View headerView, View footerView,
                           InsurePhoneAdapter adapter, ArrayList insurers, RelativeLayout dlrLayout,
                           TextView dlrName, TextView dlrTel, TextView eightZeroName, TextView eightZeroTel,
                           boolean isRefresh) {
        this.activity = activity;
        this.application = application;
        this.listView = listView;
        this.headerView = headerView;
        this.footerView = footerView;
        this.adapter = adapter;
        this.insurers = insurers;
        this.dlrLayout = dlrLayout;
        this.dlrName = dlrName;
        this.dlrTel = dlrTel;
        this.eightZeroName = eightZeroName;
        this.eightZeroTel = eightZeroTel;
        this.isRefresh = isRefresh;
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        if (!isRefresh)
            activity.showLoadingDialog(R.string.getting_data); // 显示等待动画
    }

    @Override
    protected Object doInBackground(Object... params) {
        HashMap resultMap = new HashMap();
        try {
            HashMap request = new HashMap();
            String vin = application.getUserPrefs().getVin();
            if (!TextUtils.isEmpty(vin))
                request.put("VIN", vin);
            resultMap = new RouterRequester(activity, application)
                    .sendRouterRequest(request, new ServiceConfigBean("2001", "20010090"));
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
        if (!isRefresh)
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
            if (returnType == 3 || !"0000".equals(data.getErrorCode())
                    || !"20010000".equals(data.getBusinessErrorCode())) {
                Logger.e(TAG, "获取救援电话失败：" + data);
                hint.setText(R.string.network_returndata_error);
                list.addFooterView(footerView);
                return;
            }
            HashMap answer = "\"\"".equals(data.getResult()) ? new HashMap()
                    : JsonUtil.getJsonObjectMapper().readValue(data.getResult(), HashMap.class);
            if (TextUtils.isEmpty((CharSequence) answer.get("DLR_TEL"))) {
                dlrLayout.setVisibility(View.GONE);
            } else {
                dlrName.setText((CharSequence) answer.get("DLR_NAME"));
                dlrTel.setText((CharSequence) answer.get("DLR_TEL"));
                dlrLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty((CharSequence) answer.get("HOTLINE_TEL"))) {
                eightZeroName.setText((CharSequence) answer.get("HOTLINE_NAME"));
                eightZeroTel.setText((CharSequence) answer.get("HOTLINE_TEL"));
            }
            insurers.clear();
            insurers.addAll(listOf(answer.get("INSURERS")));
            adapter.setPhones(insurers);
            if (insurers.isEmpty()) {
                hint.setText(R.string.getdata_empty);
                list.addFooterView(footerView);
            }
        } catch (Exception e) {
            Logger.e(TAG, "获取救援电话失败", e);
            hint.setText(R.string.network_returndata_error);
            list.addFooterView(footerView);
        }
    }

    /** A list field of the answer; "" (none) gives an empty list. */
    static List listOf(Object field) {
        return field instanceof List ? (List) field : new ArrayList();
    }
}
