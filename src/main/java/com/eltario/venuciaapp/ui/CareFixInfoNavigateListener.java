package com.eltario.venuciaapp.ui;

import com.eltario.venuciaapp.view.ShakeActivityCallback;

/**
 * 点击预约按钮所触发的事件
 *
 */
final class CareFixInfoNavigateListener implements ShakeActivityCallback {
	
	final CareFixInfoActivity activity;
	
	CareFixInfoNavigateListener(CareFixInfoActivity activity){
		this.activity = activity;
		}

	@Override
	public void onRightClick() {
		activity.openActivity(CareFixBookingActivity.class);
	}

}
