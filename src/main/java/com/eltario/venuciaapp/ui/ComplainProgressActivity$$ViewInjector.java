/*
 * Binds the progress screen's views to the fields of a ComplainProgressActivity and later drops
 * those references. inject looks up each view by resource id through the ButterKnife finder, casts
 * it to the field's type and assigns it. The spinner also gets an item-selected listener that
 * forwards to compensateNoSelected. reset nulls the same thirteen fields that inject set.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class ComplainProgressActivity$$ViewInjector {
  /**
   * Every lookup is required. The message string names the field, and the method where there is
   * one, so a missing id is reported against them. The target is final because the anonymous
   * listener captures it.
   */
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.ComplainProgressActivity target, Object source) {
    target.third_tv = (TextView) finder.findRequiredView(source, R.id.third_tv, "field 'third_tv'");
    target.user_name = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    View view;
    // One lookup serves both the field and the listener, so the view is held in a local before the
    // cast.
    view = finder.findRequiredView(source, R.id.compensate_no_spinner, "field 'compensate_no_spinner' and method 'compensateNoSelected'");
    target.compensate_no_spinner = (Spinner) view;
    ((AdapterView<?>) view).setOnItemSelectedListener(
      new AdapterView.OnItemSelectedListener() {
        @Override public void onItemSelected(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          // The position, row view and id are not passed on, because compensateNoSelected takes no
          // arguments.
          target.compensateNoSelected();
        }

        // Clearing the selection does nothing.
        @Override public void onNothingSelected(
          AdapterView<?> p0
        ) {
        }
      });
    target.first_tv = (TextView) finder.findRequiredView(source, R.id.first_tv, "field 'first_tv'");
    target.assessed_date = (TextView) finder.findRequiredView(source, R.id.assessed_date, "field 'assessed_date'");
    target.submitted_date = (TextView) finder.findRequiredView(source, R.id.submitted_date, "field 'submitted_date'");
    target.returned_date = (TextView) finder.findRequiredView(source, R.id.returned_date, "field 'returned_date'");
    target.carno = (TextView) finder.findRequiredView(source, R.id.carno, "field 'carno'");
    target.second_icon = (ImageView) finder.findRequiredView(source, R.id.second_icon, "field 'second_icon'");
    target.currentstatus = (TextView) finder.findRequiredView(source, R.id.currentstatus, "field 'currentstatus'");
    target.first_icon = (ImageView) finder.findRequiredView(source, R.id.first_icon, "field 'first_icon'");
    target.third_icon = (ImageView) finder.findRequiredView(source, R.id.third_icon, "field 'third_icon'");
    target.second_tv = (TextView) finder.findRequiredView(source, R.id.second_tv, "field 'second_tv'");
  }

  /**
   * Once this runs, the activity no longer holds its views. The spinner keeps its listener.
   */
  public static void reset(com.eltario.venuciaapp.ui.ComplainProgressActivity target) {
    target.third_tv = null;
    target.user_name = null;
    target.compensate_no_spinner = null;
    target.first_tv = null;
    target.assessed_date = null;
    target.submitted_date = null;
    target.returned_date = null;
    target.carno = null;
    target.second_icon = null;
    target.currentstatus = null;
    target.first_icon = null;
    target.third_icon = null;
    target.second_tv = null;
  }
}
