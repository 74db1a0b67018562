/*
 * Friend list screen: the adapter wraps the friends list, and loadFriends runs FriendListLoadTask
 * with a group code: 2 for all, 0 for friends, 1 for blacklist, as onClick's labels show. The
 * header popup menu sends its item clicks to onClick, which picks the group. Tapping a row opens
 * ChatActivity with that row's tag map.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.FriendAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 好友管理
 */
public class FriendManagerActivity extends SwipeBackBaseFragmentActivity
		implements View.OnClickListener {

	static final String TAG = FriendManagerActivity.class.getSimpleName();
	@InjectView(R.id.recentlyfriend_list)
	ListView friends_list;
	/**
	 * 所有好友布局
	 */
	RelativeLayout allLayout;
	RelativeLayout friendLayout; // 好友
	RelativeLayout blacklistLayout; // 黑名单
	PopupWindow popupWindow;
	private ArrayList friends = new ArrayList();
	FriendAdapter friendAdapter;

	/**
	 * 填充好友显示
	 */
	private void loadFriends(int style) {
		executeTask(new FriendListLoadTask(this, style));
	}

	/**
	 * 显示聊天界面
	 */
	@OnItemClick(R.id.recentlyfriend_list)
	final void showChatActivity(View view) {
		TextView friend_name = (TextView) view.findViewById(R.id.friend_name);
		// The row's friend_name view must carry a HashMap tag. The map is changed in place:
		// MAPPING_VIN is copied to VIN because ChatActivity takes the friend's id from VIN.
		HashMap namedTag = (HashMap) friend_name.getTag();
		namedTag.put("VIN", namedTag.get("MAPPING_VIN"));
		Intent intent = new Intent();
		intent.putExtra("intentextra_nametag", namedTag);
		intent.setClass(context, ChatActivity.class);
		startSwipeActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_recentlychar);
		ButterKnife.inject(this);

		initHeaderWithImageButton(getResources()
				.getString(R.string.friendoption_text),
				new FriendManagerPopupMenu(this));

		friendAdapter = new FriendAdapter(application, context, this, friends);
		friends_list.setAdapter(friendAdapter);
		// The screen opens showing all groups.
		loadFriends(2);
	}

	/**
	 * 头部弹出菜单 选择好友分组显示
	 */
	@Override
	public void onClick(View v) {
		// popupWindow must already be set when a menu item is clicked. It is closed before the
		// reload whichever item was chosen.
		popupWindow.dismiss();
		switch (v.getId()) {
		case R.id.all_layout: // 显示全部
			loadFriends(2);
			break;
		case R.id.friend_layout: // 显示好友
			loadFriends(0);
			break;
		case R.id.blacklist_layout: // 显示黑名单
			loadFriends(1);
			break;
		default:
			break;
		}

	}
}
