/*
 * Timer task that, on each run, posts a new message with what set to 1 to the phone activity's
 * handler, which performs the countdown step.
 */
package com.eltario.venuciaapp.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时器执行的任务
 *
 */
final class UpdatePhoneCountdownTask extends TimerTask {
	
	final UpdatePhoneActivity activity;
	
	UpdatePhoneCountdownTask(UpdatePhoneActivity updatePhoneActivity){
		activity = updatePhoneActivity;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
