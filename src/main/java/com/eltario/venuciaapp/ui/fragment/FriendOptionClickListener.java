/*
 * Sends any click to AppCenterFragment.showFriendOption. The fragment passed at construction is
 * the only one this listener ever calls.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

/**
 * Forwards every click to showFriendOption on the owning fragment; the clicked view is ignored.
 */
final class FriendOptionClickListener implements View.OnClickListener {
    private final AppCenterFragment fragment;

    FriendOptionClickListener(AppCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        fragment.showFriendOption();
    }
}
