/*
 * Handles location updates. When a fix has exactly the same coordinates as the previous one, it
 * stops the application's location client. Otherwise it replaces the shared static lastLocation
 * and saves latitude, longitude, province and city to user preferences.
 */
package com.eltario.venuciaapp;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.eltario.venuciaapp.util.AppPreferences;
import com.lorrirex.common.log.Logger;

/**
 * 定位结果监听，保存最新坐标
 * @see VenuciaApplication#onCreate()
 */
public final class LocationReceiver implements BDLocationListener {
	final VenuciaApplication app;

	public LocationReceiver(VenuciaApplication app) {
		this.app = app;
	}

	@Override
	public final void onReceiveLocation(BDLocation location) {
		double latitude = location.getLatitude();
		double longitude = location.getLongitude();
		String province = location.getProvince();
		String city = location.getCity();
		// Exact double equality is used. The first update, when lastLocation is null, always takes
		// the save branch.
		if (VenuciaApplication.lastLocation != null
				&& VenuciaApplication.lastLocation.getLatitude() == location
						.getLatitude()
				&& VenuciaApplication.lastLocation.getLongitude() == location
						.getLongitude()) {
			Logger.i(VenuciaApplication.TAG, "两次获取坐标相同");
			this.app.locationClient.stop();
		} else {
			// The new holder carries only latitude and longitude; province and city are kept in
			// preferences alone.
			VenuciaApplication.lastLocation = new BDLocation();
			VenuciaApplication.lastLocation.setLatitude(latitude);
			VenuciaApplication.lastLocation.setLongitude(longitude);
			AppPreferences userPrefs = this.app.getUserPrefs();
			userPrefs.setLatitude(String.valueOf(latitude));
			userPrefs.setLongitude(String.valueOf(longitude));
			userPrefs.setProvince(province);
			userPrefs.setCity(city);
			Logger.i(VenuciaApplication.TAG,
					VenuciaApplication.lastLocation.getLatitude() + "---"
							+ VenuciaApplication.lastLocation.getLongitude());
		}
	}

}
