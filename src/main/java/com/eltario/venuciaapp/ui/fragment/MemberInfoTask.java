/*
 * Fetches the signed-in member's card and points data on a background thread and writes it into
 * the account fragment's views and fields. doInBackground sends the saved card number in a
 * logged-in router request, and onPostExecute on the UI thread branches on return_type and then
 * parses the JSON result's Member, Point and VirtualPoint sections. The fragment's pvCanUsePoint,
 * dlrCanUsePoint, memberPoints and endDate are shared state updated here.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

final class MemberInfoTask extends AsyncTask {

    final MyAccountFragment fragment;

    MemberInfoTask(MyAccountFragment fragment) {
        this.fragment = fragment;
    }

    // 通过网络获取会员卡、积分信息
    private HashMap requestMemberInfo() {
        // IC_CARD_NO has to be present in the saved user map before the task runs.
        String cardNo = this.fragment.app.loadUserMap().get("IC_CARD_NO").toString();
        HashMap requestResult = new HashMap();
        try {
            RouterRequester requester = new RouterRequester(this.fragment.appContext, this.fragment.app);
            HashMap paramsMap = new HashMap();
            paramsMap.put("IC_CARD_NO", cardNo);
            requestResult = requester.sendRouterRequestWithLogin(paramsMap, new ServiceConfigBean("2001", "20010014"));
            return requestResult;
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure while requesting is reported as return_type 3, so onPostExecute shows
            // the data-error toast instead of throwing.
            requestResult.put("return_type", 3);
        }
        return requestResult;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestMemberInfo();
    }

    @Override
    protected void onPostExecute(Object result) {
        HashMap requestResult = (HashMap)result;

        super.onPostExecute(requestResult);

        int type = CommonUtil.toInt(requestResult.get("return_type"));
        // 0: 无网络, 3: 网络数据错误
        if (type == 0) {
            AppDialogs.showToast("请打开网络连接后重试！");
        } else if (3 == type) {
            AppDialogs.showToast("获取网络数据错误！");
        } else {
            String jsonStr = new String();
            DataResult returnData = (DataResult)requestResult.get("return_data");
            // Only the error code "0000" (ignoring case) counts as success; any other code is
            // logged and no view is touched.
            if (!"0000".equalsIgnoreCase(returnData.getErrorCode())) {
                Logger.e(MyAccountFragment.logTag, "获取个人积分信息失败：" + returnData.toString());
            } else {
                try {
                    jsonStr = returnData.getResult();
                    HashMap msg = JsonUtil.getJsonObjectMapper().readValue(jsonStr, HashMap.class);

                    // An empty Member entry is skipped; otherwise only the first record fills the
                    // card number, card class and endDate.
                    if (!msg.get("Member").toString().equals("")){
                        ArrayList<HashMap> member = (ArrayList<HashMap>) msg.get("Member");
                        if (member.size() > 0){
                            HashMap sub = member.get(0);
                            fragment.membercardno.setText((CharSequence) sub.get("IC_CARD_NO"));
                            fragment.membercardclass.setText((CharSequence)sub.get("CARD_DEGREE_NAME"));
                            fragment.endDate = (String) sub.get("END_DATE");
                        }

                    }

                    if (!msg.get("Point").toString().equals("")){
                        ArrayList<HashMap> point = (ArrayList<HashMap>) msg.get("Point");
                        if (point.size() > 0){
                            HashMap sub = point.get(0);
                            // A missing or null field counts as empty, as String.valueOf(null) gives "null".
                            if (sub.get("PV_CAN_USE_POINT") != null && !TextUtils.isEmpty(String.valueOf(sub.get("PV_CAN_USE_POINT")))){
                                fragment.pvCanUsePoint = Double.parseDouble(String.valueOf(sub.get("PV_CAN_USE_POINT")));
                            }
                            if (sub.get("DLR_CAN_USE_POINT") != null && !TextUtils.isEmpty(String.valueOf(sub.get("DLR_CAN_USE_POINT")))){
                                fragment.dlrCanUsePoint = Double.parseDouble(String.valueOf(sub.get("DLR_CAN_USE_POINT")));
                            }
                            // Both point fields feed the total; one missing from this response
                            // keeps its earlier value. For example, pv 120 and dlr 30 give 150.
                            fragment.memberPoints = fragment.pvCanUsePoint + fragment.dlrCanUsePoint;
                            fragment.membercardmoney.setText(String.valueOf(sub.get("MEMBER_CARD_BALANCE")));
                        }else {
                            AppDialogs.showToastRes(R.string.point_no_data);
                        }
                    }else {
                        AppDialogs.showToastRes(R.string.point_no_data);
                    }

                    double virtualPoints = 0.0;
                    // Each VirtualPoint record with a non-empty INVENTED_POIOT adds to
                    // virtualPoints, which goes on top of memberPoints. Records of 10 and 5 on 150
                    // give 165.
                    if (!msg.get("VirtualPoint").toString().equals("")){
                        ArrayList<HashMap> point = (ArrayList<HashMap>) msg.get("VirtualPoint");
                        if (point.size() > 0){
                            for (HashMap sub:point){
                                if (sub.get("INVENTED_POIOT") != null && !TextUtils.isEmpty(String.valueOf(sub.get("INVENTED_POIOT")))){
                                    virtualPoints += Double.parseDouble(String.valueOf(sub.get("INVENTED_POIOT")));
                                }
                            }
                        }
                    }
                    fragment.memberPoints = virtualPoints + fragment.memberPoints;


                    // The total is shown as a double, so 165 appears as "165.0".
                    fragment.membertotalpoints.setText(String.valueOf(fragment.memberPoints));

                } catch (Exception e) {
                    // Parse or cast failures are only logged; views set before the failure keep
                    // their new values.
                    Logger.e(MyAccountFragment.logTag, "", e);
                }
            }
        }
    }
}
