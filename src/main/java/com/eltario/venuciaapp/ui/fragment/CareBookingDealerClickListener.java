/*
 * Sends any click to CareBookingFragment.showDlrSearch; the fragment passed at construction is the
 * only one this listener ever calls.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to showDlrSearch on the owning fragment; view ignored.
 */
final class CareBookingDealerClickListener implements View.OnClickListener {
    private final CareBookingFragment fragment;

    CareBookingDealerClickListener(CareBookingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showDlrSearch();
    }
}
