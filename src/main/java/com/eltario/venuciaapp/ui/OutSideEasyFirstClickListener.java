package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * OutSideEasy页面，第一个list的点击事件
 *
 */
final class OutSideEasyFirstClickListener implements View.OnClickListener {
	
	private final OutSideEasyActivity activity;
	
	OutSideEasyFirstClickListener(OutSideEasyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCaReplaceDesLayout();
	}
    

}
