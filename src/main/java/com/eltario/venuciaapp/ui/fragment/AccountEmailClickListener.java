/*
 * One instance per MyAccountFragment: the final field is set once by the package-private
 * constructor, and the clicked view is never read.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that calls the fragment's updateEmail for any clicked view.
 */
final class AccountEmailClickListener implements View.OnClickListener {
	private final MyAccountFragment fragment;
	AccountEmailClickListener(MyAccountFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public final void onClick(View v) {
		this.fragment.updateEmail();
	}
}
