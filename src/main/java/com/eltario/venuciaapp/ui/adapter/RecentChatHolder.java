/*
 * Caches one recent-chat row's views, including the BadgeView that RecentChatAdapter builds in
 * code rather than finds in the layout.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;

/** 
 * @description: 最近聊天列表行控件缓存
 * @file: RecentChatHolder.java
 */
final class RecentChatHolder {
	public ImageView avatar;
	public TextView friendName;
    public LinearLayout lastMsgLayout;
    public TextView lastMsg;
    public TextView createDate;
    public BadgeView unreadMsg;
}
