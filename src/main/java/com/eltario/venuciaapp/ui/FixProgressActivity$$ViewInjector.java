/*
 * Binds the progress screen's eleven views. inject looks up each id in the given source through
 * the Finder, casts the result to the widget type the activity field declares, and stores it on
 * the target. reset clears the same eleven fields.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;

public class FixProgressActivity$$ViewInjector {
  /**
   * findRequiredView fails, naming the quoted field, when an id is missing from the layout, so
   * binding stops at the first missing view. A view whose type differs from the field's makes the
   * cast throw.
   */
  public static void inject(Finder finder, final FixProgressActivity target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.predicthandovercartime, "field 'predicthandovercartime'");
    target.predicthandovercartime = (TextView) view;
    view = finder.findRequiredView(source, R.id.fixdlr, "field 'fixdlr'");
    target.fixdlr = (TextView) view;
    view = finder.findRequiredView(source, R.id.second_icon, "field 'second_icon'");
    target.second_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.currentstatus, "field 'currentstatus'");
    target.currentstatus = (TextView) view;
    view = finder.findRequiredView(source, R.id.first_icon, "field 'first_icon'");
    target.first_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.second_tv, "field 'second_tv'");
    target.second_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.carno, "field 'carno'");
    target.carno = (TextView) view;
    view = finder.findRequiredView(source, R.id.third_icon, "field 'third_icon'");
    target.third_icon = (ImageView) view;
    view = finder.findRequiredView(source, R.id.third_tv, "field 'third_tv'");
    target.third_tv = (TextView) view;
    view = finder.findRequiredView(source, R.id.user_name, "field 'user_name'");
    target.user_name = (TextView) view;
    view = finder.findRequiredView(source, R.id.first_tv, "field 'first_tv'");
    target.first_tv = (TextView) view;
  }

  /**
   * Nulls the same fields inject sets, in the same order; after this the activity's view fields
   * must not be used.
   */
  public static void reset(FixProgressActivity target) {
    target.predicthandovercartime = null;
    target.fixdlr = null;
    target.second_icon = null;
    target.currentstatus = null;
    target.first_icon = null;
    target.second_tv = null;
    target.carno = null;
    target.third_icon = null;
    target.third_tv = null;
    target.user_name = null;
    target.first_tv = null;
  }
}
