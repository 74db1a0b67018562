/*
 * Shows the user's repair history in a pull-to-refresh list. onCreate builds the adapter over
 * historyList, inflates a footer view, and sets a refresh listener that is given this activity. It
 * then loads page 0. Each loadPage call runs a task that gets the list, the footer, the adapter,
 * the shared list and the page number.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.FixHistoryLoadTask;
import com.eltario.venuciaapp.ui.adapter.FixHistoryAdapter;

import java.util.ArrayList;

public class FixHistoryActivity extends SwipeBackBaseFragmentActivity {
	private static final String TAG = FixHistoryActivity.class.getSimpleName();
    /**
     * One list shared by the adapter and every load task.
     */
    private final ArrayList historyList = new ArrayList();
	
	@InjectView(R.id.fixhistory_list)
	PullToRefreshListView fixhistory_list;
	private FixHistoryAdapter adapter;
	private ListView listView;
	private View footerView;
	
	/**
	 * Static and public, so it is shared by all instances of this class. It starts at 1, while the
	 * first load asks for page 0.
	 */
	public static int currentPage = 1;
	void loadPage(int page) {
		executeTask(new FixHistoryLoadTask(application, this, 
				fixhistory_list, footerView, adapter, historyList, page));		
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fixhostory);
		ButterKnife.inject(this);
		
		this.initHeader(this.getResources().getString(R.string.fixhistory_title));
		
		adapter = new FixHistoryAdapter(application, context, historyList);
		listView = fixhistory_list.getRefreshableView();
		listView.setAdapter(adapter);
		// Inflated without a parent, and handed to each task rather than added to the list here.
		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);
		
		// BOTH allows pulling from the top and from the bottom, and scrolling stays enabled while
		// a refresh runs.
		fixhistory_list.setMode(Mode.BOTH);
		fixhistory_list.setScrollingWhileRefreshingEnabled(true);
		fixhistory_list.setOnRefreshListener(new FixHistoryRefreshListener(this));
		
		loadPage(0);
	}

}
