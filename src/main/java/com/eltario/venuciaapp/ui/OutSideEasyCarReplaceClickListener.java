/*
 * Forwards every click to showCaReplaceDesLayout on the OutSideEasyActivity given at construction;
 * the clicked view is never read.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * OutSideEasy页面，第一个list的点击事件
 *
 */
final class OutSideEasyCarReplaceClickListener implements View.OnClickListener {
	
	private final OutSideEasyActivity activity;
	
	OutSideEasyCarReplaceClickListener(OutSideEasyActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCaReplaceDesLayout();
	}
    

}
