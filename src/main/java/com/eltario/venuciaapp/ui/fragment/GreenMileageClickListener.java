/*
 * Sends any click to AppCenterFragment.showGreenmileage. The fragment passed at construction is
 * the only one this listener ever calls.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to showGreenmileage on the owning fragment; the clicked view is ignored.
 */
final class GreenMileageClickListener implements View.OnClickListener {
    private final AppCenterFragment fragment;

    GreenMileageClickListener(AppCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showGreenmileage();
    }
}
