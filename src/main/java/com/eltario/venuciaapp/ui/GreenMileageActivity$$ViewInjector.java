/*
 * Binds the two controls of the recording screen and wires their taps. button_one's debounced
 * click runs toggleRecording and button_two_layout's runs openCalculator. reset nulls both fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.ButterKnife.Finder;
import butterknife.internal.DebouncingOnClickListener;

import com.eltario.venuciaapp.R;

public class GreenMileageActivity$$ViewInjector {
  public static void inject(Finder finder, final GreenMileageActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.button_one, "field 'button_one' and method 'showGreenMileageCaluteOne'");
    target.button_one = (Button) view;
    // The listener captures the final target, so each tap calls the activity that was bound, for
    // as long as the view keeps the listener.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.toggleRecording();
        }
      });
    view = finder.findRequiredView(source, R.id.button_two_layout, "field 'button_two_layout' and method 'showGreenMileageCaluteTwo'");
    target.button_two_layout = (LinearLayout) view;
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.openCalculator();
        }
      });
  }

  public static void reset(GreenMileageActivity target) {
    target.button_one = null;
    target.button_two_layout = null;
  }
}
