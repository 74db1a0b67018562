/*
 * Binds the app-center fragment's views from a layout source. inject looks up each required view
 * by id, stores it in the fragment's package-private field and attaches a listener object built
 * around the fragment to six of the layouts. The friend text view is only stored. reset nulls
 * every field that inject sets, so the two are used as a pair around the life of the view tree.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class AppCenterFragment$$ViewInjector {
  /**
   * One view local is reused for every lookup. Each description string names the field and the
   * fragment method a click stands for, and it is the text findRequiredView uses in its error when
   * the id is absent from source.
   */
  public static void inject(Finder finder, final AppCenterFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.charge_station_layout, "field 'charge_station_layout' and method 'showChargePile'");
    target.charge_station_layout = (RelativeLayout) view;
    // The listener is constructed with target so that a click on this layout can reach the
    // fragment instance that owns the field.
    view.setOnClickListener(
      new ChargePileClickListener(target
          )
    );
    view = finder.findRequiredView(source, R.id.care_fix_booking_layout, "field 'care_fix_booking_layout' and method 'showCareFixBooking'");
    target.care_fix_booking_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new CareFixBookingClickListener(target
          )
    );
    view = finder.findRequiredView(source, R.id.urgent_save_layout, "field 'urgent_save_layout' and method 'showUrgentSave'");
    target.urgent_save_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new UrgentSaveClickListener(target
          )
    );
    view = finder.findRequiredView(source, R.id.friendoption_layout, "field 'friendoption_layout' and method 'showFriendOption'");
    target.friendoption_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new FriendOptionClickListener(target
          )
    );
    // The id is spelled greenmileage_layout while the field and description use
    // greenmilage_layout; the field spelling must match the fragment's declaration exactly.
    view = finder.findRequiredView(source, R.id.greenmileage_layout, "field 'greenmilage_layout' and method 'showGreenmileage'");
    target.greenmilage_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new GreenMileageClickListener(target
          )
    );
    view = finder.findRequiredView(source, R.id.charge_station_share_layout, "field 'charge_station_share_layout' and method 'showChargePileShare'");
    target.charge_station_share_layout = (RelativeLayout) view;
    view.setOnClickListener(
      new ChargePileShareClickListener(target
          )
    );
    // The text view gets no listener here; the fragment's onResume passes it to the unread count
    // task.
    target.friend_tv = (TextView) finder.findRequiredView(source, R.id.friend_tv, "field 'friend_tv'");
  }

  /**
   * Clears the same seven references inject filled. Any handler or task that touches these fields
   * after reset sees null.
   */
  public static void reset(AppCenterFragment target) {
    target.charge_station_layout = null;
    target.care_fix_booking_layout = null;
    target.urgent_save_layout = null;
    target.friendoption_layout = null;
    target.greenmilage_layout = null;
    target.charge_station_share_layout = null;
    target.friend_tv = null;
  }
}
