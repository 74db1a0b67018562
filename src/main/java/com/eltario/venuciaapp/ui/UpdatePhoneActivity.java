/*
 * Screen for changing a stored phone number. The number, customer number and role flag arrive in
 * an intent map; a code is generated and sent to the typed number, and submitting checks the typed
 * code before the update task runs. Each code request also starts a one-second timer task sharing
 * the countdown field, and onDestroy stops the timer.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.lorrirex.common.log.Logger;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Timer;

/**
 * 更新手机号
 * 
 */
public class UpdatePhoneActivity extends SwipeBackBaseFragmentActivity {
	static final String TAG = UpdatePhoneActivity.class.getSimpleName();
	@InjectView(R.id.et_phone)
	EditText et_phone;
	@InjectView(R.id.et_verifycode)
	EditText et_verifycode;
	@InjectView(R.id.getverifycode_btn)
	Button getverifycode_btn;
	@InjectView(R.id.updatephone_btn)
	Button updatephone_btn;
	@InjectView(R.id.label)
	TextView label;
	private HashMap nameTagMap = new HashMap();
	private String phone;
	String custNo;
	String smsContent;
	long verifyCode;
	String codePhone; // 验证码发往的号码
	int flag = 0; // 标记：【0】用户信息接收人 ，【1】联络电话接收人
    final Handler handler = new UpdatePhoneCountdownHandler(this);
    int countdown;
    private Timer timer;
    private UpdatePhoneCountdownTask countdownTask;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_updatephone);
		ButterKnife.inject(this);
		initHeader(getResources().getString(R.string.updatephone_title));

		timer = new Timer(true);
		smsContent = getResources().getString(R.string.smscontent);
		
		// The extras bundle must exist, and when the map is present it must hold phone, cust_no
		// and flag, or the toString and parseInt calls throw.
		if (getIntent().getExtras().getSerializable("intentextra_nametag") != null) {
			nameTagMap = (HashMap) getIntent().getExtras().getSerializable("intentextra_nametag");
			phone = nameTagMap.get("phone").toString();
			et_phone.setText(phone);

			custNo = nameTagMap.get("cust_no").toString();

			flag = Integer.parseInt(nameTagMap.get("flag").toString());

			// Flag 1 shows the contact phone label; 0 or any other value shows the user phone
			// label.
			if (1 == flag)
				label.setText(R.string.connecttel_label);
			else
				label.setText(R.string.usertel_label);

		}

	}

	/**
	 * 获取验证码
	 */
	@OnClick(R.id.getverifycode_btn)
	final void getVerifyCode() {
		// 隐藏键盘
		hideSoftInput();
		if (TextUtils.isEmpty(et_phone.getText().toString())) {
			AppDialogs.showToastRes(R.string.phoneemptyerror);
		} else if (!CommonUtil.isMobileNumber(et_phone.getText().toString())) {
			AppDialogs.showToastRes(R.string.phoneformaterror);
		} else {
			getverifycode_btn.setEnabled(false);
			getverifycode_btn.setTextColor(getResources().getColor(R.color.white));
			// 开启任务获得验证码
			if(timer!=null&&countdownTask!=null){
				countdownTask.cancel();
			}
			// Set to 180 before scheduling, since the new task runs at once and then every 1000
			// ms.
			countdown = 60 * 3;
			countdownTask = new UpdatePhoneCountdownTask(this);
			timer.schedule(countdownTask, 0, 1000);
			// The code falls in 0 to 8999; the number it went to is kept so submit can check the
			// field was not changed.
			verifyCode = new SecureRandom().nextInt(9000);
			codePhone = et_phone.getText().toString();
			executeTask(new UpdatePhoneSendCodeTask(this));
		}

	}

	@OnClick(R.id.updatephone_btn)
	final void updatePhone() {
		// 隐藏键盘
		hideSoftInput();
		if (TextUtils.isEmpty(et_verifycode.getText().toString())) {
			AppDialogs.showToastRes(R.string.verifycodeemptyerror);
		} else {
			try {
				// Both must match: e.g. code 417 sent to the current number accepts "417" or
				// "0417", while a changed number, or codePhone still null because no code was
				// requested, fails.
				if (!et_phone.getText().toString().equals(codePhone) || verifyCode != Long.parseLong(et_verifycode.getText().toString())) {
					AppDialogs.showToastRes(R.string.verifycodeimputerror);
				} else {
					// 执行更新手机号任务
					executeTask(new UpdatePhoneSubmitTask(this));
				}
			} catch (NumberFormatException e) {
				// Non-numeric or too-long input lands here and gets the same message as a wrong
				// code.
				Logger.e(TAG, e);
				AppDialogs.showToastRes(R.string.verifycodeimputerror);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		timer.cancel();
	}
}
