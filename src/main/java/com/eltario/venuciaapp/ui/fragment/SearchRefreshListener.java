/*
 * Handles both pull gestures on the charge-pile search list. Each pull sets the current date and
 * time as the last-updated label and then calls searchChargePiles again with the fragment's search
 * text, province and city. A pull down passes 0 as the first argument and a pull up passes 1, so
 * both gestures read the same fragment fields at the moment they fire.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;

final class SearchRefreshListener implements PullToRefreshBase.OnRefreshListener2 {
	final FriendShareChargePileSearchFragment fragment;
	SearchRefreshListener(FriendShareChargePileSearchFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public final void onPullDownToRefresh(PullToRefreshBase refreshView) {
		// The combined flags format the current moment as an abbreviated date with its year and
		// time.
		String label = DateUtils
				.formatDateTime(fragment.app.getApplicationContext(), System
								.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_YEAR
								| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// 0 marks the pull-down case, and the search text is read fresh from the input field.
		this.fragment.searchChargePiles(0,fragment.search_condition_et.getText().toString(), fragment.province, fragment.city);
	}

	@Override
	public final void onPullUpToRefresh(PullToRefreshBase refreshView) {
		// This builds the same label as the pull-down handler, using the same flags.
		String label = DateUtils
				.formatDateTime(fragment.app.getApplicationContext(), System
								.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_YEAR
								| DateUtils.FORMAT_ABBREV_ALL);
		// Update the LastUpdatedLabel
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// 1 marks the pull-up case, and the filters are otherwise identical to the pull-down
		// search.
		this.fragment.searchChargePiles(1,fragment.search_condition_et.getText().toString(), fragment.province, fragment.city);
	}
}
