/*
 * Starts FriendShareChargePileSearchFragment.searchAction on each click. The fragment is fixed at
 * construction and is the listener's only state.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that runs the fragment's searchAction for any clicked view.
 */
final class FriendShareSearchClickListener implements View.OnClickListener {
	private final FriendShareChargePileSearchFragment fragment;
	FriendShareSearchClickListener(FriendShareChargePileSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onClick(View v) {
		this.fragment.searchAction();
	}
}
