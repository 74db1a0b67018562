/*
 * Keeps the ChargePileActivity given at construction and calls its showOfficialPile on each click,
 * holding no other state, so several views may share one instance.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 点击后显示官方充电桩。
 */
final class ChargePileOfficialClickListener implements View.OnClickListener {

    private final ChargePileActivity activity;

    ChargePileOfficialClickListener(ChargePileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not used; every click shows the official piles.
        activity.showOfficialPile();
    }
}
