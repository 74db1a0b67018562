/*
 * Binds the date label and the time-slot grid of a DlrBookingTimeActivity. A click on the label
 * calls showDatePicker, and a click on a grid cell passes that cell's view to gridPickUp. reset
 * nulls both fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class DlrBookingTimeActivity$$ViewInjector {
  /**
   * Both views are required. Each is cast to its field type and then given its listener.
   */
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.DlrBookingTimeActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.datepicker, "field 'datepicker' and method 'showDatePicker'");
    target.datepicker = (TextView) view;
    view.setOnClickListener(
      new View.OnClickListener() {
        @Override public void onClick(
          View p0
        ) {
          target.showDatePicker();
        }
      });
    view = finder.findRequiredView(source, R.id.workspace_grid, "field 'workspace_grid' and method 'gridPickUp'");
    target.workspace_grid = (GridView) view;
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // Only the clicked row view is passed on, since gridPickUp reads the slot's tag and text
          // from it.
          target.gridPickUp(p1);
        }
      });
  }

  public static void reset(com.eltario.venuciaapp.ui.DlrBookingTimeActivity target) {
    target.datepicker = null;
    target.workspace_grid = null;
  }
}
