/*
 * Timer task that, on each run, posts a new message with what set to 1 to the login dialog
 * activity's handler, so the tick is handled on that handler's thread.
 */
package com.eltario.venuciaapp.ui;

import android.os.Message;

import java.util.TimerTask;

/**
 * 定时器执行的任务
 * 
 */
final class CodeCountdownTask extends TimerTask {
	
	final NoneCustomerLoginDialogActivity activity;

	CodeCountdownTask(NoneCustomerLoginDialogActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void run() {
		Message message = new Message();
		message.what = 1;
		activity.handler.sendMessage(message);
	}
}
