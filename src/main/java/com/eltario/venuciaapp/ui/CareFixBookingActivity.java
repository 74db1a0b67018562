/*
 * Hosts two booking forms, care and fix, as fragments in one container and switches between them
 * with two tab TextViews. onCreate adds both fragments once under the tags "care" and "fix", or
 * reuses the ones restored after recreation, and shows care first. Each tab click hides one
 * fragment, shows the other and swaps the tab backgrounds.
 */
package com.eltario.venuciaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.fragment.CareBookingFragment;
import com.eltario.venuciaapp.ui.fragment.FixBookingFragment;

/**
 * 保养维修预约
 */
public class CareFixBookingActivity extends SwipeBackBaseFragmentActivity {
	private static final String TAG = CareFixBookingActivity.class.getSimpleName();

	@InjectView(R.id.care_tv)
	TextView care_tv;
	@InjectView(R.id.fix_tv)
	TextView fix_tv;

	 //保养预约Fragment
	private CareBookingFragment careFragment;
	//维修预约Fragment
	private FixBookingFragment fixFragment;

	@OnClick(R.id.care_tv)
	final void clickCareTextView() {
		//签下软件盘
		hideSoftInput();
		care_tv.setBackgroundResource(R.drawable.tab_bg_p);
		fix_tv.setBackgroundResource(R.drawable.tab_bg_n);
		// hide and show keep both fragments alive, so input typed in the hidden form survives a
		// switch. Both fragment fields must be set by onCreate before any tab click.
		getSupportFragmentManager().beginTransaction().hide(fixFragment).show(careFragment).commit();
	}

	@OnClick(R.id.fix_tv)
	final void clickFixTextView() {
		//签下软件盘
		hideSoftInput();
		care_tv.setBackgroundResource(R.drawable.tab_bg_n);
		fix_tv.setBackgroundResource(R.drawable.tab_bg_p);
		getSupportFragmentManager().beginTransaction().hide(careFragment).show(fixFragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_carefixbooking);
		ButterKnife.inject(this);
		initHeader(getResources().getString(R.string.care_fix_booking));

		//初始化 (after a recreation the restored fragments are found by their tags and kept)
		careFragment = (CareBookingFragment) getSupportFragmentManager().findFragmentByTag("care");
		fixFragment = (FixBookingFragment) getSupportFragmentManager().findFragmentByTag("fix");
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		// Only careFragment is tested, because both fragments are always added together in one
		// transaction, so after a restore both tags are expected to be found.
		if (careFragment == null) {
			careFragment = new CareBookingFragment();
			fixFragment = new FixBookingFragment();
			trans.add(R.id.fragment_container, careFragment, "care").add(R.id.fragment_container, fixFragment, "fix");
		}
		
		//提交 (the care tab shows, as the tab header starts on it)
		trans.hide(fixFragment).show(careFragment).commit();
	}
}
