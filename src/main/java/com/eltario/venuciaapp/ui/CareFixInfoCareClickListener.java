/*
 * Calls showCareInfo on the CareFixInfoActivity given at construction for every click, ignoring
 * which view was clicked.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 保养提醒tv的点击事件
 *
 */
final class CareFixInfoCareClickListener implements View.OnClickListener {
	
	private final CareFixInfoActivity activity;
	
	CareFixInfoCareClickListener(CareFixInfoActivity activity){
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.showCareInfo();	
	}

}
