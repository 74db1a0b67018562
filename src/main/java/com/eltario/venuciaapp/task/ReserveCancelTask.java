/*
 * Cancels a maintenance or repair reservation by its order code and, on success, reloads the
 * matching booking list. onPreExecute shows a cancelling dialog on the fragment, and
 * doInBackground sends the code through sendRouterRequestWithLogin. onPostExecute checks the
 * result and either calls loadData(0) on the CareInfoFragment or FixInfoFragment instance, or
 * shows a failure toast.
 */
package com.eltario.venuciaapp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.fragment.CareInfoFragment;
import com.eltario.venuciaapp.ui.fragment.FixInfoFragment;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

public class ReserveCancelTask extends AsyncTask {

    private static final String tag = ReserveCancelTask.class.getSimpleName();

    private VenuciaApplication app;

    private Context context;

    private BaseFragment fragment;

    private String reserveOrderCode;

    /**
     * Only 1 selects the maintenance list on success; any other value reloads the repair list.
     */
    private int reserveType;// 1:保养预约，2：维修预约

    public ReserveCancelTask(VenuciaApplication app, Context context,
            BaseFragment fragment, String reserveOrderCode, int reserveType) {
        this.app = app;
        this.context = context;
        this.fragment = fragment;
        this.reserveOrderCode = reserveOrderCode;
        this.reserveType = reserveType;
    }

    private HashMap sendRequest() {

        // Created before the try so a failed request still returns return_type 3.
        HashMap result = new HashMap();
        try {
        	
        	RouterRequester requester = new RouterRequester(this.context, app);

            HashMap params = new HashMap();

            params.put("RESERVE_ORDER_CODE", reserveOrderCode);

            ServiceConfigBean config = new ServiceConfigBean("2001", "20010028");

            result = requester.sendRouterRequestWithLogin(params, config);
            
        } catch (Exception e) {
            e.printStackTrace();
            result.put("return_type", 3);
        }
        return result;

    }

    @Override
    protected Object doInBackground(Object... params) {
        return sendRequest();
    }

    @Override
    protected void onPostExecute(Object result) {
        HashMap result_map = (HashMap) result;
        super.onPostExecute(result_map);

        // If the loading dialog is no longer showing, for example because it was dismissed before
        // the response came back, the result is dropped with no toast and no reload.
        if (!fragment.loadingDialog.isShowing()) {
            return;
        }
        fragment.dismissLoadingDialog();

        int return_type = CommonUtil.toInt(result_map.get("return_type"));

        if (return_type == 0) {

            AppDialogs.showToast("请打开网络连接后重试！");

        } else if (3 == return_type) {

            AppDialogs.showToast("获取网络数据错误！");

        } else {

            DataResult result_data = (DataResult) result_map.get("return_data");

            if ("0000".equalsIgnoreCase(result_data.getErrorCode())) {

            	// Success requires transport code 0000 and business code 20010000. No toast is
            	// shown on success; the reloaded list is the only feedback.
            	if("20010000".equalsIgnoreCase(result_data.getBusinessErrorCode())) {
            		
            		if(reserveType == 1) {
            			// Reloads through the fragment's static instance, passing 0.
            			CareInfoFragment.getInstance().loadData(0);
            		} else {
            			FixInfoFragment.getInstance().loadData(0);
            		}
            		
            	} else {
            		Logger.e(tag, "取消预约失败：" + result_data.toString());
                	AppDialogs.showToast("取消预约失败");
            	}

            } else {
            	
            	Logger.e(tag, "取消预约失败：" + result_data.toString());
            	AppDialogs.showToast("取消预约失败");

            }
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        fragment.showLoadingDialog(R.string.canceling);
    }

}
