/*
 * Header back-button callback for the settings screen; a left click calls onFinish on the
 * fragment's listener.
 */
package com.eltario.venuciaapp.ui.fragment;

import com.eltario.venuciaapp.view.HeaderLeftListener;

final class SettingActionCallback implements HeaderLeftListener {

    final SettingFragment fragment;

    SettingActionCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        this.fragment.listener.onFinish();
    }
}
