package com.eltario.venuciaapp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltario.venuciaapp.util.AppDialogs;
import com.lorrirex.common.log.Logger;

/**
 * 接收百度地图定位服务的广播
 * 
 * 
 */
public class MainTabActivity$BaiduReceiver extends BroadcastReceiver {
	final MainTabActivity activity;
	
	public MainTabActivity$BaiduReceiver(MainTabActivity activity) {
		this.activity = activity;
	}
    @Override
    public void onReceive(Context context, Intent intent) {
        String s = intent.getAction();
        if (s.equals("permission check error")) {
            Logger.e(MainTabActivity.TAG, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
        } else if (s.equals("network error")) {
            AppDialogs.showToast("当前网络连接不稳定，请检查您的网络设置!");
        }
    }
}
