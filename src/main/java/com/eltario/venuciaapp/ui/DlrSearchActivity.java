/*
 * Searches car dealers by name, province, city and brand and shows the results in a list. onCreate
 * takes the brand code and search type from the intent, picks the user's saved city or a fixed
 * default, and runs a first search. The search button reruns it with the typed name. The city
 * button opens a picker whose result replaces the city and searches again. searchDealers starts a
 * network task when the local dealer table is empty and otherwise queries that table; dlrManager
 * is closed in onDestroy.
 */
package com.eltario.venuciaapp.ui;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.cache.DlrDownloadHelper;
import com.eltario.venuciaapp.task.DealerListTask;
import com.eltario.venuciaapp.ui.adapter.DealerListAdapter;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;

public class DlrSearchActivity extends SwipeBackBaseFragmentActivity {
	private static final String TAG = DlrSearchActivity.class.getSimpleName();

	@InjectView(R.id.search_btn)
	Button search_btn;
	@InjectView(R.id.citysearch_btn)
	Button citysearch_btn;
	@InjectView(R.id.dlrs_list)
	ListView dlrs_list;
	@InjectView(R.id.currentcity_hint_tv)
	TextView currentcity_hint_tv;
	@InjectView(R.id.search_condition_et)
	EditText search_condition_et;

	/**
	 * Format string from the currentcityhint resource, filled with the city name each time the
	 * city changes.
	 */
	private String currentCityHint;

	/**
	 * Holds the current results. The network task receives this list, while a local query replaces
	 * it with a new one.
	 */
	private ArrayList dlrList = new ArrayList();

	/**
	 * 搜索模式 0 单独品牌 1 进选品牌列表
	 */
	int searchMode = 1;

	/**
	 * The current location. province is set to an empty string after a city is picked, so only the
	 * city then filters.
	 */
	String province;
	String city;
	/**
	 * "-1" means no single brand and is sent as IS_E=1 instead of a brand code.
	 */
	private String carBrandCode = "-1";
	/**
	 * Passed unchanged to the list task and the adapter.
	 */
	private int dlrSearchType = 0;
	
	@OnClick(R.id.search_btn)
	final void searchAction() {
		this.hideSoftInput();

		// Mode 0 searches brand code "2" only; any other mode uses "-1".
		if (searchMode == 0) {
			carBrandCode = "2";
		} else {
			carBrandCode = "-1";

		}
		searchDealers(search_condition_et.getText().toString(), province, city,
				carBrandCode);
	}

	Button cityButton;

	@OnClick(R.id.citysearch_btn)
	final void searchCity() {
		this.hideSoftInput();
		
		Intent intent = new Intent();
		intent.setClass(this, CityPickUpActivity.class);
		// Request code 0; onActivityResult checks only the result code.
		this.startActivityForResult(intent, 0);
		this.overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent data) {
		
		if(data != null){
			
			// 24 is the code the city picker returns, with the chosen city under
			// intentextra_nametag. Other codes and null data are ignored.
			switch (resultCode) {
			case 24 : {
				String resultCity =  data.getExtras().getString(
						"intentextra_nametag");
				
				province = "";
				city = resultCity;
								
				currentcity_hint_tv.setText(String.format(currentCityHint, city));
				
				if(searchMode==0){
					carBrandCode = "2";
				}else{
					carBrandCode = "-1";
				}
				searchDealers(search_condition_et.getText().toString(), province, city, carBrandCode);
				break;
			}
			default:
				break;
			}
		}
	}
	
	private DlrDownloadHelper dlrManager;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dlrsearch);
		ButterKnife.inject(this);
		this.initHeaderWithButton(this.getResources().getString(R.string.dlrsearch_title), R.drawable.pageinner_spinner_btn_background, "示例品牌车型", new DlrSearchBrandPicker(this));

		if (getIntent().getExtras() != null) {
			if (getIntent().getExtras().getString(
					"CarBrandCode") != null) {
				carBrandCode = getIntent().getExtras()
						.getString("CarBrandCode");
			}
			
			String dlrSearchTypeParam = "dlrsearch_type";
			// getInt gives 0 when the key is absent, so a missing type still sets dlrSearchType to
			// 0. Only an explicit -1 is skipped.
			if( getIntent().getExtras().getInt(dlrSearchTypeParam) != -1 ){
				dlrSearchType = getIntent().getExtras().getInt(dlrSearchTypeParam);
			}
			
		}

		brandDialogBuilder = new BelnolioAlertDialog.Builder(this);

		currentCityHint = this.getResources()
				.getString(R.string.currentcityhint);

		// Must exist before any search, because searchDealers checks its table.
		dlrManager = new DlrDownloadHelper(context);

		cityButton = headerLayout.getRightButton();
		AppPreferences currentUser = application.getUserPrefs();

		// With no saved city, a toast warns the user and a fixed default province and city are
		// used. In both branches the first search has no name filter.
		if (TextUtils.isEmpty(currentUser.getCity())) {
			AppDialogs.showToastRes(R.string.nocurrentcityerror);
			province = "广东省";
			city = "广州";
			currentcity_hint_tv.setText(String.format(currentCityHint, city));
			searchDealers(null, province, city, carBrandCode);
		} else {
			province = currentUser.getProvince();
			city = currentUser.getCity();
			currentcity_hint_tv.setText(String.format(currentCityHint, city));
			searchDealers(null, province, city, carBrandCode);
		}

	}
	
	AlertDialog.Builder brandDialogBuilder;
	
	String[] brandOptions = {"全部示例品牌", "示例品牌车型"};
	AlertDialog alertDialog;

	/**
	 * 按名称、省份、城市和品牌查询经销商：本地表为空时走网络任务，否则查询本地数据
	 */
	void searchDealers(String search, String province, String city,
			String brand) {
		
		// Only the first two characters of province and city are matched, so a three-character
		// province name is cut to two and shorter strings pass unchanged. These are the
		// parameters, so the fields keep their full names.
		if(province.length() >= 2){
			province = province.substring(0, 2);
		}
		
		if(city.length() >= 2){
			city = city.substring(0, 2);
		}
		
		// An empty local table sends the search to the server through DealerListTask, which gets
		// the list view and the list to fill. Otherwise results come from the local query.
		if (dlrManager.isEmptyTable()) {
			HashMap params = new HashMap();
			
			// Empty or null filters are left out of the request rather than sent as blanks.
			if (!TextUtils.isEmpty(province)) {
				params.put(
						"PROVINCE",
						province);
			}

			if (!TextUtils.isEmpty(city)) {
				params.put("CITY",
						city);
			}

			if (!TextUtils.isEmpty(search)) {
				params.put(
						"DLR_SHORT_NAME",
						search);
			}

			// 品牌代码为 "-1" 时改用 IS_E 条件查询
			if (!TextUtils.isEmpty(brand)) {
				if (brand.equals(
						"-1")) {
					params.put(
							"IS_E",
							"1");
				} else {
					params.put(
							"CAR_BRAND_CODE",
							brand);
				}
			}

			executeTask(new DealerListTask(this, application, dlrs_list,
					dlrList, params, dlrSearchType));
		} else {
			// Empties the list the current adapter holds, then points the field at the new query
			// result.
			dlrList.clear();
			dlrList = dlrManager.queryDlrs(province, city, search, brand);

			// Both branches set an adapter, so an empty result also clears the list on screen;
			// only the toast differs.
			if (dlrList.size() == 0) {
				AppDialogs.showToastRes(R.string.dlr_no_info_error);
				DealerListAdapter adapter = new DealerListAdapter(context, this,
						dlrList, dlrSearchType);
				dlrs_list.setAdapter(adapter);
			} else {
				DealerListAdapter adapter = new DealerListAdapter(context, this,
						dlrList, dlrSearchType);
				dlrs_list.setAdapter(adapter);
			}
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Releases the dealer store opened in onCreate.
		dlrManager.close();
	}

}
