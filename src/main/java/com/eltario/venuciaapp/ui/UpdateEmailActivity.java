/*
 * Lets the user edit an email address. onCreate fills the field from the EMAIL entry of a map
 * passed in the intent, and updateEmail checks the input and the network before starting
 * UpdateEmailSubmitTask.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;

import java.util.HashMap;

public class UpdateEmailActivity extends SwipeBackBaseFragmentActivity {

	static final String logTag = UpdateEmailActivity.class.getSimpleName();
	@InjectView(R.id.updateemail_btn)
	Button updateemail_btn;

	@InjectView(R.id.update_email_et)
	EditText update_email;

	HashMap userInfo = new HashMap();
	private String emailAddress;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updateemail);
		ButterKnife.inject(this);
		initHeader(getResources().getString(R.string.updateemail_title));
		// The intent must carry extras, and when the map is present its EMAIL entry must be
		// non-null, because both are dereferenced here.
		if (null != getIntent().getExtras().getSerializable("intentextra_nametag")) {
			userInfo = (HashMap) getIntent().getExtras().getSerializable("intentextra_nametag");
			emailAddress = userInfo.get("EMAIL").toString();
			update_email.setText(emailAddress);
		}
	}

	@OnClick(R.id.updateemail_btn)
	final void updateEmail() {
		hideSoftInput();
		// Checks run in order: empty, then format, then network. Only the first failing check
		// shows its message, and the task starts only when all three pass.
		if (TextUtils.isEmpty(update_email.getText().toString())) {
			AppDialogs.showToastRes(R.string.emailemptyeror);
		} else if (!CommonUtil.isEmail(update_email.getText().toString())) {
			AppDialogs.showToastRes(R.string.emailformaterror);
		} else if (!application.isNetworkAvailable()) {
			AppDialogs.showToastRes(R.string.network_error);
		} else {
			executeTask(new UpdateEmailSubmitTask(this));
		}
	}
}
