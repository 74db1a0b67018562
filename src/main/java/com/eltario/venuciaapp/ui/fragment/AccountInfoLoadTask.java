/*
 * Loads the account details for one VIN on a background thread and fills the account fragment's
 * text fields with them. onPreExecute shows a loading dialog, and doInBackground sends a
 * login-checked router request that carries the VIN. onPostExecute dismisses the dialog, branches
 * on "return_type", then checks both codes of the DataResult before parsing the reply. On success
 * it stores the first parsed record in the fragment's userInfo, starts a PersonalInfoTask, and
 * either shows the member section and runs MemberInfoTask or hides that section.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.AsyncTask;
import android.view.View;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.task.PersonalInfoTask;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

final class AccountInfoLoadTask extends AsyncTask {

	/**
	 * The result handling reads and writes the fragment's fields through this reference, including
	 * userInfo and the text views.
	 */
	final MyAccountFragment fragment;
	private final String vin;

	AccountInfoLoadTask(MyAccountFragment fragment, String vin) {
		this.fragment = fragment;
		this.vin = vin;
	}

	/**
	 * Runs on the worker thread. If building or sending the request throws, the map returned holds
	 * only "return_type" 3, which onPostExecute reports as a data error.
	 */
	private HashMap loadAccountInfo() {
		HashMap result = new HashMap();

		try {
			RouterRequester requester = new RouterRequester(fragment.appContext,
					fragment.app);
			HashMap parameter = new HashMap();

			parameter.put("VIN", this.vin);
			result = requester.sendRouterRequestWithLogin(parameter,
					new ServiceConfigBean("2001", "20010012"));
		} catch (Exception e) {
			e.printStackTrace();
			result.put("return_type", 3);
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		return loadAccountInfo();
	}

	@Override
	protected final void onPostExecute(Object object) {

		HashMap result = (HashMap) object;
		super.onPostExecute(result);

		fragment.dismissLoadingDialog();
		// A value of 0 shows the turn-on-network toast and 3 shows the data-error toast. Any other
		// value falls through to reading "return_data".
		int resultType = CommonUtil.toInt(result.get("return_type"));
		if (resultType == 0) {
			AppDialogs.showToast("请打开网络连接后重试！");
			return;
		} else if (3 == resultType) {
			AppDialogs.showToast("获取网络数据错误！");
			return;
		}

		String str_rtn = new String();
		DataResult data = (DataResult) result.get("return_data");

		// The transport code must be "0000" and the business code "20010000". A mismatch in either
		// one is only logged, with no toast.
		if (!"0000".equalsIgnoreCase(data.getErrorCode())) {
			Logger.e(MyAccountFragment.logTag, "获取个人信息失败：" + data.toString());
			return;
		}
		if (!"20010000".equalsIgnoreCase(data.getBusinessErrorCode())) {
			Logger.e(MyAccountFragment.logTag, "获取个人信息失败：" + data.toString());
			return;
		} else {
			str_rtn = data.getResult();
			try {
				// The result is a JSON array and only its first entry is used. An empty array
				// throws, and the exception is caught below and reported.
				ArrayList infoList = (ArrayList) JsonUtil.getJsonObjectMapper().readValue(str_rtn,
						ArrayList.class);
				fragment.userInfo = (HashMap) infoList.get(0);

				fragment.customer_name.setText((CharSequence) fragment.userInfo
						.get("CUST_NAME"));
				fragment.sex.setText((CharSequence) fragment.userInfo.get("GENDER"));
				fragment.email.setText((CharSequence) fragment.userInfo.get("EMAIL"));
				fragment.connecttel.setText((CharSequence) fragment.userInfo.get("PHONE"));
				fragment.addr.setText((CharSequence) fragment.userInfo.get("ADDR"));
				fragment.carno.setText((CharSequence) fragment.userInfo.get("CAR_LICENSE"));
				fragment.vin.setText((CharSequence) fragment.userInfo.get("VIN"));
				fragment.cartype.setText((CharSequence) fragment.userInfo.get(
						"CAR_SERIES_CN"));

				// PersonalInfoTask is started whichever way the auto-login check below goes.
				new PersonalInfoTask(fragment.appContext, fragment.app).execute();
				// With auto-login on, the member section is shown and MemberInfoTask runs through
				// the fragment. Otherwise the section is hidden.
				if (fragment.app.isAutoLogin()) {
					fragment.member_layout.setVisibility(View.VISIBLE);
					fragment.executeTask(new MemberInfoTask(fragment));
				} else {
					fragment.member_layout.setVisibility(View.GONE);
					fragment.dismissLoadingDialog();
				}
				return;
			} catch (Exception e) {
				Logger.e(MyAccountFragment.logTag, "", e);
				AppDialogs.showToast("获取网络数据错误！");
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		// The dialog shown here is dismissed at the start of onPostExecute.
		fragment.showLoadingDialog(R.string.getting_data);
	}
}
