/*
 * Silently checks for an update from the main tab screen. doInBackground fetches update info into
 * activity.updateInfo under the same URL condition as AboutUsUpdateTask, and onPostExecute opens
 * the update dialog only when there is a newer version. No loading dialog is shown, and no message
 * appears when the check fails or finds nothing.
 */
package com.eltario.venuciaapp.ui;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.eltario.venuciaapp.util.AppDialogs;
import com.lorrirex.common.file.FileManager;
import com.lorrirex.common.update.UpdateManager;

import java.util.HashMap;

/**
 * 服务配置异步任务
 */
final class MainTabUpdateCheckTask extends AsyncTask {
    
    final MainTabActivity activity;
    
    MainTabUpdateCheckTask(MainTabActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Fetches when both service URLs are non-empty, or otherwise when getFileTransferServerUrl
     * returns true, since && binds tighter than ||.
     */
    protected final Object doInBackground(Object[] objects) {
        // 检查是否配置了更新服务器地址
        UpdateManager manager = UpdateManager.getInstance(activity.context);
        FileManager fileManager = FileManager.getInstance(activity.context);
        //判断是否需要下载服务配置
        if(!TextUtils.isEmpty(fileManager.getDownloadServiceUrl()) && !TextUtils.isEmpty(fileManager.getUploadServiceUrl()) 
                || manager.getFileTransferServerUrl("update.example", Integer.valueOf("8001")))
        {
            // 检查APP更新信息
            activity.updateInfo = manager
                    .getServerUpdateInfo("update.example", Integer.valueOf("8001"));
            if (activity.updateInfo != null)
            {
                HashMap map = new HashMap();
                map.put("UpdateInfo", activity.updateInfo);
                return map;
            }
            else
            {
                return null;
            }
        }
        else {
            return null;
        }
    }

    protected final void onPostExecute(Object result) {
        HashMap hashmap = (HashMap) result;
        super.onPostExecute(hashmap);
        // The map is non-null only when updateInfo was non-null, so hasNewVersion is called only
        // on a fetched result.
        if (hashmap != null && activity.updateInfo.hasNewVersion())
        {
            AppDialogs.showUpdateDialog(activity.context, activity.updateInfo);
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
    }
}
