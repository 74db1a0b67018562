/*
 * Serves both pull gestures on the fix info list. Each writes the current time into the
 * last-updated label of the loading layout, then calls the fragment's loadData, with 0 for a
 * pull-down and 1 for a pull-up.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class FixInfoRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
    final FixInfoFragment fragment;

    FixInfoRefreshListener(FixInfoFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPullDownToRefresh(PullToRefreshBase pulltorefreshbase) {
        // The combined flags show date, time and year, with short month and weekday names, in the
        // device's locale.
        String s = DateUtils.formatDateTime(fragment.app.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(s);
        fragment.loadData(0);
    }

    @Override
    public final void onPullUpToRefresh(PullToRefreshBase pulltorefreshbase) {
        String s = DateUtils.formatDateTime(fragment.app.getApplicationContext(), System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
        pulltorefreshbase.getLoadingLayoutProxy().setLastUpdatedLabel(s);
        fragment.loadData(1);
    }
}
