package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 购车简洁页面，第三个list的点击事件
 *  
 */
final class BuyCarEasyGreenFinacleCrossClickListener implements View.OnClickListener {
	
	private final BuyCarEasyActivity activity;
	
	BuyCarEasyGreenFinacleCrossClickListener(BuyCarEasyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showGreenFinacleCrossLayout();
	}
	

}
