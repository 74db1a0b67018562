/*
 * Header right-button listener that opens the care-fix booking screen from the care-fix info
 * activity it was built with.
 */
package com.eltario.venuciaapp.ui;

import com.eltario.venuciaapp.view.HeaderRightListener;

/**
 * 点击预约按钮所触发的事件
 *
 */
final class CareFixInfoNavigateListener implements HeaderRightListener {
	
	final CareFixInfoActivity activity;
	
	CareFixInfoNavigateListener(CareFixInfoActivity activity){
		this.activity = activity;
		}

	@Override
	public void onRightClick() {
		activity.openActivity(CareFixBookingActivity.class);
	}

}
