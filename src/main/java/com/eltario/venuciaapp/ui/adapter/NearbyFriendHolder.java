package com.eltario.venuciaapp.ui.adapter;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

/** 
 * @description: 附近好友列表行控件缓存
 * @file: NearbyFriendHolder.java
 */
final class NearbyFriendHolder {
	/**
	 * Row child views are stored as the row's tag so each row looks them up once.
	 */
	public ImageView avatar; //头像
	public ImageView gender; //性别
	public Button addFriendButton; //添加好友
	public Button sendMsgButton; //发送信息
	public TextView friendName; //昵称
	public TextView distance; //距离
}
