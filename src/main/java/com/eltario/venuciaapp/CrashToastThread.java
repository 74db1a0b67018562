/*
 * Shows the crash toast from a fresh thread that prepares its own Looper and then runs it until
 * the process ends.
 */
package com.eltario.venuciaapp;

import android.os.Looper;

import com.eltario.venuciaapp.util.AppDialogs;

final class CrashToastThread extends Thread {
	final CrashHandler crashHandler;

	CrashToastThread(CrashHandler crashHandler) {
		super();
		this.crashHandler = crashHandler;
	}

	@Override
	public final void run() {
		Looper.prepare();
		AppDialogs.showToastRes(R.string.crash_toast);
		Looper.loop();
	}
}
