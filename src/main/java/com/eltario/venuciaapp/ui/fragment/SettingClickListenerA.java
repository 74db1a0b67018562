package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that calls showAboutUs on the settings fragment.
 */
final class SettingClickListenerA implements View.OnClickListener {

    private final SettingFragment fragment;

    SettingClickListenerA(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showAboutUs();
    }
}
