/*
 * Drives a trip-recording screen. onCreate builds a LocationClient with a listener and options,
 * and registers a receiver for two SDK error broadcasts. onResume offers the location settings
 * whenever neither GPS nor network location is on. toggleRecording starts the client; a later tap
 * with at least two points in the list stops it and sends that list to
 * GreenMileagePointsShowInMapActivity, which reads each entry as a BDLocation. onDestroy stops the
 * client and unregisters the receiver, and the second control opens the direct calculator screen.
 */
package com.eltario.venuciaapp.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.DensityUtil;
import com.eltario.venuciaapp.util.NetworkUtils;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;

/**
 * 绿色里程类
 *
 */
public class GreenMileageActivity extends SwipeBackBaseFragmentActivity {

    static final String logTag = GreenMileageActivity.class.getSimpleName();
    @InjectView(R.id.button_one)
    Button button_one;

    @InjectView(R.id.button_two_layout)
    LinearLayout button_two_layout;

    /**
     * Created once in onCreate on the application context; started only by toggleRecording and
     * stopped by toggleRecording or onDestroy.
     */
    private LocationClient locationClient;

    private GreenMileageLocationListener locationListener;

    private BaiduReceiver receiver;

    private AlertDialog.Builder settingsDialogBuilder;

    /**
     * True from the starting tap until a finishing tap that finds at least two points; a tap with
     * fewer points leaves it true and the client running.
     */
    private boolean recording = false;

    /**
     * Built on the first onResume that finds location off, then shown again on later such resumes
     * instead of being rebuilt.
     */
    AlertDialog settingsDialog;

    /**
     * Raw list, cleared at every start of recording and passed as a Serializable extra when
     * recording ends; the map screen casts each element to BDLocation.
     */
    ArrayList points;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greenmileage);
        ButterKnife.inject(this);
        initHeader(getResources().getString(R.string.green_mileage));
        points = new ArrayList();
        locationClient = new LocationClient(VenuciaApplication.getAppContext());
        locationListener = new GreenMileageLocationListener(this);
        locationClient.registerLocationListener(locationListener);
        LocationClientOption option = new LocationClientOption();
        // High-accuracy mode, bd09ll coordinates, a request every 5 * 1000 = 5000 ms, and address
        // data with each fix.
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setCoorType("bd09ll");
        option.setScanSpan(5 * 1000);
        option.setIsNeedAddress(true);
        locationClient.setLocOption(option);
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // These action strings must match the ones BaiduReceiver compares, or onReceive ignores
        // the broadcast.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        receiver = new BaiduReceiver(this);
        registerReceiver(receiver, iFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null and isStarted checks let the screen close whether or not recording was ever
        // started.
        if (locationClient != null && locationClient.isStarted()) {
            locationClient.stop();
        }

        // Pairs with registerReceiver in onCreate; unregistering a receiver that is not registered
        // throws, so the two calls must stay together.
        unregisterReceiver(receiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Checked on every resume, so the dialog comes back when the user returns from settings
        // with location still off.
        if (!NetworkUtils.isGpsOrNetworkEnabled(context)) {
            if (settingsDialog != null) {
                settingsDialog.show();
            } else {
                // The builder is used only here, to create the dialog once.
                settingsDialogBuilder = new BelnolioAlertDialog.Builder(this);
                String title = context.getResources().getString(R.string.notwifinetword_title);
                String confirmText = context.getResources().getString(R.string.nogpshints);
                settingsDialogBuilder.setTitle(title);
                settingsDialogBuilder.setMessage(confirmText);
                settingsDialogBuilder.setIcon(R.drawable.ic_dialog_info);
                // Cancel sits on the positive button with the dismiss listener, and settings sits
                // on the negative button with the settings listener.
                settingsDialogBuilder.setPositiveButton(R.string.cancel, new GreenMileageDismissListener(this));
                settingsDialogBuilder.setNegativeButton(R.string.setting, new GreenMileageSettingsListener(this));
                settingsDialog = settingsDialogBuilder.create();
                settingsDialog.show();
            }
        }
    }

    @OnClick(R.id.button_one)
    final void toggleRecording() {
        // First tap: clears points, starts the client and sets the end label. Later tap with one
        // point: only a toast. Later tap with two or more points: stops the client, restores the
        // start label and opens the map screen.
        if (!recording) {
            points.clear();
            locationClient.start();
            Drawable drawable = getResources().getDrawable(R.drawable.qichen_btn_greenmileage_background);
            button_one.setBackgroundDrawable(drawable);
            button_one.setText(R.string.end);
            recording = true;
        } else if (points.size() >= 2) {
            locationClient.stop();
            Drawable drawable = getResources().getDrawable(R.drawable.qichen_btn_background);
            button_one.setBackgroundDrawable(drawable);
            button_one.setText(R.string.start);
            recording = false;

            Intent intent = new Intent();
            intent.putExtra("intentextra_nametag", points);
            intent.setClass(this, GreenMileagePointsShowInMapActivity.class);
            startSwipeActivity(intent);
        } else {
            AppDialogs.showToastRes(R.string.pointsnotenougherror);
        }
        // Runs after every branch because setting a background drawable can replace the view's
        // padding with the drawable's own; this restores 20 dp, converted to pixels, on all four
        // sides.
        button_one.setPadding(DensityUtil.dpToPx(this, 20.0F), DensityUtil.dpToPx(this, 20.0F), DensityUtil.dpToPx(this, 20.0F),
                DensityUtil.dpToPx(this, 20.0F));
    }

    @OnClick(R.id.button_two_layout)
    final void openCalculator() {
        openActivity(GreenMileageCalculateDirectActivity.class);
    }

    /**
     * 构造广播监听类，监听 SDK key 验证以及网络异常广播
     */
    public static class BaiduReceiver extends BroadcastReceiver {
      /**
       * Holds the activity passed at construction; onReceive does not use it.
       */
      final  GreenMileageActivity activity;
     public BaiduReceiver(GreenMileageActivity activity)
      {
          this.activity = activity;
       }
      @Override
      public void onReceive(Context context, Intent intent)
      {
          // The filter admits only its two actions, so the action here is one of them and never
          // null.
          String s = intent.getAction();
          if (s.equals("permission check error"))
          {
              // A key check failure is only logged, while a network error shows a toast to the
              // user.
              Logger.e(GreenMileageActivity.logTag, "key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
          }
          else if (s
                  .equals("network error"))
          {
            AppDialogs.showToast("当前网络连接不稳定，请检查您的网络设置!");
          }

      }
    }
}
