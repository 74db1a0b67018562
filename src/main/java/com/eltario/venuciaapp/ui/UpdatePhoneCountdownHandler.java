/*
 * Handler that counts down one second of the phone screen's verify-code wait for each message 1,
 * relabelling the button and restoring it once the count drops below zero.
 */
package com.eltario.venuciaapp.ui;

import android.os.Handler;
import android.os.Message;

import com.eltario.venuciaapp.R;

/**
 * 定时器更新Handler
 *
 */
final class UpdatePhoneCountdownHandler extends Handler {
	
	final UpdatePhoneActivity activity;
	
	UpdatePhoneCountdownHandler(UpdatePhoneActivity updatePhoneActivity){
		activity = updatePhoneActivity;
	}
	
	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 1:
			// Example: from countdown 0, a tick gives -1. The label briefly reads -1s, then the
			// branch re-enables the button with white text and its original label.
			activity.countdown -= 1;
			activity.getverifycode_btn.setText(activity.countdown + "s");
			if (activity.countdown < 0) {
				
				activity.getverifycode_btn.setEnabled(true);
				activity.getverifycode_btn.setTextColor(activity.getResources().getColor(R.color.white));
				activity.getverifycode_btn.setText(R.string.getverifycode);
			}
			break;
		}
		super.handleMessage(msg);
	}
		

}
