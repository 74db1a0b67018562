/*
 * Shared base for the app's fragments: onAttach and onCreate cache the host activity, an inflater
 * and the application objects, and the helpers for the header, animated activity starts, the
 * loading dialog and the keyboard rely on them, so they are only usable while attached. Tasks
 * started through executeTask are kept in a list so that onDestroy can cancel any that are still
 * running.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.view.HeaderLayout;
import com.eltario.venuciaapp.view.HeaderLeftListener;
import com.eltario.venuciaapp.view.HeaderTitleMode;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public abstract class BaseFragment extends Fragment {

	public BaseFragment() {
		asyncTasks = new ArrayList();
	}

	/**
	 * getView is null until onCreateView has returned a view, so call this only after that.
	 */
	public final View findViewById(int id) {
		return getView().findViewById(id);
	}

	public final void setupHeader(String name, HeaderLeftListener listener) {
		// The fragment's layout must contain a HeaderLayout with the common_actionbar id.
		headerLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
		headerLayout.setTitleMode(HeaderTitleMode.TITLE_LIFT_IMAGEBUTTON);
		headerLayout.setLeftImageButton(name,
				R.drawable.base_action_bar_menu_bg_selector, listener);
	}

	public final void startActivityForClass(Class cls) {
		getActivity().startActivity(new Intent(getActivity(), cls));
		// The transition override must directly follow the start call for it to apply to that
		// start.
		getActivity().overridePendingTransition(R.anim.swip_in,
				R.anim.swip_stay);
	}

	public final void startActivityWithAnimation(Intent intent) {
		startActivity(intent);
		getActivity().overridePendingTransition(R.anim.swip_in,
				R.anim.swip_stay);
	}

	/**
	 * Each call builds a new dialog and replaces loadingDialog, so only the latest one can be
	 * dismissed; the loading image's background must be an AnimationDrawable.
	 */
	public final void showLoadingDialog(int msgId) {
		dialogBuilder = new BelnolioAlertDialog.Builder(activity);
		View view = layoutInflater.inflate(
				R.layout.belnolio_alertex_dialog_custom_frame_layout, null);
		View loadIV = view
				.findViewById(R.id.customFrameLoadImg);
		AnimationDrawable ad = (AnimationDrawable) loadIV.getBackground();
		ad.start();
		TextView msgTV = (TextView) view.findViewById(R.id.customFrameMsg);
		msgTV.setText(msgId);
		dialogBuilder.setView(view);
		loadingDialog = dialogBuilder.create();
		loadingDialog.show();
	}

	public final void dismissLoadingDialog() {
		if (null != loadingDialog) {
			loadingDialog.dismiss();
		}
	}

	public final void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) activity
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		// 窗口的 输入法模式 (window input method mode)
		int windowSoftInputMode = activity.getWindow().getAttributes().softInputMode;
		// Skipped when the window is set to keep the keyboard hidden or when no view has focus,
		// since the token comes from the focused view; HIDE_NOT_ALWAYS keeps a keyboard open if
		// the user opened it explicitly.
		if (windowSoftInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN) {
			// 当前Activity试图中有一个焦点存在
			if (activity.getCurrentFocus() != null) {
				imm.hideSoftInputFromWindow(activity.getCurrentFocus()
						.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}
		}
	}

	@SuppressWarnings({ "unchecked", "rawtypes" })
	protected final void executeTask(AsyncTask task) {
		// From Honeycomb on, plain execute runs tasks one after another, so the thread pool
		// executor is named to run them in parallel; both calls return the task itself, which is
		// stored for onDestroy.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			asyncTasks.add(task.executeOnExecutor(
					AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]));
		} else {
			asyncTasks.add(task.execute(new Void[0]));
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// A retained fragment outlives configuration changes, so its fields and running tasks
		// survive a rotation.
		setRetainInstance(true);
		app = VenuciaApplication.getInstance();
		appContext = VenuciaApplication.getAppContext();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// A retained fragment is attached to each new host, so these follow the current one.
		this.activity = activity;
		layoutInflater = LayoutInflater.from(activity);
	}
	@SuppressWarnings("rawtypes")
	@Override
	public void onDestroy() {
		super.onDestroy();
		for (Iterator iterator = asyncTasks.iterator(); iterator.hasNext();) {
			AsyncTask task = (AsyncTask) iterator.next();
			// cancel(true) may interrupt the worker thread; tasks that are already cancelled are
			// skipped.
			if (task != null && !task.isCancelled())
				task.cancel(true);
		}
			
		asyncTasks.clear();
	}
	public HeaderLayout headerLayout;
	public LayoutInflater layoutInflater;
	@SuppressWarnings("rawtypes")
	protected List asyncTasks;
	public AlertDialog loadingDialog;
	protected View rootView;
	public VenuciaApplication app;
	protected AlertDialog.Builder dialogBuilder;
	protected Context appContext;
	protected Activity activity;
}
