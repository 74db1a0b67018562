/*
 * Lists charge piles for a city with an optional keyword. onActivityCreated builds the adapter and
 * the pull-to-refresh list, takes the city from user preferences or a fixed default, and loads
 * page 0. The search button reloads with the typed keyword. The city button opens
 * CityPickUpActivity, and its result in onActivityResult changes the city and reloads. Every load
 * goes through searchChargePiles, which starts a ChargeStationLoadTask over the shared adapter and
 * dataList.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.ChargeStationLoadTask;
import com.eltario.venuciaapp.ui.CityPickUpActivity;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.FriendShareChargePileAdapter;
import com.eltario.venuciaapp.util.AppPreferences;

import java.util.ArrayList;

public class FriendShareChargePileSearchFragment extends BaseFragment {

	private FriendShareChargePileAdapter adapter;
	/**
	 * The same list object is given to the adapter and to every ChargeStationLoadTask.
	 */
	private ArrayList dataList = new ArrayList();
	private ListView listView;
	/**
	 * Static, so it is shared by all instances, and this class never writes it.
	 */
	public static int pageNo = 0;
	private View footerView;
	public String city;

	public String province;

	private String cityHintFormat;

	/**
	 * Set in onActivityCreated and not cleared in this class, so it is null until the first
	 * fragment reaches that point.
	 */
	public static FriendShareChargePileSearchFragment instance = null;

	private static final String TAG = FriendShareChargePileSearchFragment.class
			.getSimpleName();

	public static FriendShareChargePileSearchFragment getInstance() {
		return instance;
	}

	@InjectView(R.id.citysearch_btn)
	Button citysearch_btn;

	@OnClick(R.id.citysearch_btn)
	final void searchCity() {
		hideSoftInput();

		Intent cityintent = new Intent();
		cityintent.setClass(activity, CityPickUpActivity.class);

		// Request code 0; onActivityResult switches on resultCode alone and does not check this
		// code.
		startActivityForResult(cityintent, 0);
		activity.overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
	}

	@InjectView(R.id.chargepile_list)
	PullToRefreshListView mPullRefreshListView;

	@InjectView(R.id.search_btn)
	Button search_btn;

	@OnClick(R.id.search_btn)
	final void searchAction() {
		hideSoftInput();
		searchChargePiles(0, search_condition_et.getText().toString(),
				province, city);
	}

	/**
	 * 复位城市显示，默认显示对应地区的充电桩
	 */
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		instance = this;
		cityHintFormat = getResources().getString(
				R.string.chargepilecurrentcityhint);

		// The adapter key is the login phone when a user name exists, otherwise the getVin value
		// when logged in, otherwise the empty string.
		String keyString = "";
		AppPreferences preferences = app.getUserPrefs();
		if (app.hasUserName()) {
			keyString = preferences.getLoginPhone();
		} else if (app.checkLoggedIn()) {
			keyString = preferences.getVin();
		}

		adapter = new FriendShareChargePileAdapter(appContext, app, this,
				(SwipeBackBaseFragmentActivity) getActivity(), dataList,
				keyString);

		listView = mPullRefreshListView.getRefreshableView();
		listView.setAdapter(adapter);
		// Inflated without a parent and not attached here; it is passed to each load task.
		footerView = getActivity().getLayoutInflater().inflate(
				R.layout.listview_footer, null);
		// Mode.BOTH enables pulling from both ends of the list, and SearchRefreshListener receives
		// this fragment to handle those pulls.
		mPullRefreshListView.setMode(Mode.BOTH);
		mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
		mPullRefreshListView
				.setOnRefreshListener(new SearchRefreshListener(this));

		final AppPreferences appPreferences = app.getUserPrefs();

		// With no stored city the fixed 广东省 and 广州市 pair is used; otherwise both come from
		// preferences. Either way the hint is shown and page 0 loads with a null keyword.
		if (TextUtils.isEmpty(appPreferences.getCity())) {

			province = "广东省";
			city = "广州市";
			currentcity_hint_tv.setText(String.format(cityHintFormat, city));
			searchChargePiles(0, null, province, city);// 默认
		} else {
			province = appPreferences.getProvince();
			city = appPreferences.getCity();
			currentcity_hint_tv.setText(String.format(cityHintFormat, city));
			searchChargePiles(0, null, province, city);// 默认
		}
	}

	/**
	 * 加载充电桩数据
	 */
	public final void searchChargePiles(int pageIndex, String keyword,
			String province, String city) {
		// 设置省份
		if (province.length() >= 2) {
			// Names are cut to their first two characters, so 广州市 becomes 广州. province and city
			// must be non-null because length() is called before the emptiness checks below.
			province = province.substring(0, 2);
		}

		if (city.length() >= 2) {
			city = city.substring(0, 2);
		}
		if (TextUtils.isEmpty(province)) {
			province = "";
		}

		if (TextUtils.isEmpty(city)) {
			city = "";
		}

		// A null keyword, as passed from onActivityCreated, becomes "" before reaching the task.
		if (TextUtils.isEmpty(keyword)) {
			keyword = "";
		}

		// The task receives pageIndex, the shortened city and the keyword, while the shortened
		// province is not passed on.
		executeTask(new ChargeStationLoadTask(app, this, mPullRefreshListView,
				footerView, adapter, dataList, pageIndex, city, keyword));
	}

	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		// A result with no Intent leaves the current city and list unchanged.
		if (data == null) {
			return;
		}

		switch (resultCode) {
		// Only resultCode 24 is handled. The picked name arrives under "intentextra_nametag", and
		// province is cleared so the reload uses the new city with the current search text.
		case 24:
			String cityname = data.getExtras().getString(
					"intentextra_nametag");

			// 更新当前显示地区和加载对应的充电桩
			province = "";
			city = cityname;

			currentcity_hint_tv.setText(String.format(cityHintFormat, city));

			searchChargePiles(0, search_condition_et.getText().toString(),
					province, city);
			break;
		}
	}

	@InjectView(R.id.currentcity_hint_tv)
	TextView currentcity_hint_tv;
	@InjectView(R.id.search_condition_et)
	EditText search_condition_et;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_friendsharechargepile,
				container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}

}
