/*
 * Forwards every click to showUrgentSave on the OutSideEasyActivity given at construction; the
 * clicked view is never read at all.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * OutSideEasy页面，第二个list的点击事件
 *
 */
final class OutSideEasyUrgentSaveClickListener implements View.OnClickListener {
	
	private final OutSideEasyActivity activity;
	
	OutSideEasyUrgentSaveClickListener(OutSideEasyActivity activity){
		this.activity = activity;
	}
	

	@Override
	public void onClick(View view) {
		activity.showUrgentSave();
	}

}
