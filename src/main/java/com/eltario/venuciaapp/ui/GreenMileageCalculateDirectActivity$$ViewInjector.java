/*
 * Binds the calculator screen's input field, two result views and two buttons. share_btn's
 * debounced click calls share and calculate_btn's calls calculate, each on the target captured at
 * bind time. reset nulls the five fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.eltario.venuciaapp.R;

public class GreenMileageCalculateDirectActivity$$ViewInjector {
  public static void inject(Finder finder, final GreenMileageCalculateDirectActivity target, Object source) {
    View view;
    // Each findRequiredView call fails with its quoted description when the layout lacks that id,
    // so the layout and the activity's fields must stay in step.
    view = finder.findRequiredView(source, R.id.reduction_tv, "field 'reduction_tv'");
    target.reduction_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.inputcalculatemileage, "field 'inputcalculatemileage'");
    target.inputcalculatemileage = (EditText) view;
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
    view = finder.findRequiredView(source, R.id.calculate_btn, "field 'calculate_btn' and method 'startToCalculate'");
    target.calculate_btn = (Button) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.calculate();
        }
      });
  }

  /**
   * Clears the same five fields inject assigns; the click listeners stay attached to their button
   * views.
   */
  public static void reset(GreenMileageCalculateDirectActivity target) {
    target.reduction_tv = null;
    target.inputcalculatemileage = null;
    target.share_btn = null;
    target.saving_tv = null;
    target.calculate_btn = null;
  }
}
