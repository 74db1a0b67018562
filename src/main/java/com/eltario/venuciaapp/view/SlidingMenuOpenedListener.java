/*
 * Receives the sliding menu's opened event and keeps a reference to its controller; onOpened takes
 * no action.
 */
package com.eltario.venuciaapp.view;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu.OnOpenedListener;

/**
 * 侧滑菜单打开侦测
 */
final class SlidingMenuOpenedListener implements OnOpenedListener {
	
	final SlidingMenuController owner;
	
	SlidingMenuOpenedListener(final SlidingMenuController owner) {
		this.owner = owner;
	}
	
	@Override
	public final void onOpened() {
	}
	
}
