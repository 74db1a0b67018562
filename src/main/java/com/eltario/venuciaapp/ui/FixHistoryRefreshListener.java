/*
 * Pull-to-refresh handler for the repair history list: both directions stamp the header with the
 * current date and time, then ask the activity to load a page.
 */
package com.eltario.venuciaapp.ui;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FixHistoryRefreshListener
  implements PullToRefreshBase.OnRefreshListener2
{
  final FixHistoryActivity activity;

  FixHistoryRefreshListener(FixHistoryActivity activity)
  {
    this.activity = activity;
  }

  @Override
  public final void onPullDownToRefresh(PullToRefreshBase refreshView)
  {
    // The label shows year, date and time in abbreviated form, formatted with the application
    // context.
    String label = DateUtils.formatDateTime(activity.application.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    // Pulling down passes 0 to loadPage; pulling up passes 1.
    activity.loadPage(0);
  }

  @Override
  public final void onPullUpToRefresh(PullToRefreshBase refreshView)
  {
    String label = DateUtils.formatDateTime(activity.application.getApplicationContext(), System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
    refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
    activity.loadPage(1);
  }
}
