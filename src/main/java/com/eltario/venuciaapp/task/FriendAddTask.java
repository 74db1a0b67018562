/*
 * Sends a request that adds another vehicle owner, identified by mappingVin, either as a friend or
 * to a blacklist, depending on mappingType. onPreExecute shows a submitting dialog. doInBackground
 * builds the parameters and calls RouterRequester.sendRouterRequest. onPostExecute dismisses the
 * dialog and reports the outcome with a toast. On business success it hides the add button for
 * type 0, or the blacklist button for any other type.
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
 * 添加/加入黑名单好友
 */
public class FriendAddTask extends AsyncTask {

    private static final String tag = FriendAddTask.class.getSimpleName();

    private SwipeBackBaseFragmentActivity activity;

    private VenuciaApplication app;

    private Context context;

    /**
     * Only 0 is tested; any other value takes the blacklist path in every branch.
     */
    private int mappingType;// 0-好友 1-黑名单

    private String mappingVin;
    
    private Button addButton;
    
    private Button blacklistButton;

    public FriendAddTask(Context context, VenuciaApplication app,
            SwipeBackBaseFragmentActivity activity, Button addButton, Button blacklistButton, String mappingVin,
            int mappingType) {
        this.context = context;
        this.app = app;
        this.activity = activity;
        this.addButton = addButton;
        this.blacklistButton = blacklistButton;
        this.mappingVin = mappingVin;
        this.mappingType = mappingType;
    }

    private HashMap sendRequest() {

        // Created before the try so the catch can still return a map carrying return_type 3.
        HashMap result = new HashMap();
        try {

            HashMap params = new HashMap();

            AppPreferences prefs = app.getUserPrefs();

            // The sender ID is the login phone when a user name exists, otherwise the stored VIN
            // if the user is logged in. With neither, VIN is left out of the request.
            if (app.hasUserName()) {
                params.put("VIN", prefs.getLoginPhone());
            } else if (app.checkLoggedIn()) {
                params.put("VIN", prefs.getVin());
            }

            params.put("MAPPING_VIN", mappingVin);
            params.put("MAPPING_TYPE", mappingType);

            RouterRequester requester = new RouterRequester(this.context, app);

            ServiceConfigBean config = new ServiceConfigBean("2001", "20011013");

            // Unlike the booking and insurance tasks, this call uses sendRouterRequest rather than
            // sendRouterRequestWithLogin.
            result = requester.sendRouterRequest(params,
                    config);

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

            // return_type 0 gets a network-connection prompt, and 3 (set by the catch in
            // sendRequest) gets a data-error toast.
            if (return_type == 0) {
                AppDialogs.showToast("请打开网络连接后重试！");
            } else if (3 == return_type) {
                AppDialogs.showToast("获取网络数据错误！");
            } else {

                DataResult result_data = (DataResult) result_map
                        .get("return_data");

                // Success needs both transport code 0000 and business code 20010000. Business code
                // 20010999 shows the server's own message, and any other code shows the generic
                // failure toast for the mapping type.
                if ("0000".equalsIgnoreCase(result_data.getErrorCode())) {

                    if ("20010000".equals(result_data.getBusinessErrorCode())) {

                    	if(mappingType == 0) {
                    		addButton.setVisibility(View.INVISIBLE);
                    		AppDialogs.showToastRes(R.string.addfriendsuccess);
                    	} else {
                    		blacklistButton.setVisibility(View.INVISIBLE);
                    		AppDialogs.showToastRes(R.string.addfriendtoblacklistsuccess);
                    	}
                    	
                    } else if ("20010999".equals(result_data
                            .getBusinessErrorCode())) {
                    	
                        AppDialogs.showToast(result_data.getBusinessErrorMessage());
                        
                    } else {
                    	
                    	if(mappingType == 0) {
                    		AppDialogs.showToastRes(R.string.addfriendfail);
                    	} else {
                    		AppDialogs.showToastRes(R.string.addfriendtoblacklistfail);
                    	}

                    }
                } else {
                	
                	if(mappingType == 0) {
                		AppDialogs.showToastRes(R.string.addfriendfail);
                	} else {
                		AppDialogs.showToastRes(R.string.addfriendtoblacklistfail);
                	}
                    
                }
            }

        } catch (Exception e) {
            // A null or mistyped return_data lands here and shows the same failure toast as a
            // rejected request.
            Logger.e(tag, "处理好友失败：" + e);
            if(mappingType == 0) {
        		AppDialogs.showToastRes(R.string.addfriendfail);
        	} else {
        		AppDialogs.showToastRes(R.string.addfriendtoblacklistfail);
        	}
        }

    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog opened here is closed at the start of onPostExecute.
        activity.showLoadingDialog(R.string.submitting);
    }

}
