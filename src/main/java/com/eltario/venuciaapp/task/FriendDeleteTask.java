/*
 * Removes the friend link to the vehicle identified by mappingVin through a single RouterRequester
 * call. onPreExecute shows a submitting dialog, and doInBackground builds the parameters and sends
 * the request. onPostExecute closes the dialog, reports the result by toast and hides friendView
 * on success.
 */
package com.eltario.venuciaapp.task;

import android.content.Context;
import android.os.AsyncTask;
import android.view.View;
import android.widget.Button;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

/*
 * 删除好友
 */
public class FriendDeleteTask extends AsyncTask {

    private static final String tag = FriendDeleteTask.class.getSimpleName();

    private SwipeBackBaseFragmentActivity activity;

    private VenuciaApplication app;

    private Context context;

    private String mappingVin;
    
    private Button friendView;

    public FriendDeleteTask(Context context, VenuciaApplication app,
            SwipeBackBaseFragmentActivity activity, Button friendView, String mappingVin) {
        this.context = context;
        this.app = app;
        this.activity = activity;
        this.friendView = friendView;
        this.mappingVin = mappingVin;
    }

    private HashMap sendRequest() {

        // Created before the try so the catch can return a map with return_type 3.
        HashMap result = new HashMap();
        try {

            HashMap params = new HashMap();

            AppPreferences prefs = app.getUserPrefs();

            // Same sender rule as adding a friend: the login phone first, then the stored VIN if
            // logged in, otherwise no VIN parameter.
            if (app.hasUserName()) {
                params.put("VIN", prefs.getLoginPhone());
            } else if (app.checkLoggedIn()) {
                params.put("VIN", prefs.getVin());
            }

            params.put("MAPPING_VIN", mappingVin);

            RouterRequester requester = new RouterRequester(this.context, app);

            ServiceConfigBean config = new ServiceConfigBean("2001",
                    "20011014");// 删除好友

            // Uses sendRouterRequest, not the WithLogin variant.
            result = requester.sendRouterRequest(params, config);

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

        try {

            activity.dismissLoadingDialog();

            int return_type = CommonUtil.toInt(result_map.get("return_type"));

            if (return_type == 0) {
                AppDialogs.showToast("请打开网络连接后重试！");
            } else if (3 == return_type) {
                AppDialogs.showToast("获取网络数据错误！");
            } else {

                DataResult result_data = (DataResult) result_map.get("return_data");

                // Only the transport code 0000 is checked here. The business error code is not
                // read, so any 0000 response counts as a successful deletion.
                if ("0000".equalsIgnoreCase(result_data.getErrorCode())) {

                    // INVISIBLE hides the button but keeps its space in the layout.
                    friendView.setVisibility(View.INVISIBLE);
                    
                    AppDialogs.showToastRes(R.string.deletefriendsuccess);
                    
                } else {
                	
                    AppDialogs.showToastRes(R.string.deletefriendfail);
                    
                }
            }

        } catch (Exception e) {
            // Catches a missing or mistyped return_data and shows the deletion failure toast.
            Logger.e(tag, "删除好友失败：" + e);
            AppDialogs.showToastRes(R.string.deletefriendfail);
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.showLoadingDialog(R.string.submitting);
    }

}
