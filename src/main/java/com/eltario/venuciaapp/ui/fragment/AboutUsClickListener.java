/*
 * Holds the SettingFragment given at construction in a final field and reacts the same way to
 * every click, whichever view it is.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that calls showAboutUs on the settings fragment.
 */
final class AboutUsClickListener implements View.OnClickListener {

    private final SettingFragment fragment;

    AboutUsClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showAboutUs();
    }
}
