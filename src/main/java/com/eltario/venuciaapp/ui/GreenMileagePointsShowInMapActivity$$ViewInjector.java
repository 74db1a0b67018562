/*
 * Binds the map screen's map view, three result views and share button. share_btn's debounced
 * click calls share on the captured target, and the bmapView id fills mMapView. reset nulls all
 * five fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.eltario.venuciaapp.R;

public class GreenMileagePointsShowInMapActivity$$ViewInjector {
  public static void inject(Finder finder, final GreenMileagePointsShowInMapActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mileage_tv, "field 'mileage_tv'");
    target.mileage_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.share_btn, "field 'share_btn' and method 'shareAction'");
    target.share_btn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.share();
        }
      });
    view = finder.findRequiredView(source, R.id.saving_tv, "field 'saving_tv'");
    target.saving_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.reduction_tv, "field 'reduction_tv'");
    target.reduction_tv = (TextView) view;
    // The activity reads mMapView in onCreate and in each lifecycle callback, so this required
    // lookup must succeed.
    view = finder.findRequiredView(source, R.id.bmapView, "field 'mMapView'");
    target.mMapView = (MapView) view;
  }

  public static void reset(GreenMileagePointsShowInMapActivity target) {
    target.mileage_tv = null;
    target.share_btn = null;
    target.saving_tv = null;
    target.reduction_tv = null;
    target.mMapView = null;
  }
}
