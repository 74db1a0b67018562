package com.eltario.venuciaapp.ui.fragment;

import com.eltario.venuciaapp.view.ActionCallback;

final class SettingActionCallback implements ActionCallback {

    final SettingFragment fragment;

    SettingActionCallback(SettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        // The listener field is read when the callback runs, not when it is constructed.
        this.fragment.listener.onLeftClick();
    }
}
