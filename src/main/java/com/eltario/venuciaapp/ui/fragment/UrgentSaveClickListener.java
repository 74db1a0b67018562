/*
 * Forwards any click to AppCenterFragment.showUrgentSave. The field is declared after the methods,
 * but the constructor sets it before any click.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

final class UrgentSaveClickListener implements View.OnClickListener {

	/** 救援紧急求助。 */
	@Override
	public void onClick(View view) {
        // Delegates to the fragment; the clicked view is not read.
        fragment.showUrgentSave();
	}

	UrgentSaveClickListener(AppCenterFragment fragment) {
		this.fragment = fragment;
	}
	private final AppCenterFragment fragment;
}
