/*
 * Connects a click to FriendInfoActivity.addFriendToBlackList. The activity is captured once in
 * the constructor, and the listener holds it for as long as the view keeps the listener.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.view.View;

/**
 * 加入黑名单按钮点击事件
 */
final class FriendInfoBlacklistClickListener implements View.OnClickListener {
    private final FriendInfoActivity activity;

    /**
     * 构造函数
     */
    FriendInfoBlacklistClickListener(final FriendInfoActivity friendInfoActivity) {
        this.activity = friendInfoActivity;
    }

    /**
     * 处理按钮点击事件
     */
    @Override
    public final void onClick(final View v) {
        // Any click goes on to addFriendToBlackList, and the clicked view is not used.
        activity.addFriendToBlackList();
    }
}
