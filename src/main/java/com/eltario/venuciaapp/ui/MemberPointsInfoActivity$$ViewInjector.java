/*
 * Looks up the pull-to-refresh points list in the given source and stores it in a
 * MemberPointsInfoActivity. reset nulls that field again.
 */
package com.eltario.venuciaapp.ui;

import android.view.View;

import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;

public class MemberPointsInfoActivity$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.MemberPointsInfoActivity target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.memberpoints_pulltorefresh_list, "field 'mPullRefreshListView'");
    target.mPullRefreshListView = (PullToRefreshListView) view;
  }

  public static void reset(com.eltario.venuciaapp.ui.MemberPointsInfoActivity target) {
    target.mPullRefreshListView = null;
  }
}
