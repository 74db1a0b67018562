/*
 * Lets any click reach UserInfoSettingFragment.saveAction through the fragment reference passed to
 * the constructor. The listener keeps no other state.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

final class UserInfoSaveClickListener implements View.OnClickListener {

    private final UserInfoSettingFragment fragment;

    UserInfoSaveClickListener(UserInfoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Click handler that calls saveAction on the user info settings fragment.
        this.fragment.saveAction();
    }
}
