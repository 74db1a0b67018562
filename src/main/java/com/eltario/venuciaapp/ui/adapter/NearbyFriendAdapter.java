/*
 * Lists nearby users from HashMap rows, binding the gender icon, avatar, nickname and the distance
 * from a location fixed at construction. The distance comes from the row's LATITUDE and LONGITUDE
 * through Baidu's DistanceUtil. It is shown in kilometres above 1000 and in metres otherwise.
 * Clicks on the avatar, add and send buttons all land in this adapter, which reads the row map
 * back from the name view's tag. From there it opens the friend page, starts a FriendAddTask, or
 * opens a chat with the whole row map.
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

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.task.FriendAddTask;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.friendoption.ChatActivity;
import com.eltario.venuciaapp.ui.friendoption.FriendInfoActivity;
import com.eltario.venuciaapp.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @description: 附近好友下拉列表
 * @file: NearbyFriendAdapter.java
 */
public final class NearbyFriendAdapter extends BaseAdapter implements View.OnClickListener {
	private VenuciaApplication app;
	private Context context;
	private SwipeBackBaseFragmentActivity activity;
	private LayoutInflater inflater;
	private ArrayList nearbyList;//附近好友数据集
	private int layoutId;//下拉列表行布局
	/**
	 * Set once in the constructor with no setter, so every distance is measured from the same
	 * point for this adapter's lifetime.
	 */
	private LatLng myLocation;//用户当前位置

	public NearbyFriendAdapter(VenuciaApplication app, Context context, SwipeBackBaseFragmentActivity activity, ArrayList items, LatLng location) {
		this.app = app;
		this.context = context;
		this.activity = activity;
		this.inflater = LayoutInflater.from(context);
		this.layoutId = R.layout.item_nearbyfriends;
		this.nearbyList = items;
		this.myLocation = location;
	}

	/**
	 * 设置数据源刷新下拉列表
	 * @param items		附近好友数据源
	 */
	public final void setNearbyList(ArrayList items) {
		// Empties the previous list in place before taking the new one, so any other holder of
		// that list sees it cleared.
		this.nearbyList.clear();
		this.nearbyList = items;
		notifyDataSetChanged();
	}

	/**
	 * 获取附近好友数据集个数
	 */
	@Override
	public final int getCount() {
		return this.nearbyList.size();
	}

	@Override
	public final Object getItem(int position) {
		return null;
	}

	@Override
	public final long getItemId(int position) {
		return 0;
	}

	/**
	 * 设置行数据
	 */
	@Override 
	public final View getView(int position, View convertView, ViewGroup parent) {
		NearbyFriendHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(this.layoutId, null);
			holder = new NearbyFriendHolder();
			holder.avatar = (ImageView) convertView.findViewById(R.id.avator);
			holder.friendName = (TextView) convertView.findViewById(R.id.friend_name);
			holder.gender = (ImageView) convertView.findViewById(R.id.gender);
			holder.distance = (TextView) convertView.findViewById(R.id.distands);
			holder.addFriendButton = (Button) convertView.findViewById(R.id.add_friend);
			holder.sendMsgButton = (Button) convertView.findViewById(R.id.send_msg);
			// Listeners go on once per inflated row; each bind retags the name view, so a recycled
			// row resolves to its current item.
			holder.avatar.setOnClickListener(this);
			holder.addFriendButton.setOnClickListener(this);
			holder.sendMsgButton.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (NearbyFriendHolder) convertView.getTag();
		}

		//设置好友性别icon
		HashMap item = (HashMap) this.nearbyList.get(position);
		if ("\u7537".equals(item.get("GENDER"))) {//男性
			holder.gender.setVisibility(View.VISIBLE);
			holder.gender.setImageResource(R.drawable.signs_man);
		} else if ("\u5973".equals(item.get("GENDER"))) {//女性
			holder.gender.setVisibility(View.VISIBLE);
			holder.gender.setImageResource(R.drawable.signs_woman);
		} else {//未选择性别隐藏
			holder.gender.setVisibility(View.INVISIBLE);
		}
		//设置好友头像
		String imagePath = ((String) item.get("HEAD_PORTRAIT_URL")).toString();
		if (imagePath != null && !imagePath.equals("")) {//有头像信息,加载头像
			ImageLoader.getInstance().displayImage(imagePath, holder.avatar, ImageOptions.getDisplayOptions());
		} else {//没有头像信息，显示默认头像
			holder.avatar.setImageResource(R.drawable.icon_defaultavator);
		}

		holder.friendName.setText((CharSequence) item.get("NICKNAME"));
		holder.friendName.setTag(item);
		// Missing or non-numeric coordinates throw inside this try; the name, avatar and gender
		// are already set by then.
		try {
			double latitude = Double.parseDouble(((String) item.get("LATITUDE")).toString());//纬度
			double longitude = Double.parseDouble(((String) item.get("LONGITUDE")).toString());//经度
			LatLng point = new LatLng(latitude, longitude);//好友位置

			double distance = DistanceUtil.getDistance(point, myLocation);//获取两点距离
			DecimalFormat df = new DecimalFormat("0.00");//规定显示小数点格式
			// Example: 1534.567 is over 1000 and prints "1.53" before the kilometre suffix. 850.2
			// prints "850.20" before the metre suffix, and exactly 1000 stays in metres as
			// "1000.00".
			if (distance > 1000) { //若大于一千米，则以千米显示
				holder.distance.setText(df.format(distance / 1000) + "\u5343\u7c73\u4ee5\u5185");
			} else {//否则以米显示
				holder.distance.setText(df.format(distance) + "\u7c73\u4ee5\u5185");
			}
		} catch (Exception e) {//若发生异常，则统一显示为"--"
			holder.distance.setText("--");
		}
		return convertView;
	}

	@Override 
	public final void onClick(View view) {
		View layout = ((RelativeLayout) view.getParent());
		TextView nameView = (TextView) layout.findViewById(R.id.friend_name);
		HashMap friendInfoMap = (HashMap) nameView.getTag();
		// Nearby rows are keyed by VIN, where friend-list rows use MAPPING_VIN; the key must be
		// present because toString runs before the click type is checked.
		String vin = friendInfoMap.get("VIN").toString();

		Intent intent;
		switch (view.getId()) {
		case R.id.avator://点击头像进入好友详情页
			intent = new Intent();
			intent.putExtra("intentextra_nametag", vin);
			intent.setClass(context, FriendInfoActivity.class);
			activity.startSwipeActivity(intent);
			break;
		case R.id.add_friend://点击添加好友
			// The clicked view is itself the add button, so it is cast directly instead of looked
			// up in the row.
			Button addFriendButton = (Button) view;
			new FriendAddTask(context, app, activity, addFriendButton, null, vin, 0).execute(0);
			break;
		case R.id.send_msg://点击发送消息
			intent = new Intent();
			// The chat screen gets the entire row map as a Serializable extra, while the friend
			// page gets only the VIN string.
			intent.putExtra("intentextra_nametag", friendInfoMap);
			intent.setClass(context, ChatActivity.class);
			activity.startSwipeActivity(intent);
			break;
		default: break;
		}
	}
}
