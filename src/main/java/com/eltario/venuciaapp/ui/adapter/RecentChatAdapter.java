/*
 * Lists recent conversations from HashMap rows, each showing the partner's avatar, nickname, last
 * message, a relative creation time and an unread-count badge. A badge is built once per inflated
 * row, and only its count changes on each bind. Only the avatar is clickable: the adapter reads
 * the row map from the name view's tag and opens the friend page for its VIN.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jauker.widget.BadgeView;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.friendoption.FriendInfoActivity;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/** 
 * @description: 最近聊天列表适配器
 * @file: RecentChatAdapter.java
 */
public class RecentChatAdapter extends BaseAdapter implements View.OnClickListener {
	private static final String TAG = RecentChatAdapter.class.getSimpleName();
	private VenuciaApplication app;
	private Context context;
	private SwipeBackBaseFragmentActivity activity;
	private LayoutInflater inflater;
	private ArrayList friends;			//聊天对象数据源
	private int layoutId;				//下拉列表行布局

	public RecentChatAdapter(VenuciaApplication app, Context context, SwipeBackBaseFragmentActivity activity, ArrayList items) {
		this.app = app;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.item_recentlychar;
		// Kept by reference with no setter here, so the rows shown follow later changes to this
		// same list once the adapter is notified.
		this.friends = items;
	}

	@Override
	public int getCount() {
		return this.friends.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override 
	public View getView(int position, View convertView, ViewGroup parent) {
		RecentChatHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(this.layoutId, null);
			holder = new RecentChatHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avator);
			holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
			holder.lastMsgLayout = (LinearLayout) convertView.findViewById(R.id.last_msg_layout);
			holder.lastMsg = (TextView) convertView.findViewById(R.id.last_msg);
			holder.createDate = (TextView) convertView.findViewById(R.id.creat_date);
			// One badge per row, laid over the last-message area once; each bind sets its count.
			holder.unreadMsg = new BadgeView(context);//设置未读消息气泡数
			holder.unreadMsg.setBackgroundResource(R.drawable.badge_blue);
			holder.unreadMsg.setTargetView(holder.lastMsgLayout);
			holder.unreadMsg.setBadgeGravity(Gravity.CENTER | Gravity.RIGHT);
			holder.unreadMsg.setBadgeMargin(0, 0, 10, 0);
			// Only the avatar gets a listener; taps elsewhere on the row are left to the list
			// view.
			holder.avatar.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (RecentChatHolder) convertView.getTag();
		}

		//设置行数据
		HashMap item = (HashMap) this.friends.get(position);
		// The map must hold a String under HEAD_PORTRAIT_URL; an empty one means the default
		// avatar.
		String imagePath = ((String) item.get("HEAD_PORTRAIT_URL")).toString();
		if (imagePath != null && !imagePath.equals("")) {
			ImageLoader.getInstance().displayImage(imagePath, holder.avatar, ImageOptions.getDisplayOptions());//加载图片
		} else {//没有图片则加载默认头像
			holder.avatar.setImageResource(R.drawable.icon_defaultavator);
		}
		holder.friendName.setText((CharSequence) item.get("NICKNAME"));
		holder.friendName.setTag(item);
		holder.lastMsg.setText((CharSequence) item.get("MSG_CONTENT"));
		// CREATED_DATE is cast to String and passed to CommonUtil.formatRelativeTime, the same
		// helper the chat rows use.
		holder.createDate.setText(CommonUtil.formatRelativeTime((String) item.get("CREATED_DATE")));

		// A missing or non-numeric UNREAD_NUM only logs and hides the row's badge.
		// The rest of the row is already bound by then.
		try {
			// Example: "3" sets a badge of 3, while "abc" or a missing key throws and lands in the
			// catch.
			int unreadNum = Integer.parseInt((String) item.get("UNREAD_NUM"));//未读消息数设置
			holder.unreadMsg.setBadgeCount(unreadNum);
		} catch (Exception e) {
			holder.unreadMsg.setBadgeCount(0);
			Logger.e(TAG, e);
		}
		return convertView;
	}

	@Override 
	public void onClick(View v) {
		// The avatar's parent must be a RelativeLayout that holds the row's name view.
		View layout = ((RelativeLayout) v.getParent());
		TextView nameView = (TextView) layout.findViewById(R.id.friend_name);
		HashMap friendInfoMap = (HashMap) nameView.getTag();
		// VIN must be present in the map, since toString is called on it before the click type is
		// checked.
		String vin = friendInfoMap.get("VIN").toString();

		Intent intent;
		switch (v.getId()) {
		case R.id.avator: //点击头像跳转到个人详情页面
			intent = new Intent();
			intent.putExtra("intentextra_nametag", vin);
			intent.setClass(context, FriendInfoActivity.class);
			activity.startSwipeActivity(intent);
			break;
		default:
			break;
		}
	}
}
