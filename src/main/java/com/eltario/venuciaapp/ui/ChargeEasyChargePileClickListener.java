/*
 * Forwards every click to openChargePile on the ChargeEasyActivity given at construction; the
 * clicked view is not read at all.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 充电桩简洁页面，第一个list的点击事件
 * 
 */
final class ChargeEasyChargePileClickListener implements View.OnClickListener {
	
	private final ChargeEasyActivity activity;
	
	ChargeEasyChargePileClickListener(ChargeEasyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.openChargePile();
	}
		
	

}
