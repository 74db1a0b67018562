/*
 * Binds MyAccountFragment's view fields from a source view, attaches click listeners to four of
 * them, and can clear those fields again. inject must run before the fragment touches any of the
 * seventeen fields. reset nulls exactly the same seventeen, so the two lists must change together
 * when a field is added or removed.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.eltario.venuciaapp.R;

/**
 * Holds only static methods, so no instance is ever created.
 */
public class MyAccountFragment$$ViewInjector
{
  /**
   * Each findRequiredView call looks up the view by its resource id inside source. Under
   * ButterKnife, a missing id fails at once with an error that quotes the description string, such
   * as "field 'vin'", instead of leaving the field null. The cast sets the widget type, so a
   * layout that changes a widget's class fails here with a ClassCastException.
   */
  public static void inject(ButterKnife.Finder finder, final com.eltario.venuciaapp.ui.fragment.MyAccountFragment target, Object source)
  {
    target.vin = ((android.widget.TextView)finder.findRequiredView(source, R.id.vin, "field 'vin'"));
    // For the four clickable views, the found View is kept in a local so one object both fills the
    // field and gets its listener. The description names the field and the click method for the
    // error message.
    View localView1=finder.findRequiredView(source,R.id.connecttel_layout,"field 'connecttel_layout' and method 'updateConnecttel'");
    target.connecttel_layout = ((android.widget.RelativeLayout) localView1);
    // The listener is built with target, so it keeps a reference to the fragment for as long as
    // the view holds it.
    localView1.setOnClickListener(new AccountPhoneClickListener(target));
    target.membercardmoney = ((android.widget.TextView)finder.findRequiredView(source, R.id.membercardmoney, "field 'membercardmoney'"));
    target.addr = ((android.widget.TextView)finder.findRequiredView(source, R.id.addr, "field 'addr'"));
    View localView2=finder.findRequiredView(source,R.id.membertotalpoints_layout,"field 'membertotalpoints_layout' and method 'showMemberTotalPoints'");
    target.membertotalpoints_layout = ((android.widget.RelativeLayout) localView2);
    localView2.setOnClickListener(new AccountPointsClickListener(target));
    target.membertotalpoints = ((android.widget.TextView)finder.findRequiredView(source, R.id.membertotalpoints, "field 'membertotalpoints'"));
    View localView3=finder.findRequiredView(source,R.id.takepic_img,"field 'takepic_img' and method 'showImagePickUp'");
    target.takepic_img = ((android.widget.ImageView) localView3);
    localView3.setOnClickListener(new AccountAvatarClickListener(target));
    View localView4=finder.findRequiredView(source,R.id.email_layout,"field 'email_layout' and method 'updateEmail'");
    target.email_layout = ((android.widget.RelativeLayout) localView4);
    localView4.setOnClickListener(new AccountEmailClickListener(target));
    target.customer_name = ((android.widget.TextView)finder.findRequiredView(source, R.id.customer_name, "field 'customer_name'"));
    target.email = ((android.widget.TextView)finder.findRequiredView(source, R.id.email, "field 'email'"));
    target.connecttel = ((android.widget.TextView)finder.findRequiredView(source, R.id.connecttel, "field 'connecttel'"));
    target.cartype = ((android.widget.TextView)finder.findRequiredView(source, R.id.cartype, "field 'cartype'"));
    target.membercardclass = ((android.widget.TextView)finder.findRequiredView(source, R.id.membercardclass, "field 'membercardclass'"));
    target.member_layout = ((android.widget.LinearLayout)finder.findRequiredView(source, R.id.member_layout, "field 'member_layout'"));
    target.membercardno = ((android.widget.TextView)finder.findRequiredView(source, R.id.membercardno, "field 'membercardno'"));
    target.sex = ((android.widget.TextView)finder.findRequiredView(source, R.id.sex, "field 'sex'"));
    target.carno = ((android.widget.TextView)finder.findRequiredView(source, R.id.carno, "field 'carno'"));
  }
  
  /**
   * Nulls every field that inject assigned, so the fragment stops holding the views. The click
   * listeners set in inject stay attached to the views themselves.
   */
  public static void reset(com.eltario.venuciaapp.ui.fragment.MyAccountFragment target) {
    target.vin = null;
    target.connecttel_layout = null;
    target.membercardmoney = null;
    target.addr = null;
    target.membertotalpoints_layout = null;
    target.membertotalpoints = null;
    target.takepic_img = null;
    target.email_layout = null;
    target.customer_name = null;
    target.email = null;
    target.connecttel = null;
    target.cartype = null;
    target.membercardclass = null;
    target.member_layout = null;
    target.membercardno = null;
    target.sex = null;
    target.carno = null;
  }
}
