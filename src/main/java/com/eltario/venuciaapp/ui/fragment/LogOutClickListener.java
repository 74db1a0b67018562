/*
 * Turns a click into SettingFragment.logOut on the fragment given at construction. This listener
 * itself asks for no confirmation and keeps no state.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that calls logOut on the settings fragment.
 */
final class LogOutClickListener implements View.OnClickListener {

    private final SettingFragment fragment;

    LogOutClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.logOut();
    }
}
