/*
 * Logs a user in by phone. getVerifyCode checks the number, starts a 180-second countdown on the
 * Timer, draws a random four-digit code and hands off to SendVerifyCodeTask. phoneLogin compares
 * the typed code with that value and, on a match, saves the number and closes. The Timer is
 * created in onCreate and cancelled in onDestroy.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;

import java.security.SecureRandom;
import java.util.Timer;

public class NoneCustomerLoginDialogActivity extends VenuciaBaseFragmentActivity {

	static final String logTag = NoneCustomerLoginDialogActivity.class.getSimpleName();

	@InjectView(R.id.et_phone)
	EditText et_phone;

	@InjectView(R.id.applogin_btn)
	Button applogin_btn;

	@InjectView(R.id.getverifycode_btn)
	Button getverifycode_btn;

	@InjectView(R.id.et_verifycode)
	EditText et_verifycode;

	@InjectView(R.id.phonelogin_btn)
	Button phonelogin_btn;

	int countdownSeconds;

	final Handler handler = new NoneCustomerLoginCountdownHandler(this);

	private Timer timer;
	private CodeCountdownTask countdownTask;
	/**
	 * verifyCode and phoneNumber hold the latest request. phoneNumber stays null until a code is
	 * requested, and phoneLogin uses that to reject input before any request.
	 */
	long verifyCode;
	String smsContent;
	String phoneNumber;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_nonecustomerlogindialog);
		ButterKnife.inject(this);
		timer = new Timer(true);
		smsContent = getResources().getString(R.string.phoneloginsmscontent);
	}

	@OnClick(R.id.applogin_btn)
	final void showAppLogin() {
		openActivity(UserVerifyActivity.class);
		finish();
	}

	@OnClick(R.id.getverifycode_btn)
	final void getVerifyCode() {
		hideKeyboard();
		if (TextUtils.isEmpty(et_phone.getText().toString())) {
			AppDialogs.showToastRes(R.string.phoneemptyerror);
		} else if (!CommonUtil.isMobileNumber(et_phone.getText().toString())) {
			AppDialogs.showToastRes(R.string.phoneformaterror);
		} else {
			getverifycode_btn.setEnabled(false);
			getverifycode_btn.setTextColor(getResources().getColor(R.color.white));
			// Cancelling the old task makes a second request restart the count instead of running
			// two countdowns on the same timer.
			if (timer != null && countdownTask != null) {
				countdownTask.cancel();
			}
			// The count is set before scheduling because the task starts with no delay and may run
			// at once, then every 1000 ms.
			countdownSeconds = 180;
			countdownTask = new CodeCountdownTask(this);
			timer.schedule(countdownTask, 0, 1000);
			// 四位验证码 1000-9999
			verifyCode = 1000 + new SecureRandom().nextInt(9000);
			// The number is copied now, so editing the phone field after the request does not
			// change which number phoneLogin saves.
			phoneNumber = et_phone.getText().toString();
			executeTask(new SendVerifyCodeTask(this));
		}

	}

	@OnClick(R.id.phonelogin_btn)
	final void phoneLogin() {
		hideKeyboard();
		if (TextUtils.isEmpty(et_verifycode.getText().toString())) {
			AppDialogs.showToastRes(R.string.verifycodeemptyerror);
		} else if (et_verifycode.getText().toString().length() > 11) {
			AppDialogs.showToastRes(R.string.phonelengtherror);
		} else if (phoneNumber == null || verifyCode != Long.parseLong(et_verifycode.getText().toString())) {
			AppDialogs.showToastRes(R.string.verifycodeimputerror);
		} else {
			// 记录登录手机号
			app.getUserPrefs().setPhoneNumber(phoneNumber);
			finish();
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Stops the timer thread and any pending countdown, so nothing ticks after the screen is
		// gone.
		timer.cancel();
	}
}
