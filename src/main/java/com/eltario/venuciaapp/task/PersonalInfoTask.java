/*
 * Downloads the signed-in user's profile for the VIN stored in user preferences and saves it back
 * into those preferences, AES-encrypted. fetchResult builds the request on the background thread
 * and sends it with the login-aware router call. onPostExecute accepts the reply only when both
 * the error code and the business code match, keeps the first object of the returned array, and
 * encrypts its JSON with a key read from CipherKeyDao. Every failure is only logged, so nothing is
 * shown to the user and saveUserInfo is not called.
 */
package com.eltario.venuciaapp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.cache.CipherKeyDao;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.cipher.AESCipher;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.enums.CipherType;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalInfoTask extends AsyncTask {


    private static final String TAG = PersonalInfoTask.class.getSimpleName();


    private Context context;
    private VenuciaApplication application;


    /**
     * 构造函数
     *
     * @param context       上下文
     * @param application   全局变量
     */
    public PersonalInfoTask(Context context, VenuciaApplication application) {

        this.context = context;
        this.application = application;

    }
    /**
     * 获取个人信息
     *
     * @return  获取个人信息的结果集
     */
    private HashMap fetchResult() {

        // A local map, so each run starts clean; if anything in the try throws, including reading
        // the VIN, it carries only return_type 3.
        HashMap resultMap = new HashMap();

        try {

            String vin = application.getUserPrefs().getVin();

            RouterRequester requester = new RouterRequester(context, application);
            HashMap requestParams = new HashMap();
            requestParams.put("VIN", vin);
            ServiceConfigBean serviceConfig = new ServiceConfigBean("2001", "20010012");

            // 进行服务器查找
            resultMap = requester.sendRouterRequestWithLogin(requestParams, serviceConfig);
        } catch (Exception e) {
            e.printStackTrace();
            resultMap.put("return_type", 3);
        }

        return resultMap;
    }


    @Override
    protected Object doInBackground(Object... objects) {
        return  fetchResult();
    }


    @Override
    protected void onPostExecute(Object result) {

        HashMap resultHash = (HashMap) result;
        super.onPostExecute(resultHash);

        int returnType = CommonUtil.toInt(resultHash.get("return_type"));
        if (returnType == 0) {
            Logger.e(TAG,"请打开网络连接后重试！");
        } else if (3 == returnType) {
            Logger.e(TAG,"获取网络数据错误！");
        } else {
            String resultStr = new String();
            DataResult dataResult = (DataResult) resultHash.get("return_data");

            if ("0000".equalsIgnoreCase(dataResult.getErrorCode())) {
                // A reply counts as success only when the transport code is 0000 and the business
                // code also matches; either mismatch is just logged.
                if ("20010000".equalsIgnoreCase(dataResult.getBusinessErrorCode())) {
                    try {

                        HashMap infoMap = new HashMap();
                        resultStr = dataResult.getResult();

                        ObjectMapper objectMapper = JsonUtil.getJsonObjectMapper();
                        ArrayList contractArrayList = objectMapper.readValue(resultStr, ArrayList.class);
                        // Only the first element is kept; an empty array makes get(0) throw, which
                        // the catch below logs without saving anything.
                        infoMap = (HashMap) contractArrayList.get(0);
                        // The single object is re-serialized, so the stored string is a JSON
                        // object rather than the server's array.
                        resultStr = objectMapper.writeValueAsString(infoMap);

                        // 加密后保存个人信息
                        CipherKeyDao keyDao = new CipherKeyDao(context);
                        String aesKey = keyDao.getKey(CipherType.AES.value(), CipherType.AES.getName());
                        // The DAO is closed as soon as the key string is read; the encryption
                        // below needs only that string.
                        keyDao.close();

                        AESCipher cipher = new AESCipher(aesKey, true);
                        resultStr = cipher.encrypt(resultStr);

                        application.getUserPrefs().saveUserInfo(resultStr);
                    } catch (Exception e) {
                        Logger.e(TAG, "", e);
                    }

                } else {
                    Logger.e(TAG, "获取个人信息失败：" + dataResult.toString());
                }
            } else {
                Logger.e(TAG, "获取个人信息失败：" + dataResult.toString());
            }
        }
    }
}
