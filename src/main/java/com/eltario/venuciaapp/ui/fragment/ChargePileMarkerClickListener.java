/*
 * Shows an info window with the fragment's current address when a charge-pile marker is tapped.
 * The window's anchor is found by converting the marker position to screen pixels, shifting it,
 * and converting it back. Tapping the window hides it again through
 * ChargePileInfoWindowClickListener.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.graphics.Point;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.eltario.venuciaapp.R;

final class ChargePileMarkerClickListener implements BaiduMap.OnMarkerClickListener
{
	final FriendShareChargePileAddOneFragment fragment;
	
	ChargePileMarkerClickListener(FriendShareChargePileAddOneFragment fragment)
	{
		this.fragment = fragment;
	}
	
	@Override
	public final boolean onMarkerClick(Marker marker)
	{
		// 生成一个LiearyLayout用户在地图中显示InfoWindow
		LinearLayout ll = (LinearLayout) fragment.activity.getLayoutInflater().inflate(R.layout.sharechargepile_baidumap_tag, null);
		TextView txt = (TextView) ll.findViewById(R.id.regeo_address);
		txt.setText(fragment.address);

		// 将marker所在的经纬度的信息转化成屏幕上的坐标
		LatLng ll2 = marker.getPosition();
		Point p = fragment.baiduMap.getProjection().toScreenLocation(ll2);
		// Screen y grows downward, so subtracting 45 lifts the anchor above the marker icon; e.g.
		// a marker drawn at (200, 400) anchors the window at (205, 355).
		p.y -= 45;
		p.x += 5;
		LatLng llInfo = fragment.baiduMap.getProjection().fromScreenLocation(p);

		// 利用经纬度信息和布局信息生成一个InfoWindow
		fragment.infoWindow = new InfoWindow(ll, llInfo, new ChargePileInfoWindowClickListener(this));
		fragment.baiduMap.showInfoWindow(fragment.infoWindow);

		// Returning true marks the tap as consumed by this listener.
		return true;
	}
}
