package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * This only calls searchCity on the fragment, whatever its name suggests.
 */
final class ChargePileResetClickListener implements View.OnClickListener {

    private final OfficialChargePileSearchFragment fragment;


    ChargePileResetClickListener(OfficialChargePileSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.searchCity();
    }
}
