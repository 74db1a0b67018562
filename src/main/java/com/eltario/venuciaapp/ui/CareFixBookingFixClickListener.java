/*
 * Forwards any click, whatever view was clicked, to clickFixTextView on the booking activity it
 * was built with.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 维修提醒textView的点击事件
 *
 */
 final class CareFixBookingFixClickListener implements View.OnClickListener {
	
	private final CareFixBookingActivity activity;
	
	CareFixBookingFixClickListener(CareFixBookingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.clickFixTextView();
	}

}
