/*
 * Sends any click to PersonalCenterFragment.showImagePickUp. The fragment passed at construction
 * is the only one this listener ever calls.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Click handler that opens the fragment's image picker through showImagePickUp.
 */
final class PersonalCenterAvatarClickListener implements View.OnClickListener {

    private final PersonalCenterFragment fragment;

    PersonalCenterAvatarClickListener(PersonalCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.showImagePickUp();
    }
}
