/*
 * Builds a left-side SlidingMenu attached to the activity and routes its five entry clicks back to
 * the activity. The constructor requires the activity to implement ResultCallback.
 * createSlidingMenu inflates the menu, finds the entries and registers this controller as their
 * click listener. onClick passes the clicked view's id to ResultCallback.onProgress, so the
 * activity tells the entries apart by id. Clicks reach the activity only after createSlidingMenu
 * has run.
 */
package com.eltario.venuciaapp.view;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.ui.VenuciaBaseFragmentActivity;

/**
 * 菜单监听控制类
 */
public final class SlidingMenuController implements OnClickListener {

	private VenuciaBaseFragmentActivity activity;
	SlidingMenu slidingMenu;
	private RelativeLayout mainPageButton;
	private RelativeLayout personalCenterButton;
	private RelativeLayout bbsButton;
	private RelativeLayout appCenterButton;
	private RelativeLayout settingButton;
	ResultCallback listener;

	public SlidingMenuController(final VenuciaBaseFragmentActivity activity) {
		this.activity = activity;
		try {
			// A failed cast is rethrown as a new ClassCastException whose message starts with the
			// activity's toString.
			this.listener = (ResultCallback) activity;
		} catch (final ClassCastException e) {
			throw new ClassCastException(activity.toString() + " must implement OnInnerClickListener");
		}
	}

	public final SlidingMenu createSlidingMenu() {
		slidingMenu = new SlidingMenu(activity);
		slidingMenu.setMode(SlidingMenu.LEFT);
		slidingMenu.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		// Offset is 60% of screen width with the fraction cut off, e.g. 1080 px gives 648 px.
		slidingMenu.setBehindOffset((int) (this.activity.getScreenWidth() * 0.6));
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(activity, SlidingMenu.SLIDING_CONTENT);
		slidingMenu.setMenu(R.layout.left_drawer_fragment);
		slidingMenu.setOnOpenedListener(new SlidingMenuOpenedListener(this));
		slidingMenu.setOnClosedListener(new SlidingMenuClosedListener(this));

		// These lookups find the entries only because setMenu inflated left_drawer_fragment just
		// above.
		mainPageButton = (RelativeLayout) slidingMenu.findViewById(R.id.mainpage_btn);
		personalCenterButton = (RelativeLayout) slidingMenu.findViewById(R.id.personalcenter_btn);
		bbsButton = (RelativeLayout) slidingMenu.findViewById(R.id.bbs_btn);
		appCenterButton = (RelativeLayout) slidingMenu.findViewById(R.id.appcenter_btn);
		settingButton = (RelativeLayout) slidingMenu.findViewById(R.id.setting_btn);

		mainPageButton.setOnClickListener(this);
		personalCenterButton.setOnClickListener(this);
		bbsButton.setOnClickListener(this);
		appCenterButton.setOnClickListener(this);
		settingButton.setOnClickListener(this);

		return slidingMenu;
	}

	@Override
	public final void onClick(final View view) {
		// The view id is the only data passed on, so the entry ids in left_drawer_fragment are
		// what onProgress receives.
		listener.onProgress(view.getId());
	}

}
