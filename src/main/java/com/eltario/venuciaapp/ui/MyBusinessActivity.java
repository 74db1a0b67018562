/*
 * Shows five service rows, each wired by id to its own click method. A click opens that row's
 * screen when application reports a logged-in user, and the user verification screen otherwise.
 * ButterKnife fills the row fields in onCreate.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;

public class MyBusinessActivity extends SwipeBackBaseFragmentActivity {

	private static final String logTag = MyBusinessActivity.class.getSimpleName();

	@InjectView(R.id.fixhistory_info_layout)
	RelativeLayout fixhistory_info_layout;

	@InjectView(R.id.fixprogress_info_layout)
	RelativeLayout fixprogress_info_layout;

	@InjectView(R.id.carinsurance_layout)
	RelativeLayout carinsurance_layout;

	@InjectView(R.id.carefixbooking_info_layout)
	RelativeLayout carefixbooking_info_layout;

	@InjectView(R.id.complainprogress_info_layout)
	RelativeLayout complainprogress_info_layout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_mybusiness);
		// inject runs after setContentView because it looks the rows up in the layout just set;
		// initHeader also needs common_actionbar from that layout.
		ButterKnife.inject(this);
		initHeader(getResources().getString(R.string.mybusiness_title));
	}

	@OnClick(R.id.carefixbooking_info_layout)
	final void showCareFixBookingInfo() {
		if (application.checkLoggedIn()) {
			openActivity(CareFixInfoActivity.class);
		} else {
			openActivity(UserVerifyActivity.class);
		}
	}

	@OnClick(R.id.carinsurance_layout)
	final void showCarinsurance() {
		if (application.checkLoggedIn()) {
			openActivity(CarInsureInfoActivity.class);
		} else {
			openActivity(UserVerifyActivity.class);
		}
	}

	@OnClick(R.id.complainprogress_info_layout)
	final void showComplainProgress() {
		if (application.checkLoggedIn()) {
			openActivity(ComplainProgressActivity.class);
		} else {
			openActivity(UserVerifyActivity.class);
		}
	}

	@OnClick(R.id.fixprogress_info_layout)
	final void showFixProgress() {
		if (application.checkLoggedIn()) {
			openActivity(FixProgressActivity.class);
		} else {
			openActivity(UserVerifyActivity.class);
		}
	}

	@OnClick(R.id.fixhistory_info_layout)
	final void showFixHistory() {
		if (application.checkLoggedIn()) {
			openActivity(FixHistoryActivity.class);
		} else {
			openActivity(UserVerifyActivity.class);
		}
	}
}
