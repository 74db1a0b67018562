package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 购车简洁页面，第一个list的点击事件
 * 
 */
final class BuyCarEasyFirstClickListener implements View.OnClickListener {
	
	private final BuyCarEasyActivity activity;
	
	BuyCarEasyFirstClickListener(BuyCarEasyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showEvInsureLayout();
	}
	



}
