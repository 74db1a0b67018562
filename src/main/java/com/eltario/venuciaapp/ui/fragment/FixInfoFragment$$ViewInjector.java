/*
 * Binds the pull-to-refresh list from the source into the fragment's pulltorefresh_list field,
 * failing if the id is absent. reset sets that field back to null.
 */
package com.eltario.venuciaapp.ui.fragment;

import butterknife.ButterKnife.Finder;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;

public class FixInfoFragment$$ViewInjector
{
	public static void inject(Finder finder, final com.eltario.venuciaapp.ui.fragment.FixInfoFragment target, Object source)
	{
		target.pulltorefresh_list = (PullToRefreshListView)finder.findRequiredView(source, R.id.pulltorefresh_list, "field 'pulltorefresh_list'");
	}

	public static void reset(com.eltario.venuciaapp.ui.fragment.FixInfoFragment target)
	{
		target.pulltorefresh_list = null;
	}
}
