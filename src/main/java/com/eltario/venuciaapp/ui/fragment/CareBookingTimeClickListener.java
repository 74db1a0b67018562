/*
 * Sends any click to CareBookingFragment.showBookingTime; the fragment passed at construction is
 * the only one this listener ever calls.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to showBookingTime on the owning fragment; view ignored.
 */
final class CareBookingTimeClickListener implements View.OnClickListener {
    private final CareBookingFragment fragment;

    CareBookingTimeClickListener(CareBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showBookingTime();
    }
}
