/*
 * Binds the emergency rescue screen's pull-to-refresh list to its field, failing with the given
 * description if the id is absent; reset nulls the field.
 */
package com.eltario.venuciaapp.ui;

import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;

public class UrgentSaveActivity$$ViewInjector
{
  public static void inject(Finder finder, UrgentSaveActivity activity, Object source)
  {
    activity.mPullRefreshListView = ((PullToRefreshListView)finder.findRequiredView(source, R.id.urgentsave_pulltorefresh_list, "field 'mPullRefreshListView'"));
  }

  public static void reset(UrgentSaveActivity activity)
  {
    activity.mPullRefreshListView = null;
  }
}
