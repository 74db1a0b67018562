/*
 * Sends any click to PersonalCenterFragment.showMyAccount. The fragment passed at construction is
 * the listener's only state.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that calls showMyAccount on the personal center fragment.
 */
final class MyAccountClickListener implements View.OnClickListener {

    private final PersonalCenterFragment fragment;

    MyAccountClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showMyAccount();
    }
}
