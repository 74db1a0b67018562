/*
 * Submits a shared charging station built from the add-station form and reports the outcome.
 * onPreExecute shows a submitting dialog, and doInBackground copies the form text and coordinates
 * into a parameter map and sends it with sendRouterRequest, which does not use the login variant.
 * onPostExecute acts only while that dialog is still showing. On business success it saves the
 * sharer's name under "CHARGE_PILE_SHAREPERSON" in ConfigStore and finishes the hosting activity.
 * The server's "20010999" code shows the server's own message instead.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;
import java.util.Properties;

final class ChargePileShareTask extends AsyncTask {

	final FriendShareChargePileAddTwoFragment fragment;

	ChargePileShareTask(FriendShareChargePileAddTwoFragment fragment) {
		this.fragment = fragment;
	}

	/**
	 * Any exception while reading the fields or sending the request yields a map holding only
	 * "return_type" 3, shown as the data-error toast.
	 */
	private HashMap submitShare() {
		HashMap result = new HashMap();

		try {
			RouterRequester requester = new RouterRequester(fragment.appContext,
					fragment.app);
			HashMap parameter = new HashMap();
			parameter.put("CHARGE_STATION_NAME",
					fragment.chargepile_name.getText().toString());
			parameter.put("ADDR",
					fragment.chargepile_address.getText().toString());
			parameter.put("CITY",
					fragment.chargepile_city.getText().toString());
			// A blank count field is sent as "0" rather than as empty text, so a cleared
			// CHARGING_POINT_Q posts "0". The same rule applies to CHARGING_POINT_S below.
			if (TextUtils.isEmpty(fragment.chargepile_q.getText().toString())) {
				parameter.put("CHARGING_POINT_Q", "0");
			} else {
				parameter.put("CHARGING_POINT_Q", fragment.chargepile_q
						.getText().toString());
			}
			if (TextUtils.isEmpty(fragment.chargepile_s.getText().toString())) {
				parameter.put("CHARGING_POINT_S", "0");
			} else {
				parameter.put("CHARGING_POINT_S", fragment.chargepile_s
						.getText().toString());
			}
			AppPreferences appPreferences = fragment.app.getUserPrefs();
			// When checkLoggedIn is false, the stored login phone is sent as SHARE_VIN. Otherwise
			// the stored VIN is sent.
			if (!fragment.app.checkLoggedIn()) {
				parameter.put("SHARE_VIN", appPreferences.getLoginPhone());
			} else {
				parameter.put("SHARE_VIN", appPreferences.getVin());
			}
			// The coordinates are put into the map exactly as the fragment holds them.
			parameter.put("LONGITUDE", fragment.longitude);
			parameter.put("LATITUDE", fragment.latitude);
			parameter.put("SHARE_NAME", fragment.chargepile_shareperson.getText().toString());

			result = requester.sendRouterRequest(parameter,
					new ServiceConfigBean("2001", "20011004"));
		} catch (Exception e) {
			e.printStackTrace();
			result.put("return_type", 3);
		}

		return result;
	}

	@Override
	protected final Object doInBackground(Object... objects) {
		return submitShare();
	}

	@Override
	protected final void onPostExecute(Object object) {

		HashMap result = (HashMap) object;

		super.onPostExecute(result);

		// If the dialog was already dismissed before the reply arrived, the reply is dropped with
		// no toast at all.
		if (fragment.loadingDialog.isShowing()) {
			fragment.dismissLoadingDialog();
			int resultType = CommonUtil.toInt(result.get("return_type"));
			if (resultType == 0) {
				AppDialogs.showToast("请打开网络连接后重试！");
				return;
			} else if (3 == resultType) {
				AppDialogs.showToast("获取网络数据错误！");
				return;
			}

			DataResult data = (DataResult) result.get("return_data");

			// A transport code other than "0000" logs the reply and shows the generic failure
			// toast.
			if (!"0000".equalsIgnoreCase(data.getErrorCode())) {
				Logger.e(FriendShareChargePileAddTwoFragment.TAG, "分享充电站点失败：" + data.toString());
				AppDialogs.showToast("抱歉！分享充电站点失败。");
				return;
			}
			if ("20010000".equalsIgnoreCase(data.getBusinessErrorCode())) {
				Logger.e(FriendShareChargePileAddTwoFragment.TAG, "分享充电站点成功：" + data.toString()+" "+data.getBusinessErrorMessage());
				AppDialogs.showToast("分享充电站点成功。");

				// The sharer name is saved so that it can be reused, and it is stored only after a
				// successful share.
				ConfigStore configStore = ConfigStore.getInstance(fragment.appContext);
				Properties properties = new Properties();
				properties.setProperty("CHARGE_PILE_SHAREPERSON", fragment.chargepile_shareperson.getText().toString());
				configStore.mergeProperties(properties);

				// The form closes only on this path, so any failure leaves the user on the form.
				fragment.activity.finish();
			}
			else if ("20010999".equals(data.getBusinessErrorCode())){
				AppDialogs.showToast(data.getBusinessErrorMessage());
			} else {
				Logger.e(FriendShareChargePileAddTwoFragment.TAG, "分享充电站点失败：" + data.toString()+" "+data.getBusinessErrorMessage());

				AppDialogs.showToast("抱歉！分享充电站点失败。");
				return;
			}
		}
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		fragment.showLoadingDialog(R.string.submitting);
	}
}
