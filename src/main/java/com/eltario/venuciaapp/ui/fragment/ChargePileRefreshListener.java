/*
 * Handles pull gestures on the charge-pile list. Each gesture stamps the loading header with the
 * current date and time, then asks the owning fragment to search again using its search box text
 * and its stored province and city.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

// 下拉、上拉刷新操作监听器
final class ChargePileRefreshListener implements PullToRefreshBase.OnRefreshListener2 {

    final OfficialChargePileSearchFragment fragment;

    ChargePileRefreshListener(OfficialChargePileSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The label shows time, date and year with names abbreviated; it is set before the search
        // is called, so it records when this refresh was triggered.
        String label = DateUtils.formatDateTime(this.fragment.app.getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        // Pull-down passes 0 as the first argument; pull-up below passes 1, and the other
        // arguments are the same.
        this.fragment.searchChargePiles(0, this.fragment.search_condition_et.getText().toString(), this.fragment.provinceName, this.fragment.cityName);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        String label = DateUtils.formatDateTime(this.fragment.app.getApplicationContext(),
                System.currentTimeMillis(), DateUtils.FORMAT_SHOW_TIME
                        | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_YEAR
                        | DateUtils.FORMAT_ABBREV_ALL);
        // Update the LastUpdatedLabel
        refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
        this.fragment.searchChargePiles(1, this.fragment.search_condition_et.getText().toString(), this.fragment.provinceName, this.fragment.cityName);
    }
}
