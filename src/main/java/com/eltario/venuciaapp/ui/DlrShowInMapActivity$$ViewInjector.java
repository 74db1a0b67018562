/*
 * Assigns the required map view with id bmapView to the mMapView field of a DlrShowInMapActivity,
 * and reset clears that field again.
 */
package com.eltario.venuciaapp.ui;

import butterknife.ButterKnife.Finder;

import com.baidu.mapapi.map.MapView;
import com.eltario.venuciaapp.R;

public class DlrShowInMapActivity$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.DlrShowInMapActivity target, Object source) {
    target.mMapView = (MapView) finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
  }

  public static void reset(com.eltario.venuciaapp.ui.DlrShowInMapActivity target) {
    target.mMapView = null;
  }
}
