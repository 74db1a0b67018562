/*
 * Settings screen that shows the total cache size, switches its first row between log out and log
 * in by session state, clears caches and opens the About screen. onActivityCreated creates the
 * dialog builder and head-portrait cache, sums the cache directories and sets both labels. logOut
 * reuses that one builder for each confirm dialog, so onActivityCreated must run first. cleanCache
 * wipes the app cache, the image loader's disc cache and stored head portraits, and then saves an
 * empty access token.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.config.PathConstants;
import com.eltario.venuciaapp.cache.UserHeadPortraitHelper;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.ui.AboutUsActivity;
import com.eltario.venuciaapp.ui.UserVerifyActivity;
import com.eltario.venuciaapp.util.DensityUtil;
import com.eltario.venuciaapp.util.FileUtils;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrirex.common.util.FileUtil;

import java.io.File;

/**
 * 设置.
 * 
 */
public class SettingFragment extends BaseFragment {
	private static final String TAG = SettingFragment.class.getSimpleName();
	ResultCallback listener;
	AlertDialog logoutDialog = null;
    /**
     * Created once in onActivityCreated and reconfigured with title, message and buttons on each
     * logOut call.
     */
    private AlertDialog.Builder logoutDialogBuilder = null;
	private UserHeadPortraitHelper userHeadCache;
	
	@InjectView(R.id.logout_layout) RelativeLayout logout_layout;
	@InjectView(R.id.cleancache_layout) RelativeLayout cleancache_layout;
	@InjectView(R.id.aboutus_layout) RelativeLayout aboutus_layout;
	@InjectView(R.id.cache_size) TextView cache_size;
	@InjectView(R.id.login_hint) public TextView login_hint;
	
	/**
	 * Set to the latest fragment in onActivityCreated; getInstance returns it as is, which is null
	 * until some instance reaches that point.
	 */
	public static SettingFragment instance;
	
	public static SettingFragment getInstance() {
		return instance;
	}
	
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		instance = this;
		logoutDialogBuilder = new BelnolioAlertDialog.Builder(activity);
		userHeadCache = new UserHeadPortraitHelper(appContext);
		
		setupHeader(getActivity().getResources().getString(R.string.setting), new SettingActionCallback(this));
		
		// The label stays 0KB unless the summed size is positive; otherwise FileUtils.formatSize
		// turns the byte total into text.
		String result = "0KB";
		long cacheSize = 0L;
		File cacheDir = appContext.getFilesDir();//获取缓存目录
		File cacheDir1 = appContext.getCacheDir();//获取缓存目录
		// Third directory: the image cache folder under the SD card root, named by
		// PathConstants.imageCacheDir.
		File cacheDir2 = new File(FileUtil.getSDCardDir() + File.separator + PathConstants.imageCacheDir);
		cacheSize = cacheSize + FileUtils.getDirectorySize(cacheDir);
		cacheSize = cacheSize + FileUtils.getDirectorySize(cacheDir1);
		cacheSize = cacheSize + FileUtils.getDirectorySize(cacheDir2);
		// The external cache directory is added only while external storage is mounted, reusing
		// the cacheDir variable.
		if (DensityUtil.isExternalStorageMounted()) {
			cacheDir = this.appContext.getExternalCacheDir();
			cacheSize = cacheSize + FileUtils.getDirectorySize(cacheDir);
		}
        if (cacheSize > 0) {
            result = FileUtils.formatSize(cacheSize);
        }
        cache_size.setText(result);
        
        // The label matches the branch logOut will take: the log-out title when signed in, the
        // log-in title otherwise.
        if(app.checkLoggedIn()) {
        	login_hint.setText(R.string.logouttitle);
        } else {
        	login_hint.setText(R.string.logintitle);
        }
	}
	 
	@Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        try {
            listener = (ResultCallback) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.toString()
                    + " must implement OnInnerClickListener");
        }
    }

    @Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_setting, container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}
    
    /**
	 * 点击“退出登录”.
	 */
	@OnClick(R.id.logout_layout) final void logOut() {
		// When signed in, a confirm dialog runs LogoutConfirmListener on yes and
		// DialogDismissListener on no; when signed out, the row opens UserVerifyActivity instead.
		if(app.checkLoggedIn()) { //退出
			String logoutMessage = appContext.getResources().getString(R.string.logoutmessage);
			String logoutTitle = appContext.getResources().getString(R.string.logouttitle);
			String yesstring = appContext.getResources().getString(R.string.yes);
			String nostring = appContext.getResources().getString(R.string.no);
			
			logoutDialogBuilder.setTitle(logoutTitle); //标题
			logoutDialogBuilder.setMessage(logoutMessage); //内容
			logoutDialogBuilder.setIcon(R.drawable.ic_dialog_alert); //图标
			logoutDialogBuilder.setPositiveButton(yesstring,new LogoutConfirmListener(this));
			
			logoutDialogBuilder.setNegativeButton(nostring, new DialogDismissListener(this));
			logoutDialog = logoutDialogBuilder.create();
			logoutDialog.show();
		} else { //登录
			startActivityForClass(UserVerifyActivity.class);
		}
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// Closes the head-portrait helper opened in onActivityCreated.
		userHeadCache.close();
	}
    
    /**
     * 点击清空缓存.
     */
    @OnClick(R.id.cleancache_layout) final void cleanCache() {
    	app.clearCache();
    	ImageLoader.getInstance().clearDiscCache();
    	userHeadCache.deleteAll();
    	
        // The label is reset directly rather than re-measured, so it shows 0KB even if some files
        // remain.
        cache_size.setText("0KB");
        
        //更新存储登录信息
		ConfigStore.getInstance(appContext).saveAccessToken("","", 0);
    }
    
    /**
     * 点击“关于我们”.
     */
    @OnClick(R.id.aboutus_layout) final void showAboutUs() {
    	startActivityForClass(AboutUsActivity.class);
    }
}
