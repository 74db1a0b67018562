/*
 * Clicks on the attached view are passed to the booking-time activity's showDatePicker.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 点击后弹出日期选择框。
 */
final class DlrBookingTimeClickListener implements View.OnClickListener {

    private final DlrBookingTimeActivity activity;

    DlrBookingTimeClickListener(DlrBookingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.showDatePicker();
    }
}
