/*
 * Looks up the share screen's five views in the given source, stores them in a
 * GreenMileageShareActivity and routes the three share buttons to its share methods. reset later
 * clears the same fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class GreenMileageShareActivity$$ViewInjector {
  /**
   * findRequiredView throws if an id is missing from the layout. The description string names the
   * field and method in that error, so inject must run after the layout is set.
   */
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.GreenMileageShareActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_pengyouquan_share, "field 'btn_pengyouquan_share' and method 'pengyouquanShare'");
    target.btn_pengyouquan_share = (ImageButton) view;
    // ButterKnife's debouncing listener drops repeated clicks that come in before the first one is
    // handled. The clicked view argument is ignored, and the click goes straight to the activity's
    // method.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.pengyouquanShare();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_weibo_share, "field 'btn_weibo_share' and method 'weiboShare'");
    target.btn_weibo_share = (ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.weiboShare();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_qq_share, "field 'btn_qq_share' and method 'qqShare'");
    target.btn_qq_share = (ImageButton) view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.qqShare();
        }
      });
    // The medal image and message text only get fields, no listeners.
    view = finder.findRequiredView(source, R.id.icon_sharemedal, "field 'icon_sharemedal'");
    target.icon_sharemedal = (ImageView) view;
    view = finder.findRequiredView(source, R.id.sharemsg, "field 'sharemsg'");
    target.sharemsg = (TextView) view;
  }

  /**
   * Only the fields are nulled. The click listeners set by inject stay attached to the views.
   */
  public static void reset(com.eltario.venuciaapp.ui.GreenMileageShareActivity target) {
    target.btn_pengyouquan_share = null;
    target.btn_weibo_share = null;
    target.btn_qq_share = null;
    target.icon_sharemedal = null;
    target.sharemsg = null;
  }
}
