package com.eltario.venuciaapp.ui.friendoption;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.fragment.UserInfoSettingFragment;

/**
 * desc: 个人资料更改
 */
public class UserInfoSettingActivity extends SwipeBackBaseFragmentActivity {

	private static final String TAG = UserInfoSettingActivity.class
			.getSimpleName();

	private UserInfoSettingFragment settingFragment;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_userinfosetting);
		initHeader(getResources().getString(R.string.infosetting_text));

		// The fragment holds the settings form. This activity supplies only the header and the
		// container. After a recreation the restored fragment is found by its tag and kept.
		settingFragment = (UserInfoSettingFragment) getSupportFragmentManager().findFragmentByTag("setting");
		FragmentTransaction trans = getSupportFragmentManager().beginTransaction();
		if (settingFragment == null) {
			settingFragment = new UserInfoSettingFragment();
			// 将用户设置fragment添加到framelayout里
			trans.add(R.id.fragment_container, settingFragment, "setting");
		}
		trans.show(settingFragment).commit();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Calling super lets the support FragmentActivity pass results on to the fragment that
		// started the request.
		super.onActivityResult(requestCode, resultCode, intent);
	}
}
