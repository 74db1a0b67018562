/*
 * Handles pull-to-refresh on the member points list. Each pull stamps the loading layout with the
 * current date and time and drops the list's header view. It then hands a new VirtualPointTask the
 * list, header, footer, adapter and items through the activity's executeTask.
 */
package com.eltario.venuciaapp.ui;

import android.text.format.DateUtils;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.task.VirtualPointTask;

final class MemberPointsRefreshListener  implements
        PullToRefreshBase.OnRefreshListener<ListView>
{
    final MemberPointsInfoActivity activity;
    
    MemberPointsRefreshListener(MemberPointsInfoActivity pointsInfoActivity)
    {
        activity = pointsInfoActivity;
    }
    /**
     * The label is formatted with the application context; FORMAT_ABBREV_ALL shortens month and
     * weekday names.
     */
    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView)
    {
        // 刷新时间
        String label = DateUtils.formatDateTime(VenuciaApplication.getAppContext(),
                System.currentTimeMillis(),
                DateUtils.FORMAT_SHOW_TIME | DateUtils.FORMAT_SHOW_DATE
                        | DateUtils.FORMAT_SHOW_YEAR | DateUtils.FORMAT_ABBREV_ALL);
        // 设置最后更新时间的文本显示
        ILoadingLayout loadingLayoutProxy = refreshView.getLoadingLayoutProxy();
        loadingLayoutProxy.setLastUpdatedLabel(label);
        // 移除列表头部视图
        activity.mPullRefreshListView.getRefreshableView()
                .removeHeaderView(activity.headerView);
        // 加载数据
        activity.executeTask(new VirtualPointTask(activity, activity.application, activity.mPullRefreshListView,
                activity.headerView, activity.footerView, activity.adapter, activity.items));
    }
}
