/*
 * Looks up the guide screen's pager and page indicator in the given source and stores them in a
 * GuideActivity. reset nulls both fields again.
 */
package com.eltario.venuciaapp.ui;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife.Finder;

import com.eltario.venuciaapp.R;
import com.viewpagerindicator.CirclePageIndicator;

public class GuideActivity$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.GuideActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the layout.
    view = finder.findRequiredView(source, R.id.guidepager, "field 'mPager'");
    target.mPager = (ViewPager) view;
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = (CirclePageIndicator) view;
  }

  /**
   * Only the fields are cleared. The views themselves are untouched.
   */
  public static void reset(com.eltario.venuciaapp.ui.GuideActivity target) {
    target.mPager = null;
    target.mIndicator = null;
  }
}
