/*
 * Binds the care and fix tab TextViews and gives each a click listener; the description strings
 * name clickCareTextView and clickFixTextView in the activity. reset sets both fields back to
 * null.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class CareFixBookingActivity$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.CareFixBookingActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.care_tv, "field 'care_tv' and method 'clickCareTextView'");
    target.care_tv = (TextView) view;
    view.setOnClickListener(new CareFixBookingCareClickListener(target));
    view = finder.findRequiredView(source, R.id.fix_tv, "field 'fix_tv' and method 'clickFixTextView'");
    target.fix_tv = (TextView) view;
    view.setOnClickListener(new CareFixBookingFixClickListener(target));
  }

  public static void reset(com.eltario.venuciaapp.ui.CareFixBookingActivity target) {
    target.care_tv = null;
    target.fix_tv = null;
  }
}
