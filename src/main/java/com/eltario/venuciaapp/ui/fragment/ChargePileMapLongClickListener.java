/*
 * Handles a long press on the map. It stores the pressed point's longitude and latitude on the
 * fragment, then asks the fragment's geocoder to reverse-geocode that point.
 */
package com.eltario.venuciaapp.ui.fragment;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

final class ChargePileMapLongClickListener implements BaiduMap.OnMapLongClickListener
{
	final FriendShareChargePileAddOneFragment fragment;
	ChargePileMapLongClickListener(FriendShareChargePileAddOneFragment fragment)
	{
		this.fragment = fragment;
	}
	@Override
	public final void onMapLongClick(LatLng location)
	{
		fragment.longitude = location.longitude;
		fragment.latitude = location.latitude;

		// The point is rebuilt from the stored fields, so the geocoded location is exactly the one
		// the fragment now holds.
		LatLng ptCenter = new LatLng(fragment.latitude, fragment.longitude);
		// 反Geo搜索
		fragment.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(ptCenter));
	}
}
