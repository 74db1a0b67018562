/*
 * Builds and shows an info window with the dealer's name, address and phone whenever a map marker
 * is tapped, placed slightly off the marker. The window gets its own click handler that hides it
 * again.
 */
package com.eltario.venuciaapp.ui;

import android.graphics.Point;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.eltario.venuciaapp.R;

final class DlrMarkerClickListener
  implements BaiduMap.OnMarkerClickListener
{
  final DlrShowInMapActivity activity;

  DlrMarkerClickListener(DlrShowInMapActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final boolean onMarkerClick(Marker marker)
  {
    LinearLayout layout = (LinearLayout)this.activity.getLayoutInflater().inflate(R.layout.dlr_baidumap_tag, null);
    ((TextView)layout.findViewById(R.id.tv_dlr_name)).setText(activity.name);
    ((TextView)layout.findViewById(R.id.tv_dlr_addr)).setText(activity.address);
    ((TextView)layout.findViewById(R.id.tv_dlr_tel)).setText(activity.phone);
    LatLng position = marker.getPosition();
    Point point = this.activity.baiduMap.getProjection().toScreenLocation(position);
    // Shifts the anchor 47 px up and 10 px right in screen space, e.g. a marker drawn at (200,
    // 300) anchors the window at (210, 253), which is then mapped back to a coordinate.
    point.y -= 47;
    point.x += 10;
    LatLng infoPosition = this.activity.baiduMap.getProjection().fromScreenLocation(point);
    this.activity.infoWindow = new InfoWindow(layout, infoPosition, new DlrInfoWindowClickListener(this));
    this.activity.baiduMap.showInfoWindow(this.activity.infoWindow);
    // Returning true marks the tap as handled by this listener.
    return true;
  }
}
