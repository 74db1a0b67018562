/*
 * Binds the layouts and arrow images of BuyCarEasyActivity, and attaches click listeners to the
 * three tappable rows: evinsure_layout, searchdlr_layout and greenfinaclecross_layout. The
 * description strings name the activity methods showEvInsureLayout, showDlrs and
 * showGreenFinacleCrossLayout. A missing id makes findRequiredView throw, so the layout must
 * contain all seven ids.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class BuyCarEasyActivity$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.BuyCarEasyActivity target, Object source) {
    View view;
    // The shared view local carries each clickable row from its lookup to both its field and its
    // listener, and the next clickable row then overwrites it.
    view = finder.findRequiredView(source, R.id.evinsure_layout, "field 'evinsure_layout' and method 'showEvInsureLayout'");
    target.evinsure_layout = (RelativeLayout) view;
    view.setOnClickListener(new BuyCarEasyEvInsureClickListener(target));
    target.greenfinaclecross_img = (ImageView) finder.findRequiredView(source, R.id.greenfinaclecross_img, "field 'greenfinaclecross_img'");
    target.evinsuredes_img = (ImageView) finder.findRequiredView(source, R.id.evinsuredes_img, "field 'evinsuredes_img'");
    target.greenfinaclecrossdes_layout = (RelativeLayout) finder.findRequiredView(source, R.id.greenfinaclecrossdes_layout, "field 'greenfinaclecrossdes_layout'");
    view = finder.findRequiredView(source, R.id.searchdlr_layout, "field 'searchdlr_layout' and method 'showDlrs'");
    target.searchdlr_layout = (RelativeLayout) view;
    view.setOnClickListener(new BuyCarEasySearchDlrClickListener(target));
    view = finder.findRequiredView(source, R.id.greenfinaclecross_layout, "field 'greenfinaclecross_layout' and method 'showGreenFinacleCrossLayout'");
    target.greenfinaclecross_layout = (RelativeLayout) view;
    view.setOnClickListener(new BuyCarEasyGreenFinacleCrossClickListener(target));
    target.evinsuredes_layout = (RelativeLayout) finder.findRequiredView(source, R.id.evinsuredes_layout, "field 'evinsuredes_layout'");
  }

  /**
   * Sets every bound field back to null, so the activity holds no views, and inject must run again
   * before any of them is used.
   */
  public static void reset(com.eltario.venuciaapp.ui.BuyCarEasyActivity target) {
    target.evinsure_layout = null;
    target.greenfinaclecross_img = null;
    target.evinsuredes_img = null;
    target.greenfinaclecrossdes_layout = null;
    target.searchdlr_layout = null;
    target.greenfinaclecross_layout = null;
    target.evinsuredes_layout = null;
  }
}
