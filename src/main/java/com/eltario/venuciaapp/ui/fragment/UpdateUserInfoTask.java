/*
 * Saves the user's edited profile on a background thread while a submitting dialog is shown.
 * onPreExecute opens the dialog, and submitUserInfo sends userId plus the gender, city, nickname
 * and description widgets in a router request. onPostExecute closes the dialog before reporting
 * the outcome. Success needs both error code "0000" and business code "20010000", and it then
 * finishes the host activity.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.AsyncTask;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

//保存用户信息
final class UpdateUserInfoTask extends AsyncTask {
	final UserInfoSettingFragment fragment;

	UpdateUserInfoTask(UserInfoSettingFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	protected Object doInBackground(Object... params) {
		return submitUserInfo();
	}

	@Override
	protected void onPostExecute(Object resultObject) {
		HashMap requestResult = (HashMap) resultObject;

		super.onPostExecute(requestResult);

		// Dismissing first means the dialog goes away on every outcome, including no network and
		// errors.
		fragment.dismissLoadingDialog();

		int type = CommonUtil.toInt(requestResult.get("return_type"));
		// 0: 无网络, 3: 网络数据错误
		if (type == 0) {
			AppDialogs.showToast("请打开网络连接后重试！");
		} else if (3 == type) {
			AppDialogs.showToast("获取网络数据错误！");
		} else {
			DataResult result = (DataResult) requestResult.get("return_data");

			if (!"0000".equalsIgnoreCase(result.getErrorCode())) {
				Logger.e(UserInfoSettingFragment.TAG, "更新信息失败：" + result.toString());
				AppDialogs.showToast("更新信息失败：" + result.getErrorMessage());
			} else {
				// A success error code can still carry a business failure, which gets a generic
				// toast without the server message.
				if (!"20010000".equalsIgnoreCase(result.getBusinessErrorCode())) {
					Logger.e(UserInfoSettingFragment.TAG, "更新信息失败：" + result.toString());
					AppDialogs.showToast("更新信息失败");
				} else {
					Logger.e(UserInfoSettingFragment.TAG, "更新信息成功：" + result.toString());
					AppDialogs.showToastRes(R.string.updateinfosuccess);
					fragment.hostActivity.finish();
				}
			}
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		fragment.showLoadingDialog(R.string.submitting);
	}

	 private HashMap submitUserInfo() {
	 HashMap requestResult = new HashMap();
	 try {
		 HashMap userInfo = new HashMap();
		 userInfo.put("VIN", fragment.userId);
		 userInfo.put("GENDER", fragment.sex.getSelectedItem().toString());
		 userInfo.put("CITY", fragment.zone.getText().toString());
		 userInfo.put("NICKNAME", fragment.nickname.getText().toString());
		 userInfo.put("PERSONAL_DESC", fragment.sign.getText().toString());
		RouterRequester requester = new RouterRequester(
		fragment.appContext, fragment.app);
		requestResult = requester.sendRouterRequest(userInfo,
		new ServiceConfigBean("2001", "20011011"));
		 return requestResult;
	 } catch (Exception e) {
	 e.printStackTrace();
	 // Any exception while building or sending the request becomes return_type 3, which leads to
	 // the data-error branch in onPostExecute.
	 requestResult.put("return_type", 3);
	 }
	 return requestResult;
	 }
}
