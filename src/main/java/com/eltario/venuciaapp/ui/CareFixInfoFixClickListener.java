/*
 * Calls showFixInfo on the CareFixInfoActivity given at construction for every click, ignoring
 * which view was clicked.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 维护提醒tv的点击事件
 *
 */
final class CareFixInfoFixClickListener implements View.OnClickListener {
	
	private final CareFixInfoActivity activity;
	
	CareFixInfoFixClickListener(CareFixInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showFixInfo();	
	}

}
