package com.eltario.venuciaapp.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.eltario.venuciaapp.util.AppDialogs;
import com.lorrirex.common.log.Logger;

/**
 * 构造广播监听类，监听 SDK key 验证以及网络异常广播
 */
public class GreenMileageActivity$BaiduReceiver extends BroadcastReceiver {
  final  GreenMileageActivity activity;
 public GreenMileageActivity$BaiduReceiver(GreenMileageActivity activity)
  {
      this.activity = activity;
   }
  @Override
  public void onReceive(Context context, Intent intent)
  {
      // Only the two actions registered in GreenMileageActivity are handled. Any other action is
      // ignored.
      String s = intent.getAction();
      if (s.equals("permission check error"))
      {
          // A key error is only logged. Only the network error is shown to the user.
          Logger.e(GreenMileageActivity.logTag, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
      }
      else if (s
              .equals("network error"))
      {
        AppDialogs.showToast("当前网络连接不稳定，请检查您的网络设置!");
      }

  }
}
