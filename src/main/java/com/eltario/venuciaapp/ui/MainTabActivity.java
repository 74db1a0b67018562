/*
 * Main screen: five sections are fragments in one container, switched by the ids passed to
 * onProgress through ResultCallback. onCreate also builds the sliding menu and the no-Wi-Fi dialog
 * for the forum tab. It starts the shared Baidu location client and registers a receiver for two
 * SDK broadcast actions. It also runs an update check when a network is available. onDestroy stops
 * the location client and unregisters the receiver. Back closes an open menu, and otherwise exits
 * on a second press within two seconds.
 */
package com.eltario.venuciaapp.ui;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;
import android.view.Menu;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.belnolio.dialog.BelnolioAlertDialog;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.ui.fragment.AppCenterFragment;
import com.eltario.venuciaapp.ui.fragment.BaseFragment;
import com.eltario.venuciaapp.ui.fragment.BbsFragment;
import com.eltario.venuciaapp.ui.fragment.MainPageFragment;
import com.eltario.venuciaapp.ui.fragment.PersonalCenterFragment;
import com.eltario.venuciaapp.ui.fragment.SettingFragment;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.NetworkUtils;
import com.eltario.venuciaapp.view.SlidingMenuController;
import com.lorrirex.common.update.UpdateInfo;
import com.lorrirex.common.log.Logger;

/**
 * 程序的主界面
 * 
 */
public class MainTabActivity extends VenuciaBaseFragmentActivity implements ResultCallback {

    static final String TAG = MainTabActivity.class.getSimpleName();

    /**
     * The array index is the tab number and the fragment tag: 0 main page, 1 personal center, 2
     * forum, 3 app center, 4 settings.
     */
    BaseFragment[] fragments;
    /**
     * selectedTab is the tab chosen in onProgress, and currentTab is the tab on screen. Both start
     * at 0, matching the main page shown in onCreate, and they are equal again after each
     * onProgress call.
     */
    int selectedTab;
    int currentTab;
    private MainPageFragment mainPageFragment;
    private PersonalCenterFragment personalCenterFragment;
    private BbsFragment bbsFragment;
    private AppCenterFragment appCenterFragment;
    private SettingFragment settingFragment;

    /**
     * Starts at 0, so the first Back press always shows the press-again toast.
     */
    private long lastBackPressTime;

    protected SlidingMenu slidingMenu;
    /** 百度地图定位服务 */
    private LocationClient locationClient;

    /**
     * Built once in onCreate and shown by onProgress when the forum is chosen without Wi-Fi.
     */
    AlertDialog noWifiDialog = null;
    UpdateInfo updateInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_maintab);
        
        slidingMenu = new SlidingMenuController(this).createSlidingMenu();
        
        mainPageFragment = new MainPageFragment();
        personalCenterFragment = new PersonalCenterFragment();
        bbsFragment = new BbsFragment();
        appCenterFragment = new AppCenterFragment();
        settingFragment = new SettingFragment();

        fragments = new BaseFragment[] { mainPageFragment, personalCenterFragment,
                 bbsFragment, appCenterFragment,
                settingFragment };

        // Only the main page and bbs are added here, with bbs hidden. The other fragments are
        // added the first time their tab is picked in onProgress. Each goes in under its tab
        // number, so tabs that the manager restores after a restart are removed here first.
        FragmentTransaction restart = getSupportFragmentManager().beginTransaction();
        // Checks tags "0" to "4", the same tags onProgress uses when it adds fragments.
        for (int i = 0; i < fragments.length; i++) {
            Fragment restored = getSupportFragmentManager().findFragmentByTag(String.valueOf(i));
            if (restored != null)
                restart.remove(restored);
        }
        // The main page is shown, and the forum is added but hidden, so both keep their state
        // across tab switches.
        restart.add(R.id.fragment_container, mainPageFragment, "0").
        		add(R.id.fragment_container, bbsFragment, "2").
                hide(bbsFragment).show(mainPageFragment).commit();
        
      	//非WIFI情况下，提示确定框
        String titlemsg = getResources().getString(R.string.notwifinetword_title);
        String strmsg = getResources().getString(R.string.notwifinetword_msg);
        String cancelbtn = getResources().getString(R.string.cancelviewbtn);
        String goonbtn = getResources().getString(R.string.goonviewbtn);
        AlertDialog.Builder builder = new BelnolioAlertDialog.Builder(this);  
        builder.setTitle(titlemsg);  
        builder.setMessage(strmsg);  
		builder.setIcon(R.drawable.ic_dialog_alert);
        // The positive button carries the cancel label and MainTabSwitchListener. The negative
        // button carries the continue label and MainTabSwitchToBbsListener.
        builder.setPositiveButton(cancelbtn, new MainTabSwitchListener(this));  
        builder.setNegativeButton(goonbtn, new MainTabSwitchToBbsListener(this));  
        noWifiDialog = builder.create();
        
        // The client comes from the application. Here it is set to high accuracy, bd09ll
        // coordinates, a 1000 ms request interval and results with an address, then started.
        locationClient = VenuciaApplication.getInstance().locationClient;
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationMode.Hight_Accuracy); //设置定位模式
        option.setCoorType("bd09ll"); //返回的定位结果是百度经纬度
        option.setScanSpan(1000); //设置发起定位请求的间隔时间为1000ms 
        option.setIsNeedAddress(true); //返回的定位结果包含地址信息
        locationClient.setLocOption(option); 
        locationClient.start();
        
        // 注册 SDK 广播监听者
        IntentFilter iFilter = new IntentFilter();
        // The receiver compares against the same literal strings, so both places must change
        // together.
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        baiduReceiver = new BaiduReceiver(this);
        registerReceiver(baiduReceiver, iFilter); 
        
        //检查更新
        if (app.isNetworkAvailable()) {
        	MainTabUpdateCheckTask updateCheckTask = new MainTabUpdateCheckTask(this);
        	updateCheckTask.execute();
        }  
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }
    
    @Override
    protected void onDestroy() {
		// Stops the client only if it was started. The receiver is unregistered before
		// super.onDestroy.
		if (locationClient != null && locationClient.isStarted()) {
			locationClient.stop();
		}
		//取消监听
		unregisterReceiver(baiduReceiver);
        super.onDestroy();
    }
     
    /**
     * Back is always consumed. With a menu open it returns to the content. Otherwise, presses at
     * 10000 and 11500 ms are 1500 ms apart, which is within 2000, so the app exits. A gap of 2500
     * ms shows the toast again and restarts the timer. Menu is swallowed, and other keys go to the
     * superclass.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean processed = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                processed = true;
                if (!(slidingMenu.isMenuShowing() || slidingMenu.isSecondaryMenuShowing())) {
                    long curTime = System.currentTimeMillis();
                    if (curTime - lastBackPressTime > 2000) {
                        AppDialogs.showToastRes(R.string.press_again_exit);
                        // The time is taken again here rather than reusing curTime, so the next
                        // gap is measured from this toast.
                        lastBackPressTime = System.currentTimeMillis();
                    } else {
                        app.exit(null);
                    }
                }else{
                	slidingMenu.showContent();
                }
                break;

            case KeyEvent.KEYCODE_MENU:
                processed = true;
                break;
        }
        return processed ? processed : super.onKeyDown(keyCode, event);
    }

    @Override
    public final void onResult(Object... params) {

    }
    
    @Override
    public final void onFinish() {
    	// Opens the sliding menu when a ResultCallback user reports it is finished.
    	slidingMenu.showMenu();
    }

    @Override
    public final void onProgress(int progress) {
        // Logout and the main-page button both pick tab 0. Personal center needs a login:
        // otherwise it falls back to tab 0 and opens UserVerifyActivity. The forum needs Wi-Fi:
        // otherwise the dialog shows and selectedTab keeps its old value. Any unmatched id also
        // leaves selectedTab unchanged. Since that value equals currentTab, no switch happens.
        switch (progress) {
        	case R.id.logout_layout:
        		selectedTab = 0;
	            break;
            case R.id.mainpage_btn:
                selectedTab = 0;
                break;
            case R.id.personalcenter_btn:
                if (app.checkLoggedIn()) {
                    selectedTab = 1;
                } else {
                    selectedTab = 0;
                    openActivity(UserVerifyActivity.class);
                }
                break;
            case R.id.bbs_btn:
            	if (NetworkUtils.isWifiConnected()) {
            		selectedTab = 2;
            	}else {
            		noWifiDialog.show();
				}
            	break;
            case R.id.appcenter_btn:
                selectedTab = 3;
                break;
            case R.id.setting_btn:
                selectedTab = 4;
                break;
            // A drawable id is also accepted as a forum request, with the same Wi-Fi check.
            case R.drawable.icon_bbs_selector:
          	  if (NetworkUtils.isWifiConnected()) {
          		  selectedTab = 2;
          	  }else {
          		 noWifiDialog.show();
      		  }
          	  break;
        }

        if (currentTab != selectedTab) {// 与切换前的tab相比没有变化，则什么都不做；否则进行切换。

            FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
            // Tabs 1, 3 and 4 are removed, so they are rebuilt the next time they are picked. Tabs
            // 0 and 2 are only hidden, so they keep their views.
            if (currentTab == 1 || currentTab == 3 || currentTab == 4) {// 只有个人中心、应用中心、设置用remove()
                trans.remove(fragments[currentTab]);
            } else {
                trans.hide(fragments[currentTab]);
            }
            // The fragment is added under its index as tag. onCreate relies on these tags to find
            // and remove restored fragments.
            if (!fragments[selectedTab].isAdded()) {
                trans.add(R.id.fragment_container, fragments[selectedTab], String.valueOf(selectedTab));
            }
            trans.show(fragments[selectedTab]);
            trans.commit();
        }
        currentTab = selectedTab;
        // The sliding menu is closed after every call, even when the tab does not change.
        slidingMenu.showContent();
    }
    /**
     * 接收百度地图定位服务的广播
     * 
     * 
     */
    private BaiduReceiver baiduReceiver ;

    /**
     * 接收百度地图定位服务的广播
     * 
     * 
     */
    public static class BaiduReceiver extends BroadcastReceiver {
		final MainTabActivity activity;
	
		public BaiduReceiver(MainTabActivity activity) {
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
}
