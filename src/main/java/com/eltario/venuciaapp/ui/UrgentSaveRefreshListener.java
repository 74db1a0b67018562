/*
 * Pull-to-refresh listener for the urgent-save list. Each pull stamps the current time as the
 * last-updated label, removes the list header and starts a new InsurerListTask with the activity's
 * list, header, footer, adapter, data list and contact views.
 */
package com.eltario.venuciaapp.ui;

import android.text.format.DateUtils;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.eltario.venuciaapp.task.InsurerListTask;

final class UrgentSaveRefreshListener implements PullToRefreshBase.OnRefreshListener {
	
	final UrgentSaveActivity activity;
	
	UrgentSaveRefreshListener(UrgentSaveActivity urgentSaveActivity){
		activity = urgentSaveActivity;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// 下拉刷新后显示刷新数据的时间
		String label = DateUtils.formatDateTime(activity.getApplicationContext(),System.currentTimeMillis(),
				DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_SHOW_DATE| DateUtils.FORMAT_ABBREV_ALL);
		// The label uses an abbreviated date with year and time, formatted for the application
		// context's locale.
		refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
		// 去除HeaderView
		activity.mPullRefreshListView.getRefreshableView().removeHeaderView(activity.headerView);
		// 开始异步加载数据
		activity.executeTask(new InsurerListTask(activity, activity.application,activity.mPullRefreshListView,activity.headerView, activity.footerView, activity.adapter, activity.dataList, activity.dlrLayout, activity.dlrName, activity.dlrTel,activity.eightZeroName, activity.eightZeroTel, true));

	}
	
	

}
