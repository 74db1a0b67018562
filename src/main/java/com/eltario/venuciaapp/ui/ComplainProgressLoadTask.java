/*
 * Loads claim progress for the vehicle off the main thread and shows it on the owning activity's
 * three-stage progress display. onPreExecute shows a loading dialog. doInBackground sends a
 * login-bound router request keyed by VIN and claim number. onPostExecute dismisses the dialog,
 * checks the transport, error and business codes, and parses the result as a JSON list of claim
 * maps. On the activity's first selection, that list also refills the shared items list and the
 * claim-number spinner. Every run takes its status and dates from the list's first entry.
 */
package com.eltario.venuciaapp.ui;

import android.os.AsyncTask;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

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
 * 查询理赔进度并刷新进度显示。
 * 首次查询时同时填充理赔单号 Spinner。
 */
final class ComplainProgressLoadTask extends AsyncTask {

    final ComplainProgressActivity activity;

    ComplainProgressLoadTask(ComplainProgressActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread and always returns a map, which onPostExecute reads for
     * return_type and return_data.
     */
    HashMap fetchClaimProgress() {
        HashMap map = new HashMap();
        try {
            RouterRequester requester = new RouterRequester(activity.context, activity.application);
            HashMap params = new HashMap();
            // The VIN is read from the map returned by the application's loadUserMap.
            params.put("VIN", activity.application.loadUserMap().get("VIN"));
            String selectedNo = "";
            // On the first selection an empty claim number is sent and the spinner is not read.
            // Later runs send the text of the selected spinner item; if nothing is selected, the
            // resulting exception is caught below.
            if (activity.firstSelection) {
                params.put("COMPENSATE_NO", selectedNo);
            } else {
                Spinner compensateNoSpinner = activity.compensate_no_spinner;
                selectedNo = compensateNoSpinner.getSelectedItem().toString();
                params.put("COMPENSATE_NO", selectedNo);
            }
            // The two codes choose the remote service. onPostExecute expects the returned map to
            // carry return_type and, on success, a DataResult under return_data.
            ServiceConfigBean config = new ServiceConfigBean("2001", "20010018");
            map = requester.sendRouterRequestWithLogin(params, config);
        } catch (Exception e) {
            e.printStackTrace();
            map.put("return_type", 3);
        }
        return map;
    }

    @Override
    protected Object doInBackground(Object... objectArray) {
        return fetchClaimProgress();
    }

    @Override
    protected void onPostExecute(Object object) {
        // Runs on the main thread, so the activity's views below can be updated directly.
        HashMap result = (HashMap) object;
        super.onPostExecute(result);
        activity.dismissLoadingDialog();
        // A return_type of 0 is reported as no network and 3 as a data error. Any other value is
        // treated as a response that carries a DataResult.
        int returnType = CommonUtil.toInt(result.get("return_type"));
        if (returnType == 0) {
            AppDialogs.showToast("请打开网络连接后重试！");
        } else if (3 == returnType) {
            AppDialogs.showToast("获取网络数据错误！");
        } else {
            DataResult dataResult = (DataResult) result.get("return_data");
            // Success needs both the error code "0000" and the business code "20010000", each
            // compared ignoring case. If either does not match, the full result is logged and that
            // code's own message is shown.
            if (!"0000".equalsIgnoreCase(dataResult.getErrorCode())) {
                Logger.e(ComplainProgressActivity.TAG, "获取理赔进度失败：" + dataResult.toString());
                AppDialogs.showToast("获取理赔进度失败：" + dataResult.getErrorMessage());
            } else if (!"20010000".equalsIgnoreCase(dataResult.getBusinessErrorCode())) {
                Logger.e(ComplainProgressActivity.TAG, "获取理赔进度失败：" + dataResult.toString());
                AppDialogs.showToast("获取理赔进度失败：" + dataResult.getBusinessErrorMessage());
            } else if (!"\"\"".equals(dataResult.getResult())) {
                String jsonStr = dataResult.getResult();
                try {
                    Logger.i(ComplainProgressActivity.TAG, jsonStr);
                    // The result text is parsed with the shared object mapper into a list of maps.
                    // A parse failure or an element that is not a map jumps to the catch below.
                    ArrayList mapList = (ArrayList) JsonUtil.getJsonObjectMapper()
                            .readValue(jsonStr, ArrayList.class);
                    if (activity.firstSelection) {
                        // The items list is cleared before refilling so claim numbers from an
                        // earlier load are not duplicated. Entries keep response order, so spinner
                        // position 0 matches list index 0.
                        activity.items.clear();
                        int i = 0;
                        while (i < mapList.size()) {
                            HashMap item = (HashMap) mapList.get(i);
                            Object no = item.get("COMPENSATE_NO");
                            activity.items.add(no);
                            i++;
                        }
                        // The adapter is built over the activity's items list, with one layout for
                        // the closed spinner and the drop-down layout set on the next line.
                        ArrayAdapter adapter = new ArrayAdapter(activity.context,
                            R.layout.complainprogress_no_textview, activity.items);
                        adapter.setDropDownViewResource(R.layout.custom_spinner_layout);
                        activity.compensate_no_spinner.setAdapter(adapter);
                    }
                    // Only the first element is shown, whatever claim number was sent. An empty
                    // list throws here and ends in the generic failure toast.
                    HashMap current = (HashMap) mapList.get(0);
                    // Status matching ignores case: a marks stage one as current, 2, b and c stage
                    // two, 3 and d stage three, and 4, 5, 6, e, f and g all stages done. Any other
                    // value leaves the stage views and status text unchanged, and a null STATUS
                    // throws into the catch.
                    String status = (String) current.get("STATUS");
                    // 按理赔状态设置三段进度的图标、文字和背景
                    if (status.equalsIgnoreCase("a")) {
                        activity.first_icon.setImageResource(R.drawable.progress_one);
                        activity.first_tv.setText(R.string.claimstatus_assessed);
                        activity.first_tv.setBackgroundResource(R.drawable.progress_left_p);
                        activity.second_icon.setImageResource(R.drawable.progress_two);
                        activity.second_tv.setText(R.string.claimstatus_submitted);
                        activity.second_tv.setBackgroundResource(R.drawable.progress_left_n);
                        activity.third_icon.setImageResource(R.drawable.progress_three);
                        activity.third_tv.setText(R.string.claimstatus_closed);
                        activity.third_tv.setBackgroundResource(R.drawable.progress_right_n);
                        activity.currentstatus.setText(R.string.claimstatus_assessing);
                    } else if (!status.equalsIgnoreCase("2")
                            && !status.equalsIgnoreCase("b")
                            && !status.equalsIgnoreCase("c")) {
                        // Reached for statuses other than a, 2, b and c. Statuses 3 and d go to
                        // the else branch, which gives the third label the _p background and the
                        // closing text.
                        if (!status.equalsIgnoreCase("3")
                                && !status.equalsIgnoreCase("d")) {
                            // For these six codes every icon is progress_current and every label
                            // keeps its _n background. Unmatched codes skip this block and change
                            // nothing.
                            if (status.equalsIgnoreCase("4")
                                || status.equalsIgnoreCase("5")
                                || status.equalsIgnoreCase("e")
                                || status.equalsIgnoreCase("f")
                                || status.equalsIgnoreCase("6")
                                || status.equalsIgnoreCase("g")) {
                                activity.first_icon.setImageResource(R.drawable.progress_current);
                                activity.first_tv.setText(R.string.claimstatus_assessed);
                                activity.first_tv.setBackgroundResource(R.drawable.progress_left_n);
                                activity.second_icon.setImageResource(R.drawable.progress_current);
                                activity.second_tv.setText(R.string.claimstatus_submitted);
                                activity.second_tv.setBackgroundResource(R.drawable.progress_left_n);
                                activity.third_icon.setImageResource(R.drawable.progress_current);
                                activity.third_tv.setText(R.string.claimstatus_closed);
                                activity.third_tv.setBackgroundResource(R.drawable.progress_right_n);
                                activity.currentstatus.setText(R.string.claimstatus_closed);
                            }
                        } else {
                            activity.first_icon.setImageResource(R.drawable.progress_current);
                            activity.first_tv.setText(R.string.claimstatus_assessed);
                            activity.first_tv.setBackgroundResource(R.drawable.progress_left_n);
                            activity.second_icon.setImageResource(R.drawable.progress_current);
                            activity.second_tv.setText(R.string.claimstatus_submitted);
                            activity.second_tv.setBackgroundResource(R.drawable.progress_left_n);
                            activity.third_icon.setImageResource(R.drawable.progress_three);
                            activity.third_tv.setText(R.string.claimstatus_closed);
                            activity.third_tv.setBackgroundResource(R.drawable.progress_right_p);
                            activity.currentstatus.setText(R.string.claimstatus_closing);
                        }
                    } else {
                        // Statuses 2, b and c: the second label gets the _p background and the
                        // current-status text becomes the submitting string.
                        activity.first_icon.setImageResource(R.drawable.progress_current);
                        activity.first_tv.setText(R.string.claimstatus_assessed);
                        activity.first_tv.setBackgroundResource(R.drawable.progress_left_n);
                        activity.second_icon.setImageResource(R.drawable.progress_two);
                        activity.second_tv.setText(R.string.claimstatus_submitted);
                        activity.second_tv.setBackgroundResource(R.drawable.progress_left_p);
                        activity.third_icon.setImageResource(R.drawable.progress_three);
                        activity.third_tv.setText(R.string.claimstatus_closed);
                        activity.third_tv.setBackgroundResource(R.drawable.progress_right_n);
                        activity.currentstatus.setText(R.string.claimstatus_summitting);
                    }
                    // The dates are set even when no status branch matched. A non-text value
                    // throws ClassCastException and reaches the catch.
                    Object assessedDate = current.get("ASSESSED_DATE");
                    activity.assessed_date.setText((CharSequence) assessedDate);
                    Object submittedDate = current.get("SUBMITTED_DATE");
                    activity.submitted_date.setText((CharSequence) submittedDate);
                    Object returnedDate = current.get("RETURNED_DATE");
                    activity.returned_date.setText((CharSequence) returnedDate);
                } catch (Exception e) {
                    Logger.e(ComplainProgressActivity.TAG, "", e);
                    AppDialogs.showToast("获取理赔进度失败");
                }
            } else {
                // This message comes from a string resource instead of from the response.
                Logger.e(ComplainProgressActivity.TAG, "该用户没有理赔进度：" + dataResult.toString());
                AppDialogs.showToastRes(R.string.getclaimprogressempty_error);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        // The dialog shown here is dismissed at the start of onPostExecute, before any result
        // branch runs.
        activity.showLoadingDialog(R.string.getting_data);
    }
}
