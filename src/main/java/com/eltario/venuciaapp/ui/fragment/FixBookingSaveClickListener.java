/*
 * Sends any click to FixBookingFragment.saveCareBooking, which is also this fragment's save path;
 * the fragment passed at construction is the only target.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to saveCareBooking on the owning fragment; view ignored.
 */
final class FixBookingSaveClickListener implements View.OnClickListener {
    private final FixBookingFragment fragment;

    FixBookingSaveClickListener(FixBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.saveCareBooking();
    }
}
