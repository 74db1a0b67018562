/*
 * Builds the rows of a chat conversation from MsgBean items held by the ClickableListAdapter base.
 * The constructor fixes the local user's identifier once, from the login phone or the VIN in the
 * user preferences. getItemViewType compares each message's sender with that identifier to pick a
 * sent or received row. createItemView then inflates one of three layouts, binds the time and
 * text, and loads the matching avatar. Rows with message type 1 take the system layout and show
 * only time and content.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.MsgBean;
import com.eltario.venuciaapp.model.ViewHolder;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.util.AppPreferences;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.List;

/**
 * @description: 聊天消息适配器
 * @file: ChatMessageAdapter.java
 */
public final class ChatMessageAdapter extends ClickableListAdapter {
	private VenuciaApplication app;
	SwipeBackBaseFragmentActivity activity;

	private String otherAvatarUrl;//好友头像
	private String selfAvatarUrl;//个人头像
	/**
	 * Stays empty when the app reports neither a user name nor a login, so then only messages
	 * whose sender VIN is also empty count as sent.
	 */
	String myVin = "";//个人标识
	private ImageLoadingListener imageListener = new FadeInImageListener();

	/**
	 * 适配器构造函数
	 * @param context
	 * @param activity
	 * @param app
	 * @param othersHeadPortraitUrl  好友头像url
	 * @param selfHeadPortraitUrl    个人头像url
	 * @param items                  聊天列表集合
	 */
	public ChatMessageAdapter(Context context, SwipeBackBaseFragmentActivity activity, VenuciaApplication app, String othersHeadPortraitUrl, String selfHeadPortraitUrl, List items) {
		super(context, items);//ListAdapter构造函数
		this.app = app;
		this.activity = activity;
		this.otherAvatarUrl = othersHeadPortraitUrl;
		this.selfAvatarUrl = selfHeadPortraitUrl;

		AppPreferences appPreferences = this.app.getUserPrefs();
		// The phone check comes first, so a user with a name is matched by login phone and the VIN
		// branch is skipped.
		if (this.app.hasUserName()) {//获取手机号码
			myVin = appPreferences.getLoginPhone();
		} else if (this.app.checkLoggedIn()) {//获取登录VIN
			myVin = appPreferences.getVin();
		}
	}

    /**
     * 给定position，创建展示View
     */
	@Override
	public final View createItemView(final int position) {
		View view;
		MsgBean msg = (MsgBean) this.items.get(position);//单条消息

		// Type 1 is tested before the sent/received split, so a system message takes its own
		// layout whatever its sender VIN.
		if (msg.getMsgType() == 1) {
			view = inflater.inflate(R.layout.item_chat_system, null);
		} else if (getItemViewType(position) == TYPE_RECEIVED) {
			view = inflater.inflate(R.layout.item_chat_received_message, null);
		} else {
			view = inflater.inflate(R.layout.item_chat_sent_message, null);
		}

		if (msg.getMsgType() == 1) {//系统消息
			TextView tv_time = (TextView) ViewHolder.findCachedView(view, R.id.tv_time);
			TextView tv_content = (TextView) ViewHolder.findCachedView(view, R.id.system_content);

			tv_time.setText(CommonUtil.formatRelativeTime(msg.getCreateDate()));
			tv_content.setText(msg.getMsgContent());
		} else {//非系统信息
			ImageView iv_avatar = (ImageView) ViewHolder.findCachedView(view, R.id.iv_avatar);
			TextView tv_time = (TextView) ViewHolder.findCachedView(view, R.id.tv_time);
			TextView tv_message = (TextView) ViewHolder.findCachedView(view, R.id.tv_message);

			String imagePath;
			// The avatar is chosen by side, not by message: every received row shows the same
			// friend URL and every sent row the local user's URL, and a null or empty URL falls
			// back to the default drawable.
			if (getItemViewType(position) == TYPE_RECEIVED) {//对方消息，加载对方头像
				imagePath = otherAvatarUrl;
			} else {//己方消息，加载登录人头像
				imagePath = selfAvatarUrl;
			}

			if (imagePath != null && !imagePath.equals("")) {
				ImageLoader.getInstance().displayImage(imagePath, iv_avatar, ImageOptions.getDisplayOptions(), imageListener);
			} else {//没有头像信息，显示默认头像
				iv_avatar.setImageResource(R.drawable.icon_defaultavator);
			}
			iv_avatar.setOnClickListener(new FriendClickListener(this, position, msg));

			tv_time.setText(CommonUtil.formatRelativeTime(msg.getCreateDate()));
			tv_message.setText(msg.getMsgContent());
		}
		return view;
	}

	/**
	 * 返回子项类型数目
	 */
	@Override
	public final int getViewTypeCount() {
		// Counts the three type constants below; any value getItemViewType returns must stay under
		// this count.
		return 3;
	}

	//类型值标志
	private final int TYPE_RECEIVED = 0;//对方消息
	private final int TYPE_SENT = 1;    //己方消息
	private final int TYPE_SYSTEM = 2;  //系统消息

	/**
	 * 获取子项类型
	 */
	@Override
	public final int getItemViewType(int position) {
		MsgBean msg = (MsgBean) this.items.get(position);
		// getMsgSendVin must be non-null. Example: with myVin "V1", a message from "V1" returns
		// TYPE_SENT (1) and any other sender TYPE_RECEIVED (0).
		if (msg.getMsgSendVin().equals(myVin)) {//发送者是己方，设置为消息发送类型
			return TYPE_SENT;
		}
		return TYPE_RECEIVED;//发送者是对方，设置为消息接收类型
	}
}
