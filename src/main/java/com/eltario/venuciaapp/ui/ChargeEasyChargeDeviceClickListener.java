/*
 * Forwards every click to toggleChargeDeviceDes on the ChargeEasyActivity given at construction;
 * the clicked view is not read and no state is kept.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 充电桩简洁页面，第三个list的点击事件
 *
 */
final class ChargeEasyChargeDeviceClickListener implements View.OnClickListener {
	
	private final ChargeEasyActivity activity;
	
	ChargeEasyChargeDeviceClickListener(ChargeEasyActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onClick(View view) {
		
		activity.toggleChargeDeviceDes();
	}

}
