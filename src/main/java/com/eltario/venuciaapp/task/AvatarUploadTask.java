/*
 * Uploads a member's avatar for a VIN on a background thread through RouterRequester and logs the
 * outcome. doInBackground builds the request map, picks one of two service numbers from mode, and
 * returns the response map. onPostExecute reads that map on the UI thread by its return_type and
 * return_data entries. No UI is touched; each outcome only goes to the log.
 */
package com.eltario.venuciaapp.task;

import android.content.Context;
import android.os.AsyncTask;

import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

/**
 * @类名: AvatarUploadTask
 * @包名: com.eltario.venuciaapp.task
 * @描述: 头像上传异步任务
 */
public class AvatarUploadTask extends AsyncTask {
    private static final String TAG = AvatarUploadTask.class.getSimpleName();

    private VenuciaApplication application;
    private Context context;
    /**
     * @字段: portrait 头像截图
     */
    private String portrait;
    /**
     * @字段: vin 车辆识别号
     */
    private String vin;

    /**
     * @字段: mode 调用方法
     * 0-2001.20010088调用本服务【车友交流】：更新会员头像
     * 1-2001.20011016调用本服务【充电桩】：更新会员头像
     */
    private int mode;

    /**
     * 带参构造方法
     */
    public AvatarUploadTask(VenuciaApplication application, Context context, String portrait, String vin, int mode) {
        this.application = application;
        this.context = context;
        this.portrait = portrait;
        this.vin = vin;
        this.mode = mode;
    }

    /**
     * 更新会员头像
     * <p/>
     * 服务编号：2001.20010088 或 2001.20011016
     */
    private HashMap requestUpload() {
        HashMap response = new HashMap();
        try {
            RouterRequester requester = new RouterRequester(context, application);
            HashMap request = new HashMap();
            request.put("VIN", vin);
            // 头像截图
            request.put("HEAD_PORTRAIT", portrait.toUpperCase());

            //调用方法编号
            ServiceConfigBean mServiceConfigBean = null;
            // Mode 0 selects service 20010088 and mode 1 selects service 20011016. Any other mode
            // passes a null service config.
            if (mode == 0) {
                mServiceConfigBean = new ServiceConfigBean("2001", "20010088");
            } else if (mode == 1) {
                mServiceConfigBean = new ServiceConfigBean("2001", "20011016");
            }
            response = requester.sendRouterRequest(request, mServiceConfigBean);
        } catch (Exception e) {
            e.printStackTrace();
            /* 获取网络数据错误 */
            response.put("return_type", 3);
        }
        return response;
    }

    @Override
    protected Object doInBackground(Object... params) {
        return requestUpload();
    }

    /**
     * 页面的更新操作 在后台操作之后执行
     */
    @Override
    protected void onPostExecute(Object result) {
        HashMap hashMap = (HashMap) result;
        super.onPostExecute(hashMap);

        // return_type 0 and 3 carry no return_data; any other value is taken to carry a
        // DataResult.
        int return_type = CommonUtil.toInt(hashMap.get("return_type"));
        if (0 == return_type) {
            Logger.e(TAG, "请打开网络连接后重试！");
        } else if (3 == return_type) {
            Logger.e(TAG, "获取网络数据错误！");
        } else {
            DataResult return_data = (DataResult) hashMap.get("return_data");
            // Success needs both error code 0000 and business code 20010000; every other
            // combination is logged as a failure.
            if (!"0000".equalsIgnoreCase(return_data.getErrorCode())) {
                Logger.e(TAG, "更新头像失败：" + return_data.toString());
            } else if ("20010000".equalsIgnoreCase(return_data.getBusinessErrorCode())) {
                Logger.e(TAG, "更新头像成功：" + return_data.toString());
            } else {
                Logger.e(TAG, "更新头像失败：" + return_data.toString());
            }
        }
    }
}
