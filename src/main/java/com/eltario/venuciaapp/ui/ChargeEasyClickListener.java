/*
 * Clicks on the view this listener is attached to are passed to the charge activity, which toggles
 * the charge service description.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 点击后切换充电服务说明的显示。
 */
final class ChargeEasyClickListener implements View.OnClickListener {

    private final ChargeEasyActivity activity;

    ChargeEasyClickListener(ChargeEasyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.toggleChargeServiceDes();
    }
}
