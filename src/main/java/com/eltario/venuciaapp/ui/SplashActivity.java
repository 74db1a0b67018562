/*
 * Shows a full-screen start page and posts message 100 to SplashHandler after two seconds. When
 * the network is up, it also starts the dealer and city downloads.
 */
package com.eltario.venuciaapp.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.CityDownloadTask;
import com.eltario.venuciaapp.task.DealerDownloadTask;
import com.eltario.venuciaapp.util.NetworkUtils;

public class SplashActivity extends VenuciaBaseFragmentActivity {
	private final String logTag = SplashActivity.class.getSimpleName();

	@SuppressLint("HandlerLeak")
	private Handler handler = new SplashHandler(this);

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(View.inflate(this, R.layout.activity_splash, null));
		// The delayed message is queued before the downloads start and does not wait for them, so
		// the handler fires at two seconds either way.
		handler.sendEmptyMessageDelayed(100, 2000);
		if (NetworkUtils.isNetworkAvailable()) {
			new DealerDownloadTask(this, app, 1).execute(0);
			new CityDownloadTask(this, app).execute(0);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		return false;
	}
}
