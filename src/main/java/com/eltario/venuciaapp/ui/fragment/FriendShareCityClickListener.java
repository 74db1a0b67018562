/*
 * Starts FriendShareChargePileSearchFragment.searchCity on each click. The fragment is fixed at
 * construction and is the listener's only state.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that runs the fragment's city search for any clicked view.
 */
final class FriendShareCityClickListener implements View.OnClickListener {
	private final FriendShareChargePileSearchFragment fragment;
	FriendShareCityClickListener(FriendShareChargePileSearchFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.searchCity();
	}
}
