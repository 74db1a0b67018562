/*
 * Shows rows loaded by BookingListTask in a pull-to-refresh list. onActivityCreated wires the
 * adapter, footer and refresh listener, then loads the first page. setUserVisibleHint loads again
 * when the fragment becomes visible with no rows. The static instance field exposes the last
 * fragment that ran onActivityCreated.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.BookingListTask;
import com.eltario.venuciaapp.ui.adapter.CarFixBookingAdapter;

import java.util.ArrayList;

public class FixInfoFragment extends BaseFragment
{
	private static final String TAG = FixInfoFragment.class.getSimpleName();
	
	public static FixInfoFragment instance = null;
	
	/**
	 * The adapter and every task receive this same list, and since the field is final they must
	 * all work on this one instance.
	 */
	private final ArrayList items = new ArrayList();
	
	private PullToRefreshListView refreshList;
	private ListView listView;
	private View footerView;
	private CarFixBookingAdapter adapter;
	private int pageType;
	
	public static FixInfoFragment getInstance()
	{
		return instance;
	}
	
	@InjectView(R.id.pulltorefresh_list)
	PullToRefreshListView pulltorefresh_list;
	
	public static int pageIndex = 0;

	public final void loadData(int newOrMore)
	{
		// newOrMore is passed through unchanged; onActivityCreated and setUserVisibleHint both
		// pass 0.
		executeTask(new BookingListTask(FixInfoFragment.this, app, refreshList, footerView, adapter, items, newOrMore,pageType));
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		instance = this;
		// pageType has to be set before the adapter and any task are built, since both receive it.
		pageType = 2;
		refreshList = (PullToRefreshListView)findViewById(R.id.pulltorefresh_list);
		adapter = new CarFixBookingAdapter(app,appContext, FixInfoFragment.this, pageType,items);

		listView = refreshList.getRefreshableView();
		listView.setAdapter(adapter);

		footerView = getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null);
		// BOTH enables pulling from the top and the bottom edge of the list.
		refreshList.setMode(Mode.BOTH);
		refreshList.setScrollingWhileRefreshingEnabled(true);
		refreshList.setOnRefreshListener(new FixInfoRefreshListener(FixInfoFragment.this));

		loadData(0);
	}
	
	@Override
	public void setUserVisibleHint(boolean isVisibleToUser)
	{
		if (isVisibleToUser)
		{
			// Reloads the first page only when nothing is loaded, so returning to a filled tab
			// keeps its rows.
			if (items == null || items.size() == 0)
				loadData(0);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.list_layout, container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}
}
