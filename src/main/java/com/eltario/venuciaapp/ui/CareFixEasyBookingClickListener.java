/*
 * Forwards every click to openBooking on the CareFixEasyActivity passed in; the clicked view
 * itself is never read.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 维修保养简洁页面，第四个list的点击事件
 *
 */
final class CareFixEasyBookingClickListener implements View.OnClickListener {
	
	private final CareFixEasyActivity activity;
	
	CareFixEasyBookingClickListener(CareFixEasyActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onClick(View view) {
		activity.openBooking();
	}

}
