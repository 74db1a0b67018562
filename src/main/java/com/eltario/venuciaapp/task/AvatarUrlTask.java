/*
 * Runs a router request on a background thread to look up the avatar URL for the vehicle's vin. On
 * the UI thread it checks the reply and starts an image load, whose completion AvatarLoadListener
 * handles. fetchHeadUrl fills vin and cacheHelper, which the listener later reads back from this
 * task, so those fields are valid only once doInBackground has run. Any failure along the way is
 * logged and no view is changed.
 */
package com.eltario.venuciaapp.task;

import android.content.Context;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.cache.UserHeadPortraitHelper;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.ImageOptions;
import com.eltario.venuciaapp.util.RouterRequester;
import com.eltario.venuciaapp.view.circleimg.CircularImage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 类说明：获取用户头像URL并加载头像的异步线程
 */
public class AvatarUrlTask extends AsyncTask {
    //------------------------------------------------------------------------------------
    private static final String TAG = AvatarUrlTask.class.getSimpleName();
    //------------------------------------------------------------------------------------
    private Context context;
    private VenuciaApplication application;
    CircularImage circleImage;
    ImageView imageView;
    // 用户头像 URL的缓存
    UserHeadPortraitHelper cacheHelper;
    String vin;
    //------------------------------------------------------------------------------------
    public AvatarUrlTask(VenuciaApplication application,    // 当前Application
                         Context context,                   // 当前Context
                         CircularImage circleImage,         // 布局中的圆形图像
                         ImageView imageView) {             // 布局中的普通ImageView
        this.application = application;
        this.context = context;
        this.circleImage = circleImage;
        this.imageView = imageView;
    }

    /**
     * 方法说名：网络访问方法，可以在子线程执行，不能操作UI线程
     *
     * @return HashMap 数据结果集
     */
    private HashMap fetchHeadUrl() {
        // Starts empty so that, if the request throws, the returned map holds only return_type 3
        // and onPostExecute takes its error branch.
        HashMap mResultMap = new HashMap();
        cacheHelper = new UserHeadPortraitHelper(context);
        AppPreferences prefs = application.getUserPrefs(); // 获取用户首选项
        vin = prefs.getVin();
        try {
            RouterRequester routerRequester = new RouterRequester(context, application);
            HashMap params = new HashMap();
            // 车联网账号
            params.put("VIN", vin);
            // 接口ID
            ServiceConfigBean serviceConfigBean = new ServiceConfigBean("2001", "20010089");
            // 发送请求
            mResultMap = routerRequester.sendRouterRequest(params, serviceConfigBean);
        } catch (Exception ex) {
            ex.printStackTrace();
            mResultMap.put("return_type", 3); // 获取网络数据错误，出现之后提示重新连接！
        }
        return mResultMap;
    }

    /**
     * 该方法用于执行一个任务，接受输入参数并返回计算的结果
     */
    @Override
    protected Object doInBackground(Object... params) {
        return fetchHeadUrl();
    }

    /**
     * 结果提示
     */
    @Override
    protected void onPostExecute(Object result) {
        HashMap resultMap = (HashMap) result;
        super.onPostExecute(resultMap);
        try {
            // return_type 0 means no network and 3 means the request failed; any other value means
            // return_data holds a DataResult.
            int return_type = CommonUtil.toInt(resultMap.get("return_type"));
            if (return_type == 0) {    // 无网络链接
                Logger.e(TAG, "请打开网络连接后重试！");
            } else if (3 == return_type) {  // 返回数据异常
                Logger.e(TAG, "获取网络数据错误！");
            } else {
                // 获取成功
                DataResult data = (DataResult) resultMap.get("return_data");
                // Both the general code 0000 and the business code 20010000 must match before the
                // result is read; any other pair is only logged.
                if (!"0000".equalsIgnoreCase(data.getErrorCode())) {
                    Logger.e(TAG, "获取头像URL失败：" + data.toString());
                } else if (!"20010000".equalsIgnoreCase(data.getBusinessErrorCode())) {
                    Logger.e(TAG, "获取头像URL失败：" + data.toString());
                } else {
                    // A result of exactly two double-quote characters is the JSON empty string and
                    // means no avatar is stored, so nothing is loaded.
                    if (!"\"\"".equals(data.getResult())) {
                        Logger.i(TAG, "获取头像URL成功：" + data.toString());
                        // 从JSON字段HEAD_PORTRAIT_URL取出头像URL，加载后设置到布局中
                        ArrayList userList = JsonUtil.getJsonObjectMapper().readValue(data.getResult(), ArrayList.class);
                        // Only the first record of the returned array is used; an empty array or a
                        // missing HEAD_PORTRAIT_URL throws and is caught below.
                        HashMap user = (HashMap) userList.get(0);
                        final String url = ((String) user.get("HEAD_PORTRAIT_URL")).toString();
                        ImageLoader.getInstance().loadImage(url, ImageOptions.getDisplayOptions(), new AvatarLoadListener(this, url));
                    }
                }
            }
        } catch (Exception e) {
            Logger.e(TAG, "获取头像URL失败："+ e);
        }
    }
}
