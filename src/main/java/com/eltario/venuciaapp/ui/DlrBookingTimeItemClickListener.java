/*
 * Passes the tapped grid cell view to the activity's gridPickUp when a booking-time cell is
 * clicked. The position and id arguments are not used.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 预约时间格被点击时通知 Activity。
 */
final class DlrBookingTimeItemClickListener implements AdapterView.OnItemClickListener {

    private final DlrBookingTimeActivity activity;

    DlrBookingTimeItemClickListener(DlrBookingTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        activity.gridPickUp(view);
    }
}
