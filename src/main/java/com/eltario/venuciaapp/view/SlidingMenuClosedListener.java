/*
 * Receives the sliding menu's closed event and keeps a reference to its controller; onClosed takes
 * no action.
 */
package com.eltario.venuciaapp.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnClosedListener;

/**
 * 侧滑关闭侦测
 */
final class SlidingMenuClosedListener implements OnClosedListener {

	final SlidingMenuController owner;
	
	SlidingMenuClosedListener(final SlidingMenuController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onClosed() {
	}

}
