/*
 * Closes the dealer info window when it is tapped, reaching the map through the marker listener
 * that created this handler.
 */
package com.eltario.venuciaapp.ui;

import com.baidu.mapapi.map.InfoWindow;

final class DlrInfoWindowClickListener
  implements InfoWindow.OnInfoWindowClickListener
{
  final DlrMarkerClickListener markerListener;

  DlrInfoWindowClickListener(DlrMarkerClickListener markerListener)
  {
    this.markerListener = markerListener;
  }

  @Override
  public final void onInfoWindowClick()
  {
      markerListener.activity.baiduMap.hideInfoWindow();
  }
}
