/*
 * Binds the care-booking form. The booking-time text, the save button and the dealer-search button
 * each get a listener object built around the fragment. The other form widgets are only stored so
 * that the fragment can fill and read them. reset nulls all ten fields.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class CareBookingFragment$$ViewInjector {
  public static void inject(Finder finder, final CareBookingFragment target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.bookingtime, "field 'bookingtime' and method 'showBookingTime'");
    target.bookingtime = (TextView) view;
    // Tapping the booking-time text is what opens the time picker; the field itself is used only
    // for display.
    view.setOnClickListener(
      new CareBookingTimeClickListener(target
          )
    );
    target.dlr_code_tv = (TextView) finder.findRequiredView(source, R.id.dlr_code_tv, "field 'dlr_code_tv'");
    target.connenttel = (EditText) finder.findRequiredView(source, R.id.connenttel, "field 'connenttel'");
    target.caremileage = (Spinner) finder.findRequiredView(source, R.id.caremileage, "field 'caremileage'");
    target.dlrname = (TextView) finder.findRequiredView(source, R.id.dlrname, "field 'dlrname'");
    // The remark field is bound from the id mark, not from an id named after the field.
    target.etRemark = (EditText) finder.findRequiredView(source, R.id.mark, "field 'etRemark'");
    target.user_name = (TextView) finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    view = finder.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'saveCareBooking'");
    target.save_btn = (Button) view;
    // The save listener leads to the fragment's validation and submit path.
    view.setOnClickListener(
      new CareBookingSaveClickListener(target
          )
    );
    view = finder.findRequiredView(source, R.id.searchdlr_btn, "field 'searchdlr_btn' and method 'showDlrActivity'");
    target.searchdlr_btn = (Button) view;
    // The dealer-search listener holds the fragment so the search result comes back to it.
    view.setOnClickListener(
      new CareBookingDealerClickListener(target
          )
    );
    target.carno = (EditText) finder.findRequiredView(source, R.id.carno, "field 'carno'");
  }

  /**
   * Clears every reference inject filled; handlers used after this would hit null.
   */
  public static void reset(CareBookingFragment target) {
    target.bookingtime = null;
    target.dlr_code_tv = null;
    target.connenttel = null;
    target.caremileage = null;
    target.dlrname = null;
    target.etRemark = null;
    target.user_name = null;
    target.save_btn = null;
    target.searchdlr_btn = null;
    target.carno = null;
  }
}
