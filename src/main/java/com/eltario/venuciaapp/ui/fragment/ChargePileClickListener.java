/*
 * Turns any click into AppCenterFragment.showChargePile on the fragment captured by the
 * constructor, no matter which view fired it.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards the click to showChargePile on the owning fragment.
 */
final class ChargePileClickListener implements View.OnClickListener {
	private final AppCenterFragment fragment;

	ChargePileClickListener(AppCenterFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View view) {
		this.fragment.showChargePile();
	}
}
