/*
 * Runs the login request off the main thread, then on the main thread turns the reply into either
 * a toast or a stored session. onPreExecute shows the fragment's loading dialog, and
 * doInBackground sends the login name and a fixed type through RouterRequester. onPostExecute
 * checks the network flag, the error code and the business code in turn before parsing the user
 * data. On success it saves the session in DataManager, the application, ConfigStore, user
 * preferences and ServiceConfig, broadcasts the user name and reports to the fragment's listener
 * according to loginType.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.broadcast.PersonalCenterBroadcastReceiver;
import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.app.ServiceConfig;
import com.lorrirex.common.cipher.AESCipher;
import com.lorrirex.common.data.DataManager;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.enums.CipherType;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;
import java.util.Properties;

final class LoginTask extends AsyncTask {

    @SuppressWarnings({ "rawtypes", "unchecked" })
    private HashMap requestLogin() {
        HashMap map = new HashMap();
        try {
            RouterRequester router = new RouterRequester(fragment.appContext,
                fragment.app);

            HashMap params = new HashMap();
            params.put("LOGIN", loginName.toUpperCase());
            params.put("TYPE", 1);
            map = router.sendRouterRequest(params, new ServiceConfigBean(
                "2001", "20011001"));

        } catch (Exception e) {
            e.printStackTrace();
            map.put("return_type", 3);
        }
        return map;
    }

    protected final Object doInBackground(Object params[]) {
        return requestLogin();
    }

    @SuppressWarnings({ "rawtypes", "unchecked" })
    protected final void onPostExecute(Object obj) {
        HashMap map = (HashMap) obj;
        super.onPostExecute(obj);

        // The result is handled only while the loading dialog is still showing; if the dialog was
        // dismissed some other way, the reply is dropped without any message.
        if (fragment.loadingDialog.isShowing()) {
            fragment.dismissLoadingDialog();
            // return_type 0 means the network is off and 3 means the request failed; any other
            // value goes on to read return_data.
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

            String key = new String();
            DataResult jsonResult = (DataResult) map
                .get("return_data");
            // Only error code 0000 passes; any other code is shown as a generic wrong-input
            // message.
            if (!"0000".equalsIgnoreCase(jsonResult.getErrorCode())) {
                Logger.e(UserVerifyStepOneFragment.TAG, "登录失败：" + jsonResult.toString());
                AppDialogs.showToast("输入VIN/会员卡号/车牌号码错误,请重新登入！");
                return;
            }

            // For this business code, the server's own message is shown instead of a fixed one.
            if ("20010009".equals(jsonResult.getBusinessErrorCode())) {
                Logger.e(UserVerifyStepOneFragment.TAG,
                    "登录失败：" + jsonResult.toString() + " "
                        + jsonResult.getBusinessErrorMessage());
                AppDialogs.showToast(jsonResult.getBusinessErrorMessage());
                return;
            }

            // Only business code 20010000 leads to a saved login; for any other code the message
            // depends on loginType, and type 2 gets the plate-number text.
            if (!"20010000".equalsIgnoreCase(jsonResult.getBusinessErrorCode())) {
                Logger.e(UserVerifyStepOneFragment.TAG,
                    "登录失败：" + jsonResult.toString() + " "
                        + jsonResult.getBusinessErrorMessage());
                if (2 == loginType) {
                    AppDialogs
                        .showToast("输入车牌号码错误，请确认并重新输入!");
                } else {
                    AppDialogs
                        .showToast("输入VIN/会员卡号错误，请确认并重新输入!");
                }
                return;
            }
            // 保存用户认证信息
            try {
                final String jsonStr = jsonResult.getResult();
                final HashMap<String, String> datas = JsonUtil
                    .getJsonObjectMapper().readValue(jsonStr,
                        HashMap.class);

                String mUserId = datas.get("userid");
                String userNickname = datas.get("usernickname");
                String dynamicKey = datas.get("dynamickey");

                DataManager.getInstance().setDynamicKey(dynamicKey);
                DataManager.getInstance().setUserId(mUserId);
                fragment.app.setUserId(mUserId);
                fragment.app.setUserText(userNickname);

                String vinStr = datas.get("VIN");
                String currentUserName = datas.get("CUST_NAME");
                // 登录用户信息加密
                key = fragment.loginDataManager.getKey(CipherType.AES.value(),CipherType.AES.getName());
                fragment.pendingValue = key;
                fragment.loginDataManager.close();
                AESCipher aesEn = new AESCipher(key,true);
                key = aesEn.encrypt(jsonStr);
                final ConfigStore appConfig = ConfigStore
                    .getInstance(fragment.appContext);

                // 把当前用户信息缓存到本地
                Properties props = new Properties();
                // Properties rejects null values, so a reply missing VIN, userid or dynamickey
                // throws here and ends in the catch below with the wrong-input toast; the same
                // happens if ISMEMBER is not a number.
                props.setProperty("CURRENTUSER_VIN", vinStr);
                props.setProperty("USER_ID", mUserId);
                props.setProperty("DYNAMIC_KEY", dynamicKey);
                props.setProperty("EAP_LOGINPARAM", loginName);
                appConfig.mergeProperties(props);
                AppPreferences userPrefs = fragment.app.getUserPrefs();
                userPrefs.setVin(vinStr);
                userPrefs.setMember(Integer.parseInt(datas.get("ISMEMBER")) == 1);
                userPrefs.setLoginEncryptInfo(key);
                // 更新数据服务链接属性
                final ServiceConfig dataSC = ServiceConfig
                    .getInstance(fragment.appContext);
                // ROUTER_IP and ROUTER_PORT must already be in ConfigStore; a missing port makes
                // parseInt throw.
                dataSC.setRouterIP(appConfig.getProperty("ROUTER_IP"));
                dataSC.setRouterPort(Integer.parseInt(appConfig
                    .getProperty("ROUTER_PORT")));
                dataSC.setUserId(mUserId);
                dataSC.setDynamicKey(dynamicKey);
                fragment.receiver = new PersonalCenterBroadcastReceiver();
                fragment.filter= new IntentFilter();
                // The receiver is registered before the broadcast is sent, so it receives the
                // LOGIN_ACTION carrying the user name.
                fragment.filter.addAction("com.eltario.venuciaapp.action.LOGIN_ACTION");
                fragment.activity
                    .registerReceiver(fragment.receiver,fragment.filter);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("CURRENTUSER_NAME",
                    currentUserName);
                intent.putExtras(bundle);
                intent.setAction("com.eltario.venuciaapp.action.LOGIN_ACTION");
                fragment.activity.sendBroadcast(intent);
                Logger.d(UserVerifyStepOneFragment.TAG, "登录成功");

                // Types 0 and 1 move to the next step with a success toast, and type 2 hands back
                // the text of verifybox_et; any other value saves the session but notifies no one.
                switch (loginType) {
                case 0:

                    fragment.listener.onProgress(loginType);
                    AppDialogs.showToast("登录成功");
                    break;

                case 1:
                    fragment.listener.onProgress(loginType);
                    AppDialogs.showToast("登录成功");
                    break;

                case 2:
                    fragment.listener.onResult(fragment.verifybox_et
                        .getText().toString());
                    break;
                }
            } catch (Exception e) {
                Logger.e(UserVerifyStepOneFragment.TAG, "", e);
                AppDialogs.showToast("输入VIN/会员卡号/车牌号码错误,请重新登入！");
                return;
            }

        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        fragment.showLoadingDialog(R.string.submitting);
    }
    LoginTask(UserVerifyStepOneFragment fragment, String loginName,
        int loginType) {
        this.fragment = fragment;
        this.loginName = loginName;
        this.loginType = loginType;
    }
    private final String loginName;
    private final int loginType;
    final UserVerifyStepOneFragment fragment;
}
