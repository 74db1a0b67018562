/*
 * Shows the account screen by placing one MyAccountFragment under a header titled from resources.
 */
package com.eltario.venuciaapp.ui;

import android.content.Intent;
import android.os.Bundle;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.fragment.MyAccountFragment;

public class MyAccountActivity extends SwipeBackBaseFragmentActivity {

	private MyAccountFragment accountFragment;

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myaccount);
		initHeader(getResources().getString(R.string.myaccount_title));
		// setContentView must run first, because the fragment is added into fragment_container
		// from that layout and the header lookup needs the same layout.
		accountFragment = new MyAccountFragment();
		getSupportFragmentManager().beginTransaction()
				.add(R.id.fragment_container, accountFragment).show(accountFragment).commit();
	}
}
