/*
 * Forwards every click on the view it is set on to GuideFragment.startNow.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

final class GuideClickListener implements View.OnClickListener {
	private final GuideFragment fragment;
	GuideClickListener(GuideFragment fragment){
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.startNow();
	}
}
