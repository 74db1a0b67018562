/*
 * Loads the user's profile in the background and fills the profile screen with it. onPreExecute
 * shows the loading dialog, and doInBackground sends the fragment's userId through
 * RouterRequester. onPostExecute dismisses the dialog, checks the network flag and error code,
 * then copies nickname, city, description, gender and head portrait from the first record into the
 * fragment's views. A non-empty portrait URL is loaded with ImageLoader and saved with the current
 * time through headPortraitDao; otherwise the default avatar is shown.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.model.UserHeadPortraitBean;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.ImageOptions;
import com.eltario.venuciaapp.util.RouterRequester;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

final class UserInfoLoadTask extends AsyncTask {
	UserInfoLoadTask(UserInfoSettingFragment fragment) {
		this.fragment = fragment;
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	private HashMap requestUserInfo() {
		HashMap map = new HashMap();
		try {
			RouterRequester router = new RouterRequester(fragment.appContext,
					fragment.app);

			HashMap params = new HashMap();
			params.put("VIN", fragment.userId);
			map = router.sendRouterRequest(params, new ServiceConfigBean(
					"2001", "20011012"));
		} catch (Exception e) {
			e.printStackTrace();
			// On failure the map holds only return_type 3, which onPostExecute turns into a
			// data-error toast.
			map.put("return_type", 3);
		}
		return map;
	}

	protected final Object doInBackground(Object params[]) {
		return requestUserInfo();
	}

	@SuppressWarnings({ "rawtypes", "unchecked" })
	protected final void onPostExecute(Object obj) {
		HashMap map = (HashMap) obj;
		super.onPostExecute(obj);
		// Unlike the login task, this task dismisses the dialog and handles the reply whatever
		// state the dialog is in.
		fragment.dismissLoadingDialog();
		int i = CommonUtil.toInt(map.get("return_type"));
		// 网络连接开关异常
		if (i == 0) {
			AppDialogs.showToast("请打开网络连接后重试！");
			return;
		}
		if (3 == i) {
			AppDialogs.showToast("获取网络数据错误！");
			return;
		}
		DataResult jsonResult = (DataResult) map
				.get("return_data");
		if (!"0000".equalsIgnoreCase(jsonResult.getErrorCode())) {
			Logger.e(UserInfoSettingFragment.TAG, "用户信息失败：" + jsonResult.toString());
			AppDialogs.showToast("用户信息失败");
			return;
		}
		try {
			// A result that is just an empty JSON string means no profile exists yet, so the user
			// is asked to fill it in and nothing is parsed.
			if (!"\"\"".equals(jsonResult.getResult())) {
				ArrayList<Object> allDataList = JsonUtil
						.getJsonObjectMapper().readValue(
								jsonResult.getResult(), ArrayList.class);
				// Only the first record is used; an empty list, or a field that is not a string,
				// throws and is caught below with a toast.
				HashMap<String, Object> item = (HashMap<String, Object>) allDataList
						.get(0);
				fragment.nickname.setText((CharSequence) item.get("NICKNAME"));
				fragment.zone.setText((CharSequence) item.get("CITY"));
				fragment.sign.setText((CharSequence) item
						.get("PERSONAL_DESC"));
				String sexName = (String) item.get("GENDER");
				// The two known gender values map to selection positions 1 and 2; anything else,
				// including a missing value, selects position 0.
				if ("男".equals(sexName)) {
					fragment.sex.setSelection(1);
				} else if ("女".equals(sexName)) {
					fragment.sex.setSelection(2);
				} else {
					fragment.sex.setSelection(0);
				}
				if (!TextUtils
						.isEmpty((CharSequence) item.get("HEAD_PORTRAIT_URL"))) {
					ImageLoader.getInstance().displayImage(
							(String) item.get("HEAD_PORTRAIT_URL"),
							fragment.avator, ImageOptions.getDefaultOptions());
					UserHeadPortraitBean user = new UserHeadPortraitBean(
							fragment.userId, (String) item.get("HEAD_PORTRAIT_URL"),
									new Date());
					fragment.headPortraitDao.save(user);
				} else {
					fragment.avator
							.setImageResource(R.drawable.icon_defaultavator);
				}

			} else {
				AppDialogs.showToast("请维护您的个人信息！");
			}
		
		} catch (Exception e) {
			Logger.e(UserInfoSettingFragment.TAG, "", e);
			AppDialogs.showToast("获取最近聊天车友失败");
		}
	}

	protected final void onPreExecute() {
		super.onPreExecute();
		fragment.showLoadingDialog(R.string.getting_data);
	}

	final UserInfoSettingFragment fragment;
}
