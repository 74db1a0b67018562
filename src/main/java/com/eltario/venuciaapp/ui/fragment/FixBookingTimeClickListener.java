/*
 * Sends any click to FixBookingFragment.showBookingTime; the fragment passed at construction is
 * the only one this listener ever calls.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to showBookingTime on the owning fragment; view ignored.
 */
final class FixBookingTimeClickListener implements View.OnClickListener {
    private final FixBookingFragment fragment;

    FixBookingTimeClickListener(FixBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showBookingTime();
    }
}
