/*
 * Binds the repair-booking form's views from a layout source into the fragment's fields and
 * attaches click listeners to three of them: the dealer search button, the save button and the
 * booking-time view. reset nulls the same nine fields so the fragment keeps no view references
 * once its view is gone.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class FixBookingFragment$$ViewInjector
{
	/**
	 * Every lookup goes through findRequiredView, which fails with the given description when the
	 * id is missing, so each id here must exist in the layout passed as source. The shared view
	 * local lets one found view serve both the field cast and setOnClickListener.
	 */
	public static void inject(Finder finder, final com.eltario.venuciaapp.ui.fragment.FixBookingFragment target, Object source)
	{
		View view;
		view = finder.findRequiredView(source, R.id.searchdlr_btn, "field 'searchdlr_btn' and method 'showDlrActivity'");
		target.searchdlr_btn = (Button)view;
		view.setOnClickListener(new FixBookingDealerClickListener(target));
		target.dlr_code_tv = (TextView)finder.findRequiredView(source, R.id.dlr_code_tv, "field 'dlr_code_tv'");
		target.connenttel = (EditText)finder.findRequiredView(source, R.id.connenttel, "field 'connenttel'");
		view = finder.findRequiredView(source, R.id.save_btn, "field 'save_btn' and method 'saveCareBooking'");
		target.save_btn = (Button)view;
		view.setOnClickListener(new FixBookingSaveClickListener(target));
		target.carno = (EditText)finder.findRequiredView(source, R.id.carno, "field 'carno'");
		view = finder.findRequiredView(source, R.id.bookingtime, "field 'bookingtime' and method 'showBookingTime'");
		target.bookingtime = (TextView)view;
		view.setOnClickListener(new FixBookingTimeClickListener(target));
		target.dlrname = (TextView)finder.findRequiredView(source, R.id.dlrname, "field 'dlrname'");
		target.problemdes = (EditText)finder.findRequiredView(source, R.id.problemdes, "field 'problemdes'");
		target.user_name = (TextView)finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
	}

	public static void reset(com.eltario.venuciaapp.ui.fragment.FixBookingFragment target)
	{
		target.searchdlr_btn = null;
		target.dlr_code_tv = null;
		target.connenttel = null;
		target.save_btn = null;
		target.carno = null;
		target.bookingtime = null;
		target.dlrname = null;
		target.problemdes = null;
		target.user_name = null;
	}
}
