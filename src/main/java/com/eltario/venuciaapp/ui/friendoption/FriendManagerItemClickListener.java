/*
 * Forwards a tap on any car friend row to FriendManagerActivity.showChatActivity with the tapped
 * row view; position and id are ignored, so anything the activity needs must come from that view.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.view.View;
import android.widget.AdapterView;

/**
 * 车友列表点击事件
 */
final class FriendManagerItemClickListener implements AdapterView.OnItemClickListener {
    private final FriendManagerActivity activity;

    /**
     * 构造函数
     */
    FriendManagerItemClickListener(final FriendManagerActivity friendManagerActivity) {
        this.activity = friendManagerActivity;
    }

    /**
     * 处理列表点击事件
     */
    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        activity.showChatActivity(view);
    }
}
