/*
 * Sends any click to PersonalCenterFragment.showMyBusiness. The fragment passed at construction is
 * the only one this listener ever calls.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that calls showMyBusiness on the personal center fragment.
 */
final class MyBusinessClickListener implements View.OnClickListener {

    private final PersonalCenterFragment fragment;

    MyBusinessClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showMyBusiness();
    }
}
