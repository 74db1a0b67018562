/*
 * Turns a click into SettingFragment.cleanCache on the fragment given at construction. Any
 * cleaning is done by that method, not here.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that calls cleanCache on the settings fragment.
 */
final class CleanCacheClickListener implements View.OnClickListener {

    private final SettingFragment fragment;

    CleanCacheClickListener(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.cleanCache();
    }
}
