/*
 * Connects a click to AppCenterFragment.showCareFixBooking. The listener keeps the fragment given
 * to its constructor and calls nothing else on it.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

// 保养预约
final class CareFixBookingClickListener implements View.OnClickListener {

    private final AppCenterFragment fragment;

    CareFixBookingClickListener(AppCenterFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Calls showCareFixBooking on the fragment. The clicked view is ignored.
     */
    @Override
    public void onClick(View v) {
        this.fragment.showCareFixBooking();
    }
}
