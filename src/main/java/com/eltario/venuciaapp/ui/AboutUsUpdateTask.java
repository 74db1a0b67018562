/*
 * Checks for an app update from the about screen. onPreExecute builds a loading dialog with an
 * animated image and a message and shows it. doInBackground asks UpdateManager for update info and
 * stores it in activity.updateInfo. onPostExecute closes the dialog and either opens the update
 * dialog or shows a service configuration error toast. The activity's dialog, updateDialogBuilder
 * and updateInfo fields are shared state: each is written in one step and read back in a later
 * one.
 */
package com.eltario.venuciaapp.ui;

import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;
import com.lorrirex.common.file.FileManager;
import com.lorrirex.common.update.UpdateManager;

import java.util.HashMap;

/**
 * 服务配置异步任务
 *
 */
final class AboutUsUpdateTask extends AsyncTask {
    
    final AboutUsActivity activity;
    
    AboutUsUpdateTask(AboutUsActivity activity) {
        super();
        this.activity = activity;
    }
    
    protected final Object doInBackground(Object[] objects) {
        // 检查是否配置了更新服务器地址
        UpdateManager manager = UpdateManager.getInstance(activity);
        FileManager fileManager = FileManager.getInstance(activity);
        //判断是否需要下载服务配置
        if(!TextUtils.isEmpty(fileManager.getDownloadServiceUrl()) && !TextUtils.isEmpty(fileManager.getUploadServiceUrl()) 
                || manager.getFileTransferServerUrl("update.example", Integer.valueOf("8001")))
        {
            // 检查APP更新信息
            activity.updateInfo = manager
                    .getServerUpdateInfo("update.example", Integer.valueOf("8001"));
            // A null result makes onPostExecute show the error toast. The map only signals
            // success, because onPostExecute reads activity.updateInfo rather than the map's
            // entry.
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
        // activity.dialog is assigned in onPreExecute, which AsyncTask runs before doInBackground,
        // so it is already set here.
        if (activity.dialog.isShowing())
        {
            activity.dialog.dismiss();
        }
        if (hashmap != null)
        {
            AppDialogs.showUpdateDialog(activity, activity.updateInfo);
        }
        else
        {
            AppDialogs.showToastRes(R.string.service_config_error);
        }
    }

    protected final void onPreExecute() {
        super.onPreExecute();
        // 弹出Loading提示框
        LayoutInflater inflater = LayoutInflater.from(activity.activityContext);
        View ll = inflater.inflate(
                R.layout.belnolio_alertex_dialog_custom_frame_layout, null);
        AnimationDrawable progressDrawable = (AnimationDrawable) ll
                .findViewById(R.id.customFrameLoadImg).getBackground();
        progressDrawable.start();
        ((TextView) ll.findViewById(R.id.customFrameMsg))
                .setText(R.string.getting_new_version);
        activity.updateDialogBuilder.setView(ll);
        activity.dialog = activity.updateDialogBuilder.create();
        activity.dialog.show();
    }
}
