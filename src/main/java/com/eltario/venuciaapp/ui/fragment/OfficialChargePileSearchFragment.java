/*
 * Lists official charging stations for a city, with a keyword box, a city picker and a
 * pull-to-refresh list. onActivityCreated sets up the adapter, footer and refresh listener, takes
 * the city from user preferences or falls back to Guangdong/Guangzhou, and runs a first search.
 * Every search goes through searchChargePiles, which shortens the names and starts an
 * OfficialChargeStationTask that shares the same results list and adapter. A city picked in
 * CityPickUpActivity comes back through onActivityResult and starts a new search with the current
 * keywords.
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
import com.eltario.venuciaapp.task.OfficialChargeStationTask;
import com.eltario.venuciaapp.ui.CityPickUpActivity;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.ChargePileAdapter;
import com.eltario.venuciaapp.util.AppPreferences;

import java.util.ArrayList;

public class OfficialChargePileSearchFragment extends BaseFragment {

    private static final String logTag = OfficialChargePileSearchFragment.class.getSimpleName();

    /**
     * Static, so one page number is shared by every instance of this fragment; it starts at 0.
     */
    public static int currentPage = 0;

    String cityName;

    String provinceName;

    private ChargePileAdapter resultAdapter;

    @InjectView(R.id.chargepile_list) PullToRefreshListView mPullRefreshListView;

    private ListView listView;

    @InjectView(R.id.search_condition_et) EditText search_condition_et;

    @InjectView(R.id.search_btn) Button search_btn;

    @InjectView(R.id.citysearch_btn) Button citysearch_btn;

    @InjectView(R.id.currentcity_hint_tv) TextView currentcity_hint_tv;

    private String cityHintFormat;

    private View footerView;

    /**
     * One list object, handed both to the adapter and to every search task.
     */
    private ArrayList results = new ArrayList();

    @OnClick(R.id.search_btn)
    final void searchAction() {
        hideSoftInput();

        String keywords = search_condition_et.getText().toString();
        // Searches with type 0 and whatever is typed, using the current province and city.
        searchChargePiles(0, keywords, provinceName, cityName);

    }

    @OnClick(R.id.citysearch_btn)
    final void searchCity() {
        hideSoftInput();
        Intent cityIntent = new Intent();
        cityIntent.setClass(activity, CityPickUpActivity.class);
        // Uses request code 0, but the reply is matched in onActivityResult by its result code 24,
        // not by this request code.
        startActivityForResult(cityIntent, 0);
        activity.overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
    }

    /**
     * province and city must not be null, because their lengths are read first. keywords may be
     * null and is turned into an empty string.
     */
    final void searchChargePiles(int type, String keywords, String province, String city) {
        // 省、市名称只取前两个字
        int s = province.length();
        // Keeps the first two characters when a name has at least two: 广州市 becomes 广州 and 广东省
        // becomes 广东. An empty name stays empty.
        if (s >= 2) {
            province = province.substring(0, 2);
        }
        int c = city.length();
        if (c >= 2) {
            city = city.substring(0, 2);
        }
        if (TextUtils.isEmpty(province)) {}
        if (TextUtils.isEmpty(city)) {
            city = "";
        }
        if (TextUtils.isEmpty(keywords)) {
            keywords = "";
        }
        executeTask(new OfficialChargeStationTask(app, this, mPullRefreshListView, footerView, resultAdapter, results, type, city, keywords));
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cityHintFormat = getResources().getString(R.string.chargepilecurrentcityhint);
        resultAdapter = new ChargePileAdapter(appContext, app, (SwipeBackBaseFragmentActivity) getActivity(), results);
        listView = mPullRefreshListView.getRefreshableView();
        listView.setAdapter(resultAdapter);
        // The footer is inflated before the first search below, because searchChargePiles passes
        // it to the task.
        footerView = getActivity().getLayoutInflater().inflate(R.layout.listview_footer, null);
        // Mode.BOTH lets the list be pulled from either end. Each refresh goes to a listener built
        // with this fragment.
        mPullRefreshListView.setMode(Mode.BOTH);
        mPullRefreshListView.setScrollingWhileRefreshingEnabled(true);
        mPullRefreshListView.setOnRefreshListener(new ChargePileRefreshListener(this));
        AppPreferences appPreferences = app.getUserPrefs();
        // With no saved city, the fallback pair 广东省/广州市 is used. In both branches the hint shows
        // the city and a search runs with null keywords.
        if (TextUtils.isEmpty(appPreferences.getCity())) {
            provinceName = "广东省";
            cityName = "广州市";
            currentcity_hint_tv.setText(String.format(cityHintFormat, cityName));
            //当未选中城市或无法获取定位时，默认获取充电站数据
            searchChargePiles(0, null, provinceName, cityName);
        } else {
            provinceName = appPreferences.getProvince();
            cityName = appPreferences.getCity();
            currentcity_hint_tv.setText(String.format(cityHintFormat, cityName));
            searchChargePiles(0, null, provinceName, cityName);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A null data Intent is ignored, as is any result code other than 24; the request code is
        // not checked.
        if (data != null) {
            switch (resultCode) {
                case 24:
                    Bundle mBundle = data.getExtras();
                    String city = mBundle.getString("intentextra_nametag");
                    // Province is set to an empty string rather than null, so searchChargePiles
                    // can read its length.
                    this.provinceName = "";
                    this.cityName = city;
                    currentcity_hint_tv.setText(String.format(cityHintFormat, cityName));
                    searchChargePiles(0, search_condition_et.getText().toString(), provinceName, cityName);
                    break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_officialchargepile, container, false);
        // @InjectView fields are bound here, so onActivityCreated, which reads them, must run
        // after this.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

}
