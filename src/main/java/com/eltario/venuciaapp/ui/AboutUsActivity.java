/*
 * Shows the app's current version, the newest known version and a link to the official website,
 * and lets the user check for an upgrade. Views are bound by ButterKnife after the layout is set.
 * The upgrade button runs AboutUsUpdateTask while no updateInfo is held, and otherwise shows the
 * update dialog with the held info.
 */
package com.eltario.venuciaapp.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.NetworkUtils;
import com.lorrirex.common.update.UpdateInfo;
import com.lorrirex.common.update.UpdateManager;

/**
 * About us page
 */
public class AboutUsActivity extends SwipeBackBaseFragmentActivity {
	private static final String TAG = AboutUsActivity.class.getSimpleName();

	// current version
	@InjectView(R.id.tvCurrentVersion)
	TextView tvCurrentVersion;
	// new version
	@InjectView(R.id.tvNewVersion)
	TextView tvNewVersion;

	@InjectView(R.id.gointowebsite)
	TextView gointowebsite;

	@InjectView(R.id.upgrade_btn)
	Button upgrade_btn;
	// Dialog about upgrade
	AlertDialog dialog;
	// Dialog about upgrade
	AlertDialog.Builder updateDialogBuilder;
	// update info
	UpdateInfo updateInfo = null;
	// Context
	Context activityContext = this;

	// Check new version
	@OnClick(R.id.upgrade_btn)
	final void checkNewVersion(){
		// With no network, only a toast is shown and no task starts.
		if(NetworkUtils.isNetworkAvailable()){
			// This class only reads updateInfo, so while it is null every tap starts a new
			// AboutUsUpdateTask.
			if(updateInfo == null){
				executeTask(new AboutUsUpdateTask(this));
			}else{
				//show dialog tips that you can upgrade or not
				AppDialogs.showUpdateDialog(this, updateInfo);
			}
		}else{
			AppDialogs.showToastRes(R.string.network_error);
		}
		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		// This call must come after setContentView, because the injector looks the views up in the
		// inflated layout.
		ButterKnife.inject(this);
		// title
		initHeader(getResources().getString(R.string.aboutus_text));
		updateDialogBuilder = new BelnolioAlertDialog.Builder(activityContext);

		String opensource = getResources().getString(R.string.qichen_official_website);

		SpannableString spannableString = new SpannableString(opensource);

		URLSpan urlSpan = new URLSpan("http://m.automaker.example/site/models");

		// The span covers the whole text, from 0 to its length, so a tap anywhere on it opens the
		// link. LinkMovementMethod is what makes a URLSpan respond to taps.
		spannableString.setSpan(urlSpan, 0, opensource.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		gointowebsite.setMovementMethod(LinkMovementMethod.getInstance());
		gointowebsite.setText(spannableString);

		PackageManager packageManager = getPackageManager();

		// Version info
		PackageInfo packageInfo;
		try {
			packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
			tvCurrentVersion.setText(getResources().getString(R.string.current_version) + ":" + packageInfo.versionName);

			// get localUpdateInfo and display it
			UpdateInfo localUpdateInfo = UpdateManager.getInstance(this).getLocalUpdateInfo();
			// With no local update info, or no latest version in it, the current versionName is
			// shown as the newest, so both lines read the same.
			if (localUpdateInfo != null && localUpdateInfo.getLatestVersion() != null) {
				tvNewVersion.setText(getResources().getString(R.string.newest_version) + ":" + localUpdateInfo.getLatestVersion());
			} else {
				tvNewVersion.setText(getResources().getString(R.string.newest_version) + ":" + packageInfo.versionName);
			}
		} catch (PackageManager.NameNotFoundException e) {
			// If the lookup throws, neither version line gets any text.
			e.printStackTrace();
		}

	}

}
