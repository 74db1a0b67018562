/*
 * Friend profile screen: onCreate reads the friend's VIN from a string extra and runs
 * FriendInfoLoadTask for it. The two buttons start disabled. Each runs FriendAddTask with mode 0
 * for adding or 1 for blacklisting, and passes only its own button.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.FriendAddTask;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;

public class FriendInfoActivity extends SwipeBackBaseFragmentActivity {

	static final String TAG = FriendInfoActivity.class.getSimpleName();

	@InjectView(R.id.sign)
	TextView sign; // 个性签名

	@InjectView(R.id.friend_name)
	TextView friend_name;

	@InjectView(R.id.avator)
	ImageView avator;
	@InjectView(R.id.add_friend)
	Button add_friend;

	@InjectView(R.id.zone)
	TextView zone;

	@InjectView(R.id.add_friend_toblacklist)
	Button add_friend_toblacklist;

	@InjectView(R.id.gender)
	ImageView gender;

	String friendVin;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friendinfo);
		ButterKnife.inject(this);

		initHeader(getResources().getString(R.string.friendinfo_title));
		// Both actions stay unavailable until something enables these buttons again.
		add_friend.setEnabled(false);
		add_friend_toblacklist.setEnabled(false);

		Intent intent = getIntent();
		// The key is the same one ChatActivity reads as a HashMap, but here it holds the VIN as a
		// string. Without it, friendVin stays null and nothing loads.
		if (intent.getExtras().getString("intentextra_nametag") != null) {
			friendVin = intent.getExtras()
					.getString("intentextra_nametag").toString();
			executeTask(new FriendInfoLoadTask(this));
		}
	}

	/**
	 * 加好友
	 */
	@OnClick(R.id.add_friend)
	final void addFriend() {
		// Mode 0 with only add_friend passed; the blacklist button slot is null.
		new FriendAddTask(context, application, FriendInfoActivity.this,
				add_friend, null, friendVin, 0)
				.execute(0);
	}

	/**
	 * 加入黑名单
	 */
	@OnClick(R.id.add_friend_toblacklist)
	final void addFriendToBlackList() {
		// Mode 1 with only the blacklist button passed; the add button slot is null.
		new FriendAddTask(context, application, FriendInfoActivity.this,
				null, add_friend_toblacklist, friendVin,
				1)
				.execute(0);
	}
}
