/*
 * Shake screen: the activity listens to the accelerometer from onResume until onStop. When any
 * axis exceeds the threshold it vibrates for 500 ms and onShake shows ShakeImgFragment again and
 * runs NearbyFriendsTask. The header button labelled "刷新" is handled by ShakeActivityCallbackImpl,
 * and the fragment is created once in onCreate and reused.
 */
package com.eltario.venuciaapp.ui.friendoption;

import android.app.Service;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Vibrator;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.fragment.ShakeImgFragment;

public class ShakeActivity extends SwipeBackBaseFragmentActivity implements
		SensorEventListener {

	static final String TAG = ShakeActivity.class.getSimpleName();
	SensorManager sensorManager;
	private Vibrator vibrator;
	private ShakeImgFragment shakeFragment;
	/**
	 * Compared with the absolute acceleration on each axis in m/s². Gravity alone gives about 9.8,
	 * so a resting phone stays below it, while 16 on any one axis triggers.
	 */
	private final int shakeThreshold = 15;

	/**
	 * 摇动执行方法
	 */
	final void onShake() {

		// Replaces the container's content with the same fragment instance created in onCreate.
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, shakeFragment).commit();
		executeTask(new NearbyFriendsTask(this));
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_shake);
		ButterKnife.inject(this);

		initHeaderWithButton(
				getResources().getString(R.string.nearbyfriend_title),
				R.drawable.pageinner_btn_background, "刷新",
				new ShakeActivityCallbackImpl(this));

		sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
		shakeFragment = new ShakeImgFragment();
		// 默认显示图片fragment
		getSupportFragmentManager().beginTransaction()
				.replace(R.id.fragment_container, shakeFragment).commit();
	}

	@Override
	protected void onResume() {
		super.onResume();
		sensorManager.registerListener(this,
				sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
				SensorManager.SENSOR_DELAY_NORMAL);
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		int sensorType = event.sensor.getType();
		float[] values = event.values;
		if (sensorType == Sensor.TYPE_ACCELEROMETER) {
			// 摇动手机
			if ((Math.abs(values[0]) > shakeThreshold)
					|| (Math.abs(values[1]) > shakeThreshold)
					|| (Math.abs(values[2]) > shakeThreshold)) {
				vibrator.vibrate(500); // 震动
				onShake();
			}
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Unregistering here pairs with the registration in onResume, so no readings arrive while
		// the screen is hidden.
		sensorManager.unregisterListener(this);
	}

}
