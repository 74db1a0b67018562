/*
 * Recent contacts screen: every onResume runs RecentlyChatLoadTask and UserPortraitUpdateTask, so
 * the data reloads each time the screen returns to the front. Tapping a row opens ChatActivity
 * with the row's tag map. The header popup menu sends its clicks to onClick, which opens friend
 * management, shake or profile settings.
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
import com.eltario.venuciaapp.ui.adapter.RecentChatAdapter;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 近期联系人
 */
public class RecentlyChatActivity extends SwipeBackBaseFragmentActivity
		implements View.OnClickListener {

	static final String TAG = RecentlyChatActivity.class.getSimpleName();
	@InjectView(R.id.recentlyfriend_list)
	ListView recentlyfriend_list;
	private ArrayList recentChats = new ArrayList();
	RecentChatAdapter recentAdapter;

	/**
	 * 交友选项布局
	 */
	RelativeLayout friendOptionLayout; // 交友选项
	RelativeLayout infoSettingLayout; // 资料设置
	RelativeLayout shakeLayout; // 摇图一摇
	PopupWindow popupWindow;

	/**
	 * 显示聊天界面
	 */
	@OnItemClick(R.id.recentlyfriend_list)
	final void showChatActivity(View view) {
		TextView friend_name = (TextView) view.findViewById(R.id.friend_name);
		// Unlike FriendManagerActivity, the map is passed unchanged, so it must already hold VIN,
		// NICKNAME and HEAD_PORTRAIT_URL, which ChatActivity and ChatHandler read.
		HashMap namedTag = (HashMap) friend_name.getTag();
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

		initHeaderWithImageButton(getResources().getString(
				R.string.recently_char_title), new RecentlyChatPopupMenu(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Running both tasks here rather than in onCreate refreshes them after returning from a
		// chat or a settings screen.
		executeTask(new RecentlyChatLoadTask(this));
		executeTask(new UserPortraitUpdateTask(this));
	}

	/**
	 * 头部弹出菜单
	 */
	@Override
	public void onClick(View v) {
		// The menu closes before any navigation, including for ids that match no case.
		popupWindow.dismiss();
		switch (v.getId()) {
		case R.id.friendoption_layout:
			// 进入好友管理界面
			openActivity(FriendManagerActivity.class);
			break;
		case R.id.shake_layout:
			// 摇图一摇
			openActivity(ShakeActivity.class);
			break;
		case R.id.infosetting_layout:
			// 个人信息设置
			openActivity(UserInfoSettingActivity.class);
			break;
		default:
			break;
		}

	}

}
