/*
 * Background task that submits a phone-number change and closes the phone screen on success. The
 * activity's flag chooses both the service and the parameter names. Flag 1 sends CUST_NO and PHONE
 * with service 20010013. Flag 0 sends USE_CUST_NO and USE_PHONE with 20010084. onPostExecute
 * dismisses the loading dialog and maps return_type and the DataResult codes to toasts, finishing
 * the activity only on full success.
 */
package com.eltario.venuciaapp.ui;

import android.os.AsyncTask;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

/**
 * 修改手机号异步任务
 * 
 */
final class UpdatePhoneSubmitTask extends AsyncTask<Object, Integer, Object> {
	
	final UpdatePhoneActivity activity;
	
	UpdatePhoneSubmitTask(UpdatePhoneActivity updatePhoneActivity){
		activity = updatePhoneActivity;
	}
	
	@Override
	protected Object doInBackground(Object... params) {
		return submitPhoneChange();
	}
	
	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		activity.showLoadingDialog(R.string.submitting);
	}
	
	@Override
	protected void onPostExecute(Object result) {
		HashMap<String, Object> hmReturn = (HashMap<String, Object>) result;
		super.onPostExecute(hmReturn);
		activity.dismissLoadingDialog();
		int returnType = CommonUtil.toInt((hmReturn).get("return_type"));
		if (returnType == 0) {// 当前无网络
			AppDialogs.showToast("请打开网络连接后重试！");
		} else if (3 == returnType) {// 获取网络数据异常
			AppDialogs.showToast("获取网络数据错误！");
		} else {
			DataResult dataResult = (DataResult) hmReturn.get("return_data");
			if (!"0000".equalsIgnoreCase(dataResult.getErrorCode())) {
				Logger.e(UpdatePhoneActivity.TAG, "更改信息失败："+ dataResult.toString());
				AppDialogs.showToast("更改信息失败："+ dataResult.getErrorMessage());
			} else {
				if (!"20010000".equalsIgnoreCase(dataResult.getBusinessErrorCode())) {
					Logger.e(UpdatePhoneActivity.TAG, "更改信息失败："+ dataResult.toString());
					// Unlike the error-code branch above, this toast shows no server message; the
					// details appear only in the log line.
					AppDialogs.showToast("更改信息失败");
				} else {
					Logger.e(UpdatePhoneActivity.TAG, "更改信息成功："+ dataResult.toString());
					AppDialogs.showToast("更改信息成功");
					// Finishing only after both codes match leaves the screen open after any
					// failure, so the user can retry.
					activity.finish();
				}
			}
		}
	}
	
	/**
	 * 提交修改信息
	 * @return 服务器返回数据
	 */
	@SuppressWarnings("unchecked")
	private HashMap<String, Object> submitPhoneChange() {
		HashMap<String, Object> hmReturn = new HashMap<String, Object>();
		try {
			RouterRequester requester = new RouterRequester(activity.context, activity.application);
			// configBean and the parameter keys are set only when flag is 1 or 0.
			ServiceConfigBean configBean = null;
			HashMap<String, Object> hmParam = new HashMap<String, Object>();
			if (1 == activity.flag) {
				configBean = new ServiceConfigBean("2001", "20010013");
				hmParam.put("CUST_NO", activity.custNo);
				// Both branches read the typed number from et_phone on the background thread when
				// the task runs.
				hmParam.put("PHONE", activity.et_phone.getText().toString());
			} else if (activity.flag == 0) {
				configBean = new ServiceConfigBean("2001", "20010084");
                hmParam.put("USE_CUST_NO", activity.custNo);
                hmParam.put("USE_PHONE", activity.et_phone.getText().toString());
			}
			hmReturn = (HashMap<String, Object>) requester.submitRequest(hmParam, configBean);
		} catch (Exception e) {
			e.printStackTrace();
			// Any exception leaves hmReturn as the fresh map, so return_type 3 makes onPostExecute
			// show the network-data error.
			hmReturn.put("return_type", 3);
		}
		return hmReturn;
	}
	
}
