package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 购车简洁页面，第一个list的点击事件
 * 
 */
final class BuyCarEasyEvInsureClickListener implements View.OnClickListener {
	
	private final BuyCarEasyActivity activity;
	
	BuyCarEasyEvInsureClickListener(BuyCarEasyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showEvInsureLayout();
	}
	



}
