/*
 * Reloads claim progress by calling the activity's compensateNoSelected each time the claim-number
 * spinner reports a selection. Clearing the selection does nothing.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.AdapterView;

/**
 * 理赔单号 Spinner 选项改变时刷新理赔进度。
 */
final class ComplainProgressSpinnerListener implements AdapterView.OnItemSelectedListener {

    private final ComplainProgressActivity activity;

    ComplainProgressSpinnerListener(ComplainProgressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
        activity.compensateNoSelected();
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {
    }
}
