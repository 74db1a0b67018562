/*
 * Sends any click to FixBookingFragment.showDlrActivity; the fragment passed at construction is
 * the only one this listener ever calls.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to showDlrActivity on the owning fragment; view ignored.
 */
final class FixBookingDealerClickListener implements View.OnClickListener {
    private final FixBookingFragment fragment;

    FixBookingDealerClickListener(FixBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showDlrActivity();
    }
}
