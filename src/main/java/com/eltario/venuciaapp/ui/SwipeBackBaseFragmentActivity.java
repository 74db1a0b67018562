/*
 * Base screen that adds swipe-back through SwipeBackHelper, shared header setup, a loading dialog
 * and a list of background tasks. The task list is cancelled when the screen finishes or is
 * destroyed. onCreate fills application, context and screen size and creates the helper, so
 * subclasses must call super.onCreate before using them. openActivity, finish and the back key use
 * the same slide animations.
 */
package com.eltario.venuciaapp.ui;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.view.HeaderLayout;
import com.eltario.venuciaapp.view.HeaderTitleMode;
import com.eltario.venuciaapp.view.HeaderRightListener;
import com.eltario.venuciaapp.view.swipeback.SwipeBackHelper;
import com.lorrirex.widget.app.BaseFragmentActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 滑动返回Activity
 */
@SuppressLint("NewApi")
public abstract class SwipeBackBaseFragmentActivity extends BaseFragmentActivity {

	public VenuciaApplication application;
	public Context context;
	/**
	 * Screen size in pixels, read once from the default display in onCreate, which is the only
	 * place here that sets it.
	 */
	public int screenWidth; // 屏幕宽度
	protected int screenHeight; // 屏幕高度
	protected HeaderLayout headerLayout;// 标题栏
	protected AlertDialog loadingDialog;
	protected AlertDialog.Builder dialogBuilder;
	private SwipeBackHelper swipeBackHelper;
	/**
	 * Raw list of tasks started through executeTask; cancelTasks cancels and empties it. Tasks
	 * started any other way are never cancelled by this class.
	 */
	protected List asyncTasks = new ArrayList();

	@Override
	protected boolean needNotificationToBack() {
		return false;
	}

	public final void startSwipeActivity(Intent intent) {
		startActivity(intent);
		overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
	}

	@SuppressWarnings("unchecked")
	protected final void executeTask(AsyncTask task) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			asyncTasks.add(task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]));
		} else {
			asyncTasks.add(task.execute(new Void[0]));
		}
	}

	public final void openActivity(Class c) {
		startActivity(new Intent(this, c));
		overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
	}

	/**
	 * A layout containing common_actionbar must already be set; otherwise the lookup returns null
	 * and headerLayout throws.
	 */
	public final void initHeader(String titleText) {
		headerLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
		headerLayout.setTitleMode(HeaderTitleMode.TITLE_DOUBLE_IMAGEBUTTON);
		headerLayout.setLeftImageButton(titleText,
				R.drawable.base_action_bar_back_bg_selector, new SwipeBackFinishListener(this));
	}
	public final void initHeaderWithButton(String leftButtonText, int leftDrawableRes, String rightButtonText,
			HeaderRightListener rightButtonListener) {
		headerLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
		headerLayout.setTitleMode(HeaderTitleMode.TITLE_DOUBLE_BUTTON);
		headerLayout.setLeftImageButton(leftButtonText,
				R.drawable.base_action_bar_back_bg_selector, new SwipeBackFinishListener(this));
		headerLayout.setRightButtonWithText(leftButtonText, leftDrawableRes, rightButtonText,
				rightButtonListener);
	}

	public final void initHeaderWithImageButton(String leftButtonText, HeaderRightListener rightButtonListener) {
		headerLayout = (HeaderLayout) findViewById(R.id.common_actionbar);
		headerLayout.setTitleMode(HeaderTitleMode.TITLE_DOUBLE_IMAGEBUTTON);
		headerLayout.setLeftImageButton(leftButtonText,
				R.drawable.base_action_bar_back_bg_selector, new SwipeBackFinishListener(this));
		headerLayout.setRightImageButton(leftButtonText, rightButtonListener);
	}

	/**
	 * Each call builds a new dialog and overwrites loadingDialog, so dismissLoadingDialog closes
	 * only the latest one. context must already be set by onCreate, and the frame image must have
	 * an AnimationDrawable background or the cast fails.
	 */
	public final void showLoadingDialog(int messageRes) {
		dialogBuilder = new BelnolioAlertDialog.Builder(context);
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.belnolio_alertex_dialog_custom_frame_layout, null);
		View imageView = view.findViewById(R.id.customFrameLoadImg);
		AnimationDrawable loadingAnimation = (AnimationDrawable) imageView.getBackground();
		loadingAnimation.start();
		TextView dialogText = (TextView) view.findViewById(R.id.customFrameMsg);
		dialogText.setText(messageRes);
		dialogBuilder.setView(view);
		loadingDialog = dialogBuilder.create();
		loadingDialog.show();
	}
	public final void dismissLoadingDialog() {
		if (loadingDialog != null) {
			loadingDialog.dismiss();
		}
	}

	/**
	 * Falls back to the swipe helper when the window has no such view. Before onCreate the helper
	 * is null, so only the normal lookup runs.
	 */
	@Override
	public View findViewById(int id) {
		View v = super.findViewById(id);
		if (v == null && null != swipeBackHelper) {
			return swipeBackHelper.findViewById(id);
		}
		return v;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		application = VenuciaApplication.getInstance();
		context = this;
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		//开启左滑功能
		swipeBackHelper = new SwipeBackHelper(this);
		// onPostCreate below finishes the helper's setup, and it runs only after the subclass
		// onCreate has set its content.
		swipeBackHelper.onActivityCreate();
	}

	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		super.onPostCreate(savedInstanceState);
		swipeBackHelper.onPostCreate();
	}

	// A screen destroyed without finish (a restart) cancels its tasks too, so none reports to it.
	@Override
	protected void onDestroy() {
		super.onDestroy();
		cancelTasks();
	}

	//finish方法重写
	@Override
	public void finish() {
		// overridePendingTransition must follow finish to replace the closing animation. Tasks are
		// cancelled here so that none reports to a closing screen.
		super.finish();
		cancelTasks();
		overridePendingTransition(R.anim.swip_stay, R.anim.swip_out);
	}

	private void cancelTasks() {
		// cancel(true) also interrupts a running task's thread, and tasks already cancelled are
		// skipped. Clearing the list makes the later call from onDestroy find nothing.
		for (Object item : asyncTasks) {
			AsyncTask asyncTask = (AsyncTask) item;
			if (asyncTask != null && !asyncTask.isCancelled()) {
				asyncTask.cancel(true);
			}
		}
		asyncTasks.clear();
	}

	public final void hideSoftInput() {
		InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
		// Skipped when the soft input mode is exactly SOFT_INPUT_STATE_HIDDEN or nothing has
		// focus, because the window token comes from the focused view.
		if (getWindow().getAttributes().softInputMode != WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
				&& getCurrentFocus() != null) {
			imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
					InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is consumed here and never reaches super; other keys go to the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			// 设置退出动画
			overridePendingTransition(R.anim.swip_stay, R.anim.swip_out);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
