/*
 * Fetches the vehicle's insurance record and writes it into the text views of the calling
 * activity. onPreExecute fills params with the user's VIN and a page size of 1 and sets the
 * service config. doInBackground sends them with sendRouterRequestWithLogin, and onPostExecute
 * parses the returned JSON array and displays its first entry. Compulsory and commercial policy
 * fields are shown side by side, each with a remaining-days line whose label depends on the sign
 * of the day count. Every failure path ends in a toast and leaves the views untouched.
 */
package com.eltario.venuciaapp.task;

import android.os.AsyncTask;
import android.widget.TextView;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.model.ServiceConfigBean;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;
import com.eltario.venuciaapp.util.RouterRequester;
import com.lorrirex.common.data.DataResult;
import com.lorrirex.common.data.JsonUtil;
import com.lorrirex.common.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 获取车辆保险信息
 */

public class InsuranceInfoTask extends AsyncTask {

	private final String tag = InsuranceInfoTask.class.getSimpleName();

	private final SwipeBackBaseFragmentActivity activity;
	
	private final VenuciaApplication app;

	/**
	 * Parsed response; only element 0 is ever read.
	 */
	private ArrayList insureList;

	/**
	 * The view fields stay null until a non-empty result arrives, because they are looked up in
	 * onPostExecute rather than in the constructor.
	 */
	private TextView dlrNameView;

	private TextView constraintInsureNoView;

	private TextView constraintInsureCompanyView;

	private TextView constraintInsureFeeView;

	private TextView constraintValidityDateView;

	private TextView constraintSignDateView;

	private TextView businessInsureNoView;

	private TextView businessInsureCompanyView;

	private TextView businessInsureFeeView;

	private TextView businessValidityDateView;

	private TextView businessSignDateView;

	private TextView businessInsureTypeView;

	private TextView constraintInsureDayView;

	private TextView businessInsureDayView;

	/**
	 * Shared across callbacks: onPreExecute writes params and config before doInBackground reads
	 * them.
	 */
	HashMap result = new HashMap();
	HashMap params = new HashMap();
	ServiceConfigBean config = null;

	public InsuranceInfoTask(SwipeBackBaseFragmentActivity activity,
			VenuciaApplication app) {
		
		this.activity = activity;
		this.app = app;

	}

	private HashMap requestInsurance() {

		try {

			RouterRequester requester = new RouterRequester(this.activity, app);

			result = requester.sendRouterRequestWithLogin(params,
					config);

		} catch (Exception e) {
			e.printStackTrace();
			// Marks a local failure, which onPostExecute turns into the returned-data error toast.
			result.put("return_type", 3);
		}
		return result;

	}

	@Override
	protected Object doInBackground(Object... params) {
		return requestInsurance();
	}

	@Override
	protected void onPostExecute(Object result) {
		HashMap result_map = (HashMap) result;
		super.onPostExecute(result_map);
				
		try {
			
			activity.dismissLoadingDialog();

			int return_type = CommonUtil.toInt(result_map.get("return_type"));

			// 0 shows the network error toast and 3 the data error toast; any other value reads
			// return_data.
			if (return_type == 0) {

				AppDialogs.showToastRes(R.string.network_error);

			} else if (3 == return_type) {

				AppDialogs.showToastRes(R.string.network_returndata_error);

			} else {

				DataResult result_data = (DataResult) result_map
						.get("return_data");

				if ("0000".equalsIgnoreCase(result_data.getErrorCode())) {

					// A body equal to the JSON empty-string literal means no insurance record and
					// gets its own toast. This is separate from an empty array, which reaches the
					// size check below.
					if (!"\"\"".equals(result_data.getResult())) {

						insureList = JsonUtil.getJsonObjectMapper().readValue(
								result_data.getResult(), ArrayList.class);

						Logger.i(tag,
								"获取车辆保险信息成功："
										+ result_data.getResult());

						if (insureList.size() > 0) {

							// The views are looked up in the activity's layout, so this task needs
							// an activity whose content holds these IDs.
							dlrNameView = (TextView) activity
									.findViewById(R.id.insure_dlr);
							constraintInsureNoView = (TextView) activity
									.findViewById(R.id.tv_constraint_insureno);
							constraintInsureCompanyView = (TextView) activity
									.findViewById(R.id.tv_constraint_insure_company);
							constraintInsureFeeView = (TextView) activity
									.findViewById(R.id.tv_constraint_insure_fee);
							constraintValidityDateView = (TextView) activity
									.findViewById(R.id.tv_constraint_validity_date);
							constraintSignDateView = (TextView) activity
									.findViewById(R.id.tv_constraint_sign_date);
							businessInsureNoView = (TextView) activity
									.findViewById(R.id.tv_business_insureno);
							businessInsureCompanyView = (TextView) activity
									.findViewById(R.id.tv_business_insure_company);
							businessInsureFeeView = (TextView) activity
									.findViewById(R.id.tv_business_insure_fee);
							businessValidityDateView = (TextView) activity
									.findViewById(R.id.tv_business_validity_date);
							businessSignDateView = (TextView) activity
									.findViewById(R.id.tv_business_sign_date);
							businessInsureTypeView = (TextView) activity
									.findViewById(R.id.tv_business_insure_type);
							constraintInsureDayView = (TextView) activity
									.findViewById(R.id.tv_constraint_insure_day);
							businessInsureDayView = (TextView) activity
									.findViewById(R.id.tv_business_insure_day);

							dlrNameView.setText(String.valueOf(((HashMap) insureList.get(0)).get("DLR_NAME")));

							constraintInsureNoView
									.setText(String.valueOf(((HashMap) insureList
											.get(0)).get("CONSTRAINT_INSURE_NO")));
							// The insurer name is resolved once through CommonUtil and shown for
							// both the compulsory and the commercial policy.
							String insurCompanyName = CommonUtil.getInsurerName(((HashMap) insureList.get(0)).get("INSURER_NAME"));
							constraintInsureCompanyView.setText(insurCompanyName);
							constraintInsureFeeView
									.setText(String.valueOf(((HashMap) insureList
											.get(0)).get("F_INSURE_REG_FEE")));
							constraintValidityDateView
									.setText(String.valueOf(((HashMap) insureList
											.get(0)).get("CONSINSURE_VALID_DATE")));
							constraintSignDateView
									.setText(String.valueOf(((HashMap) insureList
											.get(0)).get("F_INSURE_REG_DATE")));

							businessInsureNoView
									.setText(String.valueOf(((HashMap) insureList
											.get(0)).get("BUSINESS_INSURE_NO")));
							businessInsureCompanyView.setText(insurCompanyName);
							businessInsureFeeView
									.setText(String.valueOf(((HashMap) insureList
											.get(0)).get("B_INSURE_REG_FEE")));
							businessValidityDateView
									.setText(String.valueOf(((HashMap) insureList
											.get(0))
											.get("BIZINSURE_VALID_DATE")));
							businessSignDateView
									.setText(String.valueOf(((HashMap) insureList
											.get(0)).get("B_INSURE_REG_DATE")));
							// Commercial coverage types arrive comma-separated and are shown one
							// per line; for example, "A,B" becomes "A" and "B" on two lines.
							businessInsureTypeView.setText(String
									.valueOf(((HashMap) insureList.get(0))
											.get("BU_INSURE_TYPE")).replace(",",
											"\n"));

							// A day count containing a minus sign picks the expired label with the
							// sign stripped, so "-12" appears as 12 in the expired text, while
							// "30" uses the validity label unchanged.
							if(String.valueOf(
									((HashMap) insureList.get(0))
											.get("CONSINSURE_DAY")).indexOf("-") >= 0) {
								constraintInsureDayView.setText(String
										.format(activity.getResources()
												.getString(
														R.string.insure_expired_day_label),
												String.valueOf(
														((HashMap) insureList
																.get(0))
																.get("CONSINSURE_DAY")).replace("-", "")));
							} else {
								constraintInsureDayView.setText(String
										.format(activity.getResources()
												.getString(
														R.string.insure_validity_day_label),
												String.valueOf(
														((HashMap) insureList
																.get(0))
																.get("CONSINSURE_DAY"))));
							}
							
							// Same sign rule for the commercial policy's day count.
							if(String.valueOf(
									((HashMap) insureList.get(0))
											.get("BIZINSURE_DAY")).indexOf("-") >= 0) {
								businessInsureDayView.setText(String
										.format(activity.getResources()
												.getString(
														R.string.insure_expired_day_label),
												String.valueOf(
														((HashMap) insureList
																.get(0))
																.get("BIZINSURE_DAY")).replace("-", "")));
							} else {
								businessInsureDayView.setText(String
										.format(activity.getResources()
												.getString(
														R.string.insure_validity_day_label),
												String.valueOf(
														((HashMap) insureList
																.get(0))
																.get("BIZINSURE_DAY"))));
							}
							
						} else {

							AppDialogs.showToastRes(R.string.getdata_empty);

						}

					} else {

						AppDialogs.showToastRes(R.string.getinsureempty_error);

					}
				} else {

					Logger.e(tag,
							"获取车辆保险信息失败："
									+ result_data.toString());
					AppDialogs.showToastRes(R.string.getcarinsureinfo_error);

				}
			}

		} catch (Exception e) {
			// Parse errors, a null return_data or a non-map element all end here with the data
			// error toast.
			AppDialogs.showToastRes(R.string.network_returndata_error);
		}

	}

	@Override
	protected void onPreExecute() {
		
		activity.showLoadingDialog(R.string.getting_data);
		
		HashMap userMap = app.loadUserMap();

		params.put("VIN", userMap.get("VIN"));
		// Page size 1, because only the first record is displayed.
		params.put("PAGE_SIZE", 1);
		params.put("CURRENT_PAGE", 1);

		// Service identifiers for the insurance query.
		config = new ServiceConfigBean("2001", "20010022");

		super.onPreExecute();

	}

}
