/*
 * Closes the charge-pile info window when it is tapped. It reaches the map through the marker
 * listener that created it and that listener's fragment.
 */
package com.eltario.venuciaapp.ui.fragment;

import com.baidu.mapapi.map.InfoWindow;

final class ChargePileInfoWindowClickListener implements InfoWindow.OnInfoWindowClickListener
{
	final ChargePileMarkerClickListener markerListener;
	ChargePileInfoWindowClickListener(ChargePileMarkerClickListener markerListener)
	{
		this.markerListener = markerListener;
	}
	@Override
	public final void onInfoWindowClick()
	{
		markerListener.fragment.baiduMap.hideInfoWindow();
	}
}
