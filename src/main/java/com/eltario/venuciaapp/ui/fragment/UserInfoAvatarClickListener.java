/*
 * Lets any click reach UserInfoSettingFragment.chooseAvator through the fragment reference passed
 * to the constructor. The listener keeps no other state.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

final class UserInfoAvatarClickListener implements View.OnClickListener {

    private final UserInfoSettingFragment fragment;

    UserInfoAvatarClickListener(UserInfoSettingFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        // Click handler that calls chooseAvator on the user info settings fragment.
        this.fragment.chooseAvator();
    }
}
