/*
 * Handles the header's left button on the main page by calling onFinish on the fragment's
 * listener.
 */
package com.eltario.venuciaapp.ui.fragment;

import com.eltario.venuciaapp.view.HeaderLeftListener;

final class MainPageActionListener implements HeaderLeftListener {
	final MainPageFragment fragment;
	MainPageActionListener(MainPageFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onLeftClick() {
		this.fragment.listener.onFinish();
	}
}
