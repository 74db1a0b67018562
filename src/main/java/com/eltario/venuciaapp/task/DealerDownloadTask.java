package com.eltario.venuciaapp.task;

import android.app.Activity;
import android.os.AsyncTask;

import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.cache.DlrDownloadHelper;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * 类说明：启动时下载全部专营店并保存到本地专营店表（专营店搜索离线查询）
 */
public class DealerDownloadTask extends AsyncTask {
    //------------------------------------------------------------------------------------
    private static final String TAG = DealerDownloadTask.class.getSimpleName();
    //------------------------------------------------------------------------------------
    private Activity activity;
    private VenuciaApplication application;
    /** CACHE_FLAG written on every saved dealer; the dealer search reads the rows flagged 1. */
    private int cacheFlag;
    //------------------------------------------------------------------------------------

    public DealerDownloadTask(Activity activity,                 // 当前Activity
                              VenuciaApplication application,    // 当前Application
                              int cacheFlag) {                   // 缓存标志
        this.activity = activity;
        this.application = application;
        this.cacheFlag = cacheFlag;
    }

    /**
     * 方法说名：下载专营店并写入本地表，在子线程执行
     *
     * @return 保存的专营店数，失败为-1
     */
    @Override
    protected Object doInBackground(Object... params) {
        try {
            HashMap resultMap = new RouterRequester(activity, application)
                    .sendRouterRequest(new HashMap(), new ServiceConfigBean("2001", "20010009"));
            ArrayList<HashMap<String, String>> dealers = CityDownloadTask.readRows(resultMap, String.valueOf(cacheFlag));
            if (dealers == null)
                return -1;
            // A row without a dealer code cannot be matched and would undo the whole save.
            for (Iterator<HashMap<String, String>> it = dealers.iterator(); it.hasNext(); ) {
                if (it.next().get("DLR_CODE") == null)
                    it.remove();
            }
            DlrDownloadHelper helper = new DlrDownloadHelper(activity);
            try {
                helper.saveDlrList(dealers);
            } finally {
                helper.close();
            }
            return dealers.size();
        } catch (Exception e) {
            Logger.e(TAG, "下载专营店失败", e);
            return -1;
        }
    }

    @Override
    protected void onPostExecute(Object result) {
        super.onPostExecute(result);
        Logger.i(TAG, "下载专营店：" + result);
    }
}
