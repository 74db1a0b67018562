/*
 * Forwards any click, whatever view was clicked, to clickCareTextView on the booking activity it
 * was built with.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 保养提醒textView的点击事件
 *
 */
final class CareFixBookingCareClickListener implements View.OnClickListener {
	
	private final CareFixBookingActivity activity;
	
	CareFixBookingCareClickListener(CareFixBookingActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.clickCareTextView();
	}

}
