/*
 * Forwards a click on the header's right button to ShakeActivity.onShake, using the activity given
 * at construction.
 */
package com.eltario.venuciaapp.ui.friendoption;

import com.eltario.venuciaapp.view.HeaderRightListener;

/**
 * 摇一摇界面回调实现
 * 
 */
final class ShakeActivityCallbackImpl implements HeaderRightListener {

	final ShakeActivity activity;

	ShakeActivityCallbackImpl(final ShakeActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onRightClick() {
		this.activity.onShake();
	}
	
}
