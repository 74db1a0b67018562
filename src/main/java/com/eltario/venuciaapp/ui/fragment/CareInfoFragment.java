/*
 * Shows a pull-to-refresh list of booking records, loaded through BookingListTask into a list that
 * is shared with the adapter. onActivityCreated publishes this fragment in a static field and sets
 * page to 1. It also builds the adapter and footer, enables refresh from both ends and starts the
 * first load. setUserVisibleHint loads again when the fragment becomes visible with an empty list.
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

public class CareInfoFragment extends BaseFragment {
	/**
	 * Assigned in onActivityCreated, so getInstance returns null before the first such call and
	 * the most recently created fragment afterwards.
	 */
	public static CareInfoFragment instance;

	private static final String TAG = CareInfoFragment.class.getSimpleName();

	@InjectView(R.id.pulltorefresh_list)
	PullToRefreshListView pulltorefresh_list;

	public static int currentPage = 0;

	private CarFixBookingAdapter adapter;
	private PullToRefreshListView pullToRefreshListView;
	private ListView listView;
	private View footerView;
	private int page;
	/**
	 * The same list object is given to the adapter and to every task, so rows added by a task show
	 * through the adapter without a new list.
	 */
	private final ArrayList items = new ArrayList();

	public static CareInfoFragment getInstance() {
		return instance;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.list_layout, container, false);
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		instance = this;

		page = 1;

		// Looks the list up again by id, so this field and the injected pulltorefresh_list refer
		// to the same view.
		pullToRefreshListView = ((PullToRefreshListView) findViewById(
				R.id.pulltorefresh_list));
		adapter = new CarFixBookingAdapter(app, appContext, this, page,
				items);
		listView = pullToRefreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		// The footer is inflated without a parent and handed to each task, which decides how to
		// use it.
		footerView = getActivity().getLayoutInflater().inflate(
				R.layout.listview_footer, null);

		// BOTH lets the user pull from the top and from the bottom, each reaching the fragment
		// through the listener object.
		pullToRefreshListView.setMode(Mode.BOTH);
		pullToRefreshListView.setScrollingWhileRefreshingEnabled(true);
		pullToRefreshListView
				.setOnRefreshListener(new CareInfoRefreshListener(this));
		loadData(0);
	}

	@Override
	public void setUserVisibleHint(boolean isVisibleToUser) {
		// Loads only while the list is empty, so returning to a filled page does not fetch it
		// again.
		if (isVisibleToUser && (items == null || items.size() == 0)) {
			loadData(0);
		}
		super.setUserVisibleHint(isVisibleToUser);
	}

	/**
	 * Each call builds a new task from the current page value and the given mode; 0 is the mode
	 * used for the initial and empty-list loads.
	 */
	public final void loadData(int loadMode) {
		executeTask(new BookingListTask(this, app, pullToRefreshListView,
				footerView, adapter, items, loadMode, page));
	}
}
