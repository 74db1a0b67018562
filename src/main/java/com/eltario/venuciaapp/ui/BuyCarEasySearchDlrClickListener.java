package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 购车简洁页面，第二个list的点击事件
 *  
 */
final class BuyCarEasySearchDlrClickListener implements View.OnClickListener {
	
	private final BuyCarEasyActivity activity;
	
	BuyCarEasySearchDlrClickListener(BuyCarEasyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showDlrs();
	}
	

}
