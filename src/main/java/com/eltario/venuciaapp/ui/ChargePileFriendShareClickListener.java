/*
 * Keeps the ChargePileActivity given at construction and calls its showFriendSharePile on each
 * click, holding no other state, so several views may share one instance.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

/**
 * 点击后显示好友分享的充电桩。
 */
final class ChargePileFriendShareClickListener implements View.OnClickListener {

    private final ChargePileActivity activity;

    ChargePileFriendShareClickListener(ChargePileActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The clicked view is not used; every click shows the piles shared by friends.
        activity.showFriendSharePile();
    }
}
