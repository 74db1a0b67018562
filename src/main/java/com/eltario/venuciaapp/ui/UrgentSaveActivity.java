/*
 * Emergency rescue screen: a pull-to-refresh list of insurer phones under a header holding a
 * dealer row, a hotline row and a dealer search button. onCreate inflates that header and a
 * footer, binds the adapter to the shared dataList, and hands all of them to an InsurerListTask;
 * pulling down goes to a separate refresh listener. Tapping either row dials the number shown in
 * it.
 */
package com.eltario.venuciaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.InsurerListTask;
import com.eltario.venuciaapp.ui.adapter.InsurePhoneAdapter;
import com.eltario.venuciaapp.util.AppDialogs;

import java.util.ArrayList;

public class UrgentSaveActivity extends SwipeBackBaseFragmentActivity implements View.OnClickListener {

	private static final String TAG = UrgentSaveActivity.class.getSimpleName();

	@InjectView(R.id.urgentsave_pulltorefresh_list)
	PullToRefreshListView mPullRefreshListView;

	InsurePhoneAdapter adapter;

	ArrayList dataList = new ArrayList();
	private RelativeLayout eightZeroLayout;
	TextView eightZeroName;
	TextView eightZeroTel;
	private Button searchButton;
	public static int selectedIndex = 0;

	private ListView listView;

	View headerView;
	View footerView;
	RelativeLayout dlrLayout;
	TextView dlrName;
	TextView dlrTel;

	@Override
	public void onClick(View v) {
		// Each row dials the text of its own number view, found inside the tapped row, so the call
		// uses whatever that view currently shows.
		switch (v.getId()) {
		case R.id.btn_dlr_search:
			Intent intent = new Intent();
			intent.putExtra("dlrsearch_type", 3); // 标识-供救援号码使用
			intent.setClass(this, DlrSearchActivity.class);
			startSwipeActivity(intent);
			break;
		case R.id.dlr_layout:
			AppDialogs.callPhone(this, ((TextView) v.findViewById(R.id.dlr_connettel)).getText().toString());
			break;
		case R.id.eightzerozero_layout:
			AppDialogs.callPhone(this, ((TextView) v.findViewById(R.id.eightzerozero_connettel)).getText().toString());
			break;

		default:
			break;
		}

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_urgentsave);
		ButterKnife.inject(this);
		initHeader(getResources().getString(R.string.urgent_save));

		// Header and footer are inflated without a parent and are only passed to InsurerListTask
		// here, not added to the list directly.
		headerView = getLayoutInflater().inflate(R.layout.urgentsave_header_view, null);
		dlrLayout = (RelativeLayout) headerView.findViewById(R.id.dlr_layout);
		dlrName = (TextView) headerView.findViewById(R.id.dlr_name);
		dlrTel = (TextView) headerView.findViewById(R.id.dlr_connettel);
		eightZeroLayout = (RelativeLayout) headerView.findViewById(R.id.eightzerozero_layout);
		eightZeroName = (TextView) headerView.findViewById(R.id.eightzerozero_name);
		eightZeroTel = (TextView) headerView.findViewById(R.id.eightzerozero_connettel);
		searchButton = (Button) headerView.findViewById(R.id.btn_dlr_search);

		adapter = new InsurePhoneAdapter(this, dataList);

		// The adapter is set on the inner ListView, not on the pull-to-refresh wrapper.
		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(adapter);

		footerView = getLayoutInflater().inflate(R.layout.listview_footer, null);

		dlrLayout.setOnClickListener(this);
		eightZeroLayout.setOnClickListener(this);
		searchButton.setOnClickListener(this);

		// 下拉刷新
		mPullRefreshListView.setMode(Mode.PULL_FROM_START);
		// Keeps the list scrollable while a refresh is running.
		mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
		mPullRefreshListView.setOnRefreshListener(new UrgentSaveRefreshListener(this));
		// Started through executeTask, so finishing the screen cancels this load.
		executeTask(new InsurerListTask(this, application, mPullRefreshListView, headerView, footerView, adapter, dataList,
				dlrLayout, dlrName, dlrTel, eightZeroName, eightZeroTel, false));
	}

}
