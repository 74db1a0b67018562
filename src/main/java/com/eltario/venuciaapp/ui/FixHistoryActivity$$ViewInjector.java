/*
 * Assigns the pull-to-refresh list with id fixhistory_list to the fixhistory_list field of a
 * FixHistoryActivity and clears it in reset.
 */
package com.eltario.venuciaapp.ui;

import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;

public class FixHistoryActivity$$ViewInjector {
  public static void inject(Finder finder, final com.eltario.venuciaapp.ui.FixHistoryActivity target, Object source) {
    target.fixhistory_list = (PullToRefreshListView) finder.findRequiredView(source, R.id.fixhistory_list, "field 'fixhistory_list'");
  }

  public static void reset(com.eltario.venuciaapp.ui.FixHistoryActivity target) {
    target.fixhistory_list = null;
  }
}
