/*
 * Requests nearby friends in the background and shows them once the request returns. onPreExecute
 * shows a loading dialog and unregisters the activity from its sensor manager, so shakes are
 * ignored while the request runs. doInBackground builds the request from the user preferences and
 * sends it through RouterRequester. onPostExecute re-registers the accelerometer, closes the
 * dialog and reads the "return_type" code. On success it parses the JSON result into a list of
 * maps and opens ShakeResultFragment with it. The task relies on the shared activity for its
 * sensor manager, dialogs, preferences and fragment manager.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.fragment.ShakeResultFragment;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 请求附近车友
 * 
 */
final class NearbyFriendsTask extends AsyncTask<Object, Object, HashMap> {

	/**
	 * Owning activity; every lifecycle step of the task reaches into it, so the task must not
	 * outlive it.
	 */
	final ShakeActivity activity;

	NearbyFriendsTask(final ShakeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();
		this.activity.showLoadingDialog(R.string.getting_data);
		// Paired with the registerListener call in onPostExecute; while unregistered, further
		// shakes cannot start a second request.
		this.activity.sensorManager.unregisterListener(this.activity);
	}

	@Override
	protected final HashMap doInBackground(final Object... args) {
		return requestNearbyFriends();
	}
	
	@Override
	protected final void onPostExecute(final HashMap result) {
		super.onPostExecute(result);
		this.activity.sensorManager.registerListener(this.activity, 
				this.activity.sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
		this.activity.dismissLoadingDialog();
		DataResult dataResult = null;
		// Code 0 means no network and 3 means a data error (set by requestNearbyFriends on an
		// exception); any other code means return_data holds a DataResult.
		int return_type = CommonUtil.toInt(result.get("return_type"));
		if (return_type == 0) {
			// 无可用网络
			AppDialogs.showToast("请打开网络连接后重试！");
		} else if (3 == return_type) {
			// 获取网络数据错误
			AppDialogs.showToast("获取网络数据错误！");
		} else {
			dataResult = (DataResult) result.get("return_data");
			String errorcode = dataResult.getErrorCode();
			// Only the error code "0000" counts as success; the comparison ignores case.
			if (!"0000".equalsIgnoreCase(errorcode)) {
				Logger.e(ShakeActivity.TAG, "获取附近车友失败：" + dataResult.toString());
				AppDialogs.showToast("获取附近车友失败");
				return;
			}
			try {
				ArrayList<HashMap<String, String>> names = null;
				String resstr = dataResult.getResult();
				// A result that is the JSON literal of an empty string means the server found no
				// one, so only a toast is shown.
				if ("\"\"".equals(resstr)) {
					AppDialogs.showToast("抱歉，暂时没有找到附近车友！");
				} else {
					// The JSON array is read into a raw ArrayList, and the unchecked cast assumes
					// each element is a string-keyed map.
					names = (ArrayList<HashMap<String, String>>) JsonUtil
							.getJsonObjectMapper().readValue(
									dataResult.getResult(),
									ArrayList.class);
					final Bundle bundle = new Bundle();
					// The fragment reads the list from its arguments under the key
					// "intentextra_nametag".
					bundle.putSerializable("intentextra_nametag", names);
					final ShakeResultFragment shakeResultFragment = new ShakeResultFragment();
					shakeResultFragment.setArguments(bundle);
					// Adding the transaction to the back stack lets Back return from the result
					// list to the shake screen.
					activity.getSupportFragmentManager()
						.beginTransaction()
						.replace(R.id.fragment_container, shakeResultFragment)
						.addToBackStack(null)
						.commit();
				}
			} catch (Exception e) {
				Logger.e(ShakeActivity.TAG, "", e);
				AppDialogs.showToast("获取附近车友失败");
			}
		}
	}

	/**
	 * 请求附近车友
	 */
	private HashMap requestNearbyFriends() {
		final HashMap ret = new HashMap();
		try {
			final RouterRequester siteRequester = new RouterRequester(
					this.activity.context, this.activity.application);
			HashMap params = new HashMap();
			final AppPreferences userPrefs = activity.application.getUserPrefs();
			// VIN gets the login phone when a user name is present, otherwise the stored VIN when
			// logged in; if neither holds, VIN is left out.
			if (this.activity.application.hasUserName()) {
				params.put("VIN", userPrefs.getLoginPhone());
			} else if(this.activity.application.checkLoggedIn()) {
				params.put("VIN", userPrefs.getVin());
			}
			params.put("LONGITUDE",userPrefs.getLongitude());
			params.put("LATITUDE",userPrefs.getLatitude());		
			// Fixed service and method codes that tell RouterRequester which backend call to make.
			final ServiceConfigBean serviceconfig = new ServiceConfigBean("2001", "20011010");
			return siteRequester.sendRouterRequest(params, serviceconfig);
		} catch (Exception e) {
			e.printStackTrace();
			// Code 3 sends onPostExecute into its "data error" branch instead of reading
			// return_data.
			ret.put("return_type", 3);
		}
		return ret;
	}
	
}
