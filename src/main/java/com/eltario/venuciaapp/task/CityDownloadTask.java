package com.eltario.venuciaapp.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.cache.CityDownloadCache;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 类说明：启动时下载全部城市并保存到本地城市表（城市选择页离线读取）
 */
public class CityDownloadTask extends AsyncTask {
    //------------------------------------------------------------------------------------
    private static final String TAG = CityDownloadTask.class.getSimpleName();
    //------------------------------------------------------------------------------------
    private Activity activity;
    private VenuciaApplication application;
    //------------------------------------------------------------------------------------

    public CityDownloadTask(Activity activity,                  // 当前Activity
                            VenuciaApplication application) {   // 当前Application
        this.activity = activity;
        this.application = application;
    }

    /**
     * 方法说名：下载城市并写入本地表，在子线程执行
     *
     * @return 保存的城市数，失败为-1
     */
    @Override
    protected Object doInBackground(Object... params) {
        try {
            HashMap resultMap = new RouterRequester(activity, application)
                    .sendRouterRequest(new HashMap(), new ServiceConfigBean("2001", "20010051"));
            ArrayList<HashMap<String, String>> cities = readRows(resultMap, "1");
            if (cities == null)
                return -1;
            CityDownloadCache cache = new CityDownloadCache(activity);
            try {
                cache.saveCities(cities);
            } finally {
                cache.close();
            }
            return cities.size();
        } catch (Exception e) {
            Logger.e(TAG, "下载城市失败", e);
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        Logger.i(TAG, "下载城市：" + result);
    }

    /**
     * The rows of a successful router answer as text maps stamped with the cache flag; an empty
     * list for the empty result "", null when the request failed.
     */
    static ArrayList<HashMap<String, String>> readRows(HashMap resultMap, String cacheFlag) throws Exception {
        if (CommonUtil.toInt(resultMap.get("return_type")) != 1)
            return null;
        DataResult data = (DataResult) resultMap.get("return_data");
        if (!"0000".equals(data.getErrorCode())) {
            Logger.e(TAG, "下载失败：" + data.toString());
            return null;
        }
        ArrayList<HashMap<String, String>> rows = new ArrayList<HashMap<String, String>>();
        if ("\"\"".equals(data.getResult()))
            return rows;
        List list = JsonUtil.getJsonObjectMapper().readValue(data.getResult(), ArrayList.class);
        for (Object item : list) {
            HashMap<String, String> row = new HashMap<String, String>();
            for (Object entry : ((Map) item).entrySet()) {
                Object value = ((Map.Entry) entry).getValue();
                row.put(String.valueOf(((Map.Entry) entry).getKey()), value == null ? null : value.toString());
            }
            row.put("CACHE_FLAG", cacheFlag);
            rows.add(row);
        }
        return rows;
    }
}
