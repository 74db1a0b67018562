/*
 * Fetches a vehicle's repair progress by VIN and shows it on FixProgressActivity. onPreExecute
 * shows the activity's loading dialog, and doInBackground sends a logged-in router request off the
 * UI thread. onPostExecute dismisses the dialog, then turns the returned map into either a toast
 * or the three progress steps, the status text, the predicted handover date and the dealer name.
 * The map's return_type and return_data keys carry the outcome between the two halves.
 */
package com.eltario.venuciaapp.ui;

import android.os.AsyncTask;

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

/**
 * 获取维修进度的异步任务
 */
final class FixProgressTask extends AsyncTask {
    
    FixProgressTask(FixProgressActivity activity, String vin) {
        this.activity = activity;
        this.vin = vin;
    }
    
    /**
     * Builds a request body holding only the VIN and sends it with the service codes "2001" and
     * "20010017". Any exception, including one from constructing the requester, leaves the fresh
     * map with return_type 3, so onPostExecute reports a data retrieval error.
     */
    private HashMap loadRepairProgress() {
        HashMap resultMap = new HashMap();
        try {
            RouterRequester requester = new RouterRequester(activity.context, activity.application);
            HashMap dataMap = new HashMap();
            dataMap.put("VIN", vin);
            resultMap = requester.sendRouterRequestWithLogin(dataMap, new ServiceConfigBean("2001", "20010017"));
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("return_type", 3);
        }
        return resultMap;
    }

    protected final Object doInBackground(Object[] objects) {
        return loadRepairProgress();
    }

    protected final void onPostExecute(Object obj) {
        HashMap hashmap = (HashMap)obj;
        super.onPostExecute(hashmap);
        activity.dismissLoadingDialog();
        // CommonUtil.toInt converts the stored return_type. A value of 0 gives the prompt to
        // enable the network, 3 gives the data error, and any other value falls through to reading
        // return_data.
        int returnType = CommonUtil.toInt(hashmap.get("return_type"));
        if (0 == returnType)
        {
            AppDialogs.showToast("请打开网络连接后重试！");
        } else
        if (3 == returnType)
        {
            AppDialogs.showToast("获取网络数据错误！");
        } else
        {
            DataResult result = (DataResult)hashmap.get("return_data");
            // The checks run in order: the error code must equal "0000", then the business code
            // must equal "20010000", both ignoring case. The first mismatch logs the whole result
            // and toasts that code's own message.
            if (!"0000".equalsIgnoreCase(result.getErrorCode()))
            {
                Logger.e(FixProgressActivity.logTag, "获取维修进度失败：" + result.toString());
                AppDialogs.showToast("获取维修进度失败：" + result.getErrorMessage());
            } else
            if (!"20010000".equalsIgnoreCase(result.getBusinessErrorCode()))
            {
                Logger.e(FixProgressActivity.logTag, "获取维修进度失败：" + result.toString());
                AppDialogs.showToast("获取维修进度失败：" + result.getBusinessErrorMessage());
            } else
            if ("\"\"".equals(result.getResult()))
            {
                // A result whose text is exactly a pair of double quotes, a JSON empty string, is
                // treated as the user having no repair progress.
                Logger.e(FixProgressActivity.logTag, "该用户没有维修进度：" + result.toString());
                AppDialogs.showToastRes(R.string.getfixprogressempty_error);
            } else
            {
                try
                {
                    Logger.i(FixProgressActivity.logTag, result.getResult());
                    // The result text is parsed as a JSON array and only its first element, read
                    // as a map, is used. An empty array throws here and lands in the catch below.
                    ArrayList list = (ArrayList) JsonUtil.getJsonObjectMapper().readValue(result.getResult(), ArrayList.class);
                    HashMap responseMap = (HashMap)list.get(0);
                    activity.predicthandovercartime.setText((CharSequence)responseMap.get("PREDELIVE_DATE"));
                    // REPAIR_STATUE is read as a string and parsed to an int. A non-numeric value
                    // throws NumberFormatException, which the catch turns into a failure toast
                    // after the handover date text has already been set.
                    int status = Integer.parseInt((String)responseMap.get("REPAIR_STATUE"));
                    // Each known status sets currentstatus and the step icons and texts. 31011
                    // marks all three steps with progress_current and the _ed texts, 31016 marks
                    // the first two, and 31002 marks only the first. 31001 and 31014 leave every
                    // step at its numbered icon and _ing text and differ only in currentstatus and
                    // the first step's background.
                    switch(status)
                    {
                    // An unknown status changes none of the step views, so they keep whatever they
                    // showed before; the dealer name below is still set.
                    default:
                        break;

                    case 31001: 
                        activity.first_icon.setImageResource(R.drawable.progress_one);
                        activity.first_tv.setText(R.string.fix_first_text_ing);
                        activity.first_tv.setBackgroundResource(R.drawable.progress_left_p);
                        activity.second_icon.setImageResource(R.drawable.progress_two);
                        activity.second_tv.setText(R.string.fix_second_text_ing);
                        activity.third_icon.setImageResource(R.drawable.progress_three);
                        activity.third_tv.setText(R.string.fix_third_text_ing);
                        activity.currentstatus.setText(R.string.fixstatus_receiveend);
                       
                        break; 

                    case 31002: 
                        activity.first_icon.setImageResource(R.drawable.progress_current);
                        activity.first_tv.setText(R.string.fix_first_text_ed);
                        activity.second_icon.setImageResource(R.drawable.progress_two);
                        activity.second_tv.setText(R.string.fix_second_text_ing);
                        activity.second_tv.setBackgroundResource(R.drawable.progress_left_p);
                        activity.third_icon.setImageResource(R.drawable.progress_three);
                        activity.third_tv.setText(R.string.fix_third_text_ing);
                        activity.currentstatus.setText(R.string.fixstatus_fixing);
                          
                        break; 

                    case 31011: 
                        activity.first_icon.setImageResource(R.drawable.progress_current);
                        activity.first_tv.setText(R.string.fix_first_text_ed);
                        activity.second_icon.setImageResource(R.drawable.progress_current);
                        activity.second_tv.setText(R.string.fix_second_text_ed);
                        activity.third_icon.setImageResource(R.drawable.progress_current);
                        activity.third_tv.setText(R.string.fix_third_text_ed);
                        activity.currentstatus.setText(R.string.fixstatus_handedovercar);
                          
                        break; 
                case 31014: 
                    activity.first_icon.setImageResource(R.drawable.progress_one);
                    activity.first_tv.setText(R.string.fix_first_text_ing);
                    activity.second_icon.setImageResource(R.drawable.progress_two);
                    activity.second_tv.setText(R.string.fix_second_text_ing);
                    activity.third_icon.setImageResource(R.drawable.progress_three);
                    activity.third_tv.setText(R.string.fix_third_text_ing);
                    activity.currentstatus.setText(R.string.fixstatus_cancle);
                  
                    break; 

                    case 31016: 
                        activity.first_icon.setImageResource(R.drawable.progress_current);
                        activity.first_tv.setText(R.string.fix_first_text_ed);
                        activity.second_icon.setImageResource(R.drawable.progress_current);
                        activity.second_tv.setText(R.string.fix_second_text_ed);
                        activity.third_icon.setImageResource(R.drawable.progress_three);
                        activity.third_tv.setText(R.string.fix_third_text_ing);
                        activity.third_tv.setBackgroundResource(R.drawable.progress_right_p);
                        activity.currentstatus.setText(R.string.fixstatus_checkedend);
                          
                        break; 

                    }
                    activity.fixdlr.setText((CharSequence)responseMap.get("DLR_NAME"));
                } catch (Exception e)
                {
                    // One generic toast covers parse failures, an empty array, a missing or
                    // non-numeric status, and cast failures.
                    Logger.e(FixProgressActivity.logTag, "", e);
                    AppDialogs.showToast("获取维修进度失败");
                }
            }
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        // The dialog shown here is dismissed first thing in onPostExecute.
        activity.showLoadingDialog(R.string.getting_data);
    }

    /**
     * The activity whose views onPostExecute writes to on the UI thread.
     */
    final FixProgressActivity activity;
    private final String vin;
}
