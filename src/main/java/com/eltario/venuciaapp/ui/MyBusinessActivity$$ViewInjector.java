/*
 * Binds the five entry rows of MyBusinessActivity's layout to its fields and attaches a click
 * listener built around the activity to each row. reset clears the same fields. inject must run
 * after the layout is set, since every view is looked up in source and every lookup is required.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

public class MyBusinessActivity$$ViewInjector {
  public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.MyBusinessActivity target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes this description when the id is missing
    // from the layout. Removing a row from activity_mybusiness therefore breaks inject instead of
    // leaving a null field.
    view = finder.findRequiredView(source, R.id.fixhistory_info_layout, "field 'fixhistory_info_layout' and method 'showFixHistory'");
    target.fixhistory_info_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new MyBusinessFixHistoryClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.fixprogress_info_layout, "field 'fixprogress_info_layout' and method 'showFixProgress'");
    target.fixprogress_info_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new MyBusinessFixProgressClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.carinsurance_layout, "field 'carinsurance_layout' and method 'showCarinsurance'");
    target.carinsurance_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new MyBusinessInsureInfoClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.carefixbooking_info_layout, "field 'carefixbooking_info_layout' and method 'showCareFixBookingInfo'");
    target.carefixbooking_info_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new MyBusinessCareFixClickListener(target)
    );
    view = finder.findRequiredView(source, R.id.complainprogress_info_layout, "field 'complainprogress_info_layout' and method 'showComplainProgress'");
    target.complainprogress_info_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new MyBusinessComplainClickListener(target)
    );
  }

  /**
   * Nulls each bound field so the activity no longer holds the views; the listeners already
   * attached stay on the views.
   */
  public static void reset(com.eltario.venuciaapp.ui.MyBusinessActivity target) {
    target.fixhistory_info_layout = null;
    target.fixprogress_info_layout = null;
    target.carinsurance_layout = null;
    target.carefixbooking_info_layout = null;
    target.complainprogress_info_layout = null;
  }
}
