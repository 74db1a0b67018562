/*
 * Caches one friend row's child views so FriendAdapter looks them up once per inflated row and
 * reuses them when the row is recycled.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** 
 * @description: 好友列表行控件缓存
 * @file: FriendHolder.java
 */
final class FriendHolder {
	public ImageView avatar;
	public ImageView gender;
    public TextView friendName;
    public Button addFriendButton;
    public Button deleteButton;
    public TextView personalDesc;
}
