/*
 * Forwards a tap on any recent chat row to RecentlyChatActivity.showChatActivity with the tapped
 * row view; position and id are ignored, so anything the activity needs must come from that view.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.view.View;
import android.widget.AdapterView;

/**
 * 列表点击事件
 */
final class RecentlyChatItemClickListener implements AdapterView.OnItemClickListener {
    private final RecentlyChatActivity activity;

    /**
     * 构造函数
     */
    RecentlyChatItemClickListener(final RecentlyChatActivity recentlyChatActivity) {
        this.activity = recentlyChatActivity;
    }

    /**
     * 点击列表事件
     */
    @Override
    public final void onItemClick(final AdapterView parent, final View view, final int position, final long id) {
        activity.showChatActivity(view);
    }
}
