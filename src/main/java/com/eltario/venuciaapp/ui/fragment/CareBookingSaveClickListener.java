/*
 * Sends any click to CareBookingFragment.saveCareBooking; the fragment passed at construction is
 * the only one this listener ever calls.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to saveCareBooking on the owning fragment; view ignored.
 */
final class CareBookingSaveClickListener implements View.OnClickListener {
    private final CareBookingFragment fragment;

    CareBookingSaveClickListener(CareBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.saveCareBooking();
    }
}
