/*
 * Forwards a click on the view it is attached to into the fragment's searchAction, keeping no
 * state of its own.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

final class ChargePileSearchClickListener implements View.OnClickListener {

    private final OfficialChargePileSearchFragment fragment;


    ChargePileSearchClickListener(OfficialChargePileSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.searchAction();
    }
}
