/*
 * Wires a click to OfficialChargePileSearchFragment.searchCity on the fragment stored at
 * construction. The clicked view is never read.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * This only calls searchCity on the fragment.
 */
final class ChargePileCityClickListener implements View.OnClickListener {

    private final OfficialChargePileSearchFragment fragment;


    ChargePileCityClickListener(OfficialChargePileSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.searchCity();
    }
}
