/*
 * Shows a friend list whose rows are HashMaps keyed by upper-case field names, binding the gender
 * icon, avatar, nickname, description and the label of an add button. The adapter itself is the
 * one click listener for every row's avatar, add and delete buttons. getView stores the row map in
 * the name view's tag, and onClick climbs to the clicked view's parent to read it back. It then
 * opens the friend page, or starts a FriendAddTask or FriendDeleteTask for that row's MAPPING_VIN.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.task.FriendAddTask;
import com.eltario.venuciaapp.task.FriendDeleteTask;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.friendoption.FriendInfoActivity;
import com.eltario.venuciaapp.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description: 好友列表下拉适配器
 * @file: FriendAdapter.java
 */
public class FriendAdapter extends BaseAdapter implements View.OnClickListener {
	private static final String TAG = FriendAdapter.class.getSimpleName();
	private VenuciaApplication app;
	private Context context;
	private SwipeBackBaseFragmentActivity activity;
	private LayoutInflater inflater;
	private ArrayList friends;//好友数据集
	private int layoutId;//下拉列表行布局

	public FriendAdapter(VenuciaApplication app, Context context, SwipeBackBaseFragmentActivity activity, ArrayList items) {
		this.app = app;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.item_friend;
		this.friends = items;
	}

	/** 设置数据源，并刷新下拉列表 */
	public void refreshData(ArrayList items) {
		// The previous list is emptied in place before the new one is taken, so any other holder
		// of that list sees it cleared; the same list passed again is kept as it is.
		if (this.friends != items)
			this.friends.clear();
		this.friends = items;
		notifyDataSetChanged();
	}

	/** 获取好友列表个数 */
	@Override
	public int getCount() {
		return this.friends.size();
	}

	/**
	 * Row data is looked up from the list by position in getView, not through getItem or
	 * getItemId.
	 */
	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	/** 设置行数据 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FriendHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(this.layoutId, null);
			holder = new FriendHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avator);
			holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
			holder.gender = (ImageView) convertView.findViewById(R.id.gender);
			holder.personalDesc = (TextView) convertView.findViewById(R.id.personal_des);
			holder.addFriendButton = (Button) convertView.findViewById(R.id.add_friend);
			holder.deleteButton = (Button) convertView.findViewById(R.id.delete);
			// Listeners are attached only when a row is inflated; since each bind retags the name
			// view, a recycled row's clicks still reach its current item.
			holder.avatar.setOnClickListener(this);
			holder.addFriendButton.setOnClickListener(this);
			holder.deleteButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (FriendHolder) convertView.getTag();
		}

		//设置好友性别icon
		HashMap item = (HashMap) friends.get(position);
		// Only two exact gender strings show an icon; anything else, a missing value included,
		// hides it with INVISIBLE so the row keeps its layout space.
		if ("\u7537".equals(item.get("GENDER"))) {
			holder.gender.setVisibility(View.VISIBLE);
			holder.gender.setImageResource(R.drawable.signs_man);
		} else if ("\u5973".equals(item.get("GENDER"))) {
			holder.gender.setVisibility(View.VISIBLE);
			holder.gender.setImageResource(R.drawable.signs_woman);
		} else {
			//未选择性别隐藏性别icon
			holder.gender.setVisibility(View.INVISIBLE);
		}

		//设置好友头像
		String imagePath = ((String) item.get("HEAD_PORTRAIT_URL")).toString();
		if (imagePath != null && !imagePath.equals("")) {
			ImageLoader.getInstance().displayImage(imagePath, holder.avatar, ImageOptions.getDisplayOptions());
		} else {
			holder.avatar.setImageResource(R.drawable.icon_defaultavator);
		}
		//映射类型为0时按钮显示加入黑名单，否则显示添加好友
		if (Integer.parseInt(((String) item.get("MAPPING_TYPE")).toString()) == 0) {
			holder.addFriendButton.setText(R.string.addfriendtoblacklist);
		} else {
			holder.addFriendButton.setText(R.string.addfriend);
		}

		holder.friendName.setText((CharSequence) item.get("NICKNAME"));
		// The whole row map rides on the name view's tag so that onClick can read the clicked
		// row's data from there.
		holder.friendName.setTag(item);
		holder.personalDesc.setText((CharSequence) item.get("PERSONAL_DESC"));
		return convertView;
	}

	/** 点击事件 */
	@Override 
	public void onClick(View view) {
		// Each clicked view must sit directly in a RelativeLayout that also holds the same row's
		// name, add and delete views.
		View layout = ((RelativeLayout) view.getParent());
		TextView nameView = (TextView) layout.findViewById(R.id.friend_name);
		Button addFriendButton = (Button) layout.findViewById(R.id.add_friend);
		Button deleteButton = (Button) layout.findViewById(R.id.delete);
		HashMap friendInfoMap = (HashMap) nameView.getTag();
		String vin = friendInfoMap.get("MAPPING_VIN").toString();
		int addType = Integer.parseInt(friendInfoMap.get("MAPPING_TYPE").toString());
		Intent intent;
		switch (view.getId()) {
		case R.id.avator://点击头像进入好友详情页
			intent = new Intent();
			intent.putExtra("intentextra_nametag", vin);
			intent.setClass(context, FriendInfoActivity.class);
			activity.startSwipeActivity(intent);
			break;
		case R.id.add_friend:
			// When MAPPING_TYPE is 0, the add button goes in the fifth argument slot with a final
			// 1. Otherwise it goes in the fourth slot with 0, matching the two labels chosen in
			// getView.
			if (addType == 0) {
				new FriendAddTask(context, app, activity, null, addFriendButton, vin, 1).execute(0);
			} else {
				new FriendAddTask(context, app, activity, addFriendButton, null, vin, 0).execute(0);
			}
			break;
		case R.id.delete:
			new FriendDeleteTask(context, app, activity, deleteButton, vin).execute(0);
			break;
		default:
			break;
		}
	}
}
