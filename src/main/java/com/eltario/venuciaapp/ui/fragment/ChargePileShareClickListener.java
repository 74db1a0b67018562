/*
 * Routes a click to AppCenterFragment.showChargePileShare on the fragment held since construction.
 * The listener has no state besides that reference.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to showChargePileShare on the owning fragment; the clicked view is ignored.
 */
final class ChargePileShareClickListener implements View.OnClickListener {
    private final AppCenterFragment fragment;

    ChargePileShareClickListener(AppCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showChargePileShare();
    }
}
