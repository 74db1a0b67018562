package com.eltario.venuciaapp.ui.fragment;

import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;

public class CareInfoFragment$$ViewInjector {
  public static void inject(Finder finder, final CareInfoFragment target, Object source) {
    // Only the list is bound here. onActivityCreated looks it up again through findViewById.
    target.pulltorefresh_list = (PullToRefreshListView) finder.findRequiredView(source, R.id.pulltorefresh_list, "field 'pulltorefresh_list'");
  }

  public static void reset(CareInfoFragment target) {
    target.pulltorefresh_list = null;
  }
}
