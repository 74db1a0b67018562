/*
 * Shows the user's car insurance contract details. onCreate binds the views and fills the insured
 * name and the licence plate from the user map held by application. It then starts
 * InsuranceInfoTask with this activity and application.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.task.InsuranceInfoTask;

import java.util.HashMap;

/**
 * 置入车险合同
 */
public class CarInsureInfoActivity extends SwipeBackBaseFragmentActivity {
	private static final String TAG = CarInsureInfoActivity.class.getSimpleName();

	// 被保险人
	@InjectView(R.id.insurer)
	TextView insurer;
	// 车牌号
	@InjectView(R.id.carno)
	TextView carno;

	// 商业险保单号
	@InjectView(R.id.tv_business_insureno)
	TextView tv_business_insureno;
	// 交强险保单号
	@InjectView(R.id.tv_constraint_insureno)
	TextView tv_constraint_insureno;
	// 商业险保费
	@InjectView(R.id.tv_business_insure_fee)
	TextView tv_business_insure_fee;
	// 交强险保费
	@InjectView(R.id.tv_constraint_insure_fee)
	TextView tv_constraint_insure_fee;
	// 商业险签约公司
	@InjectView(R.id.tv_business_insure_company)
	TextView tv_business_insure_company;
	// 交强险签约公司
	@InjectView(R.id.tv_constraint_insure_company)
	TextView tv_constraint_insure_company;
	// 商业险生效日期
	@InjectView(R.id.tv_business_sign_date)
	TextView tv_business_sign_date;
	// 交强险生效日期
	@InjectView(R.id.tv_constraint_sign_date)
	TextView tv_constraint_sign_date;
	// 商业险失效日期
	@InjectView(R.id.tv_business_validity_date)
	TextView tv_business_validity_date;
	// 交强险失效日期
	@InjectView(R.id.tv_constraint_validity_date)
	TextView tv_constraint_validity_date;
	// 车险险种
	@InjectView(R.id.tv_business_insure_type)
	TextView tv_business_insure_type;
	// 保险经销商
	@InjectView(R.id.insure_dlr)
	TextView insure_dlr;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_carinsureinfo);
		ButterKnife.inject(this);
		// title
		initHeader(getResources().getString(R.string.carinsurance_info_title));

		// A null map leaves both texts unset. A missing key shows the text "null", because
		// String.valueOf(Object) turns null into that string.
		HashMap map = application.loadUserMap();
		if(map != null){
			insurer.setText(String.valueOf(map.get("CUST_NAME")));
			carno.setText(String.valueOf(map.get("CAR_LICENSE_NO")));
		}
		
		// Starts after the views are bound and the two texts are set, and it runs even when the
		// map is null.
		executeTask(new InsuranceInfoTask(this, application));
	}
}
