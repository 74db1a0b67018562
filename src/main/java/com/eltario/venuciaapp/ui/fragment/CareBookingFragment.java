/*
 * Collects a maintenance booking and submits it. onActivityCreated prefills the name, plate, phone
 * and dealer from the stored user map. The booking time and dealer can be replaced by choices made
 * in other activities, and their results come back through onActivityResult, keyed by result code.
 * saveCareBooking checks the fields in a fixed order and submits a parameter map through a task
 * only when every check passes.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.DlrBookingTimeActivity;
import com.eltario.venuciaapp.ui.DlrSearchActivity;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.CommonUtil;

import java.util.HashMap;

public class CareBookingFragment extends BaseFragment {
	static final String TAG = CareBookingFragment.class.getSimpleName();

	@InjectView(R.id.bookingtime)
	TextView bookingtime;

	@OnClick(R.id.bookingtime) // 预约时间
	final void showBookingTime() {
		// Passes the current dealer code so the picker can offer that dealer's times. Request code
		// 0 is shared with the dealer search; the answer is told apart by result code 20.
		Intent intent = new Intent();
		intent.putExtra("intentextra_nametag", dlr_code_tv.getText().toString());
		intent.putExtra("intentextra_nametag2", 1);
		intent.setClass(appContext, DlrBookingTimeActivity.class);
		// The fragment's own startActivityForResult is used so the result returns to this
		// fragment's onActivityResult.
		startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
	}

	@InjectView(R.id.dlr_code_tv)
	TextView dlr_code_tv;

	@InjectView(R.id.connenttel)
	EditText connenttel;

	@InjectView(R.id.caremileage)
	Spinner caremileage;

	@InjectView(R.id.dlrname)
	TextView dlrname;

	@InjectView(R.id.mark)
	EditText etRemark;

	@InjectView(R.id.user_name)
	TextView user_name;

	@InjectView(R.id.save_btn)
	Button save_btn;

	@OnClick(R.id.save_btn)
	final void saveCareBooking() {
		// Checks run in order and the first failure shows its toast and returns. For example, with
		// both name and plate empty, only the name message appears.
		hideSoftInput();
		// 进行相关验证判断
		if (TextUtils.isEmpty(user_name.getText().toString())) {
			AppDialogs.showToastRes(R.string.custnameemptyerror);
			return;
		}

		if (TextUtils.isEmpty(carno.getText().toString())) {
			AppDialogs.showToastRes(R.string.carnumemptyerror);
			return;
		}

		// 车牌正确性校验
		if (!CommonUtil.isValidPlate(carno.getText().toString())) {
			AppDialogs.showToastRes(R.string.carnumillegalerror);
			return;
		}

		if (TextUtils.isEmpty(connenttel.getText().toString())) {
			AppDialogs.showToastRes(R.string.connecttel_emptyerror);
			return;
		}

		if (TextUtils.isEmpty(dlrname.getText().toString())) {
			AppDialogs.showToastRes(R.string.carebooking_dlr_emptyerror);
			return;
		}

		if (TextUtils.isEmpty(bookingtime.getText().toString())) {
			AppDialogs.showToastRes(R.string.bookingtimeemptyerror);
			return;
		}

		// Position 0 counts as no choice, so the first entry of the mileage array serves as a
		// prompt.
		if (caremileage.getSelectedItemPosition() == 0) {
			AppDialogs.showToastRes(R.string.caremileageemptyerror);
			return;
		}

		// Starts from the stored user map; each put below replaces any entry with the same key.
		HashMap paramsMap = app.loadUserMap();
		paramsMap.put("DLR_CODE", dlr_code_tv.getText().toString());
		paramsMap.put("CAR_NO", carno.getText().toString());
		// Joins the chosen mileage item and the remark with a comma. With item A and an empty
		// remark, the value is "A,".
		paramsMap.put("FAULT_DESC", caremileage.getSelectedItem().toString()
				+ "," + etRemark.getText().toString());
		// An Integer, unlike the String values around it.
		paramsMap.put("BOOKING_TYPE", 1);
		paramsMap.put("RESERVE_MAN", user_name.getText().toString());
		paramsMap.put("RESERVE_TEL", connenttel.getText().toString());
		paramsMap.put("PRE_COME_DATE", bookingtime.getText().toString());

		executeTask(new CareBookingSubmitTask(this, paramsMap));
	}

	@InjectView(R.id.searchdlr_btn)
	Button searchdlr_btn;

	@OnClick(R.id.searchdlr_btn)
	final void showDlrSearch() {
		hideSoftInput();
		Intent intent = new Intent();
		// The brand code "-1" and search type 2 go to the search screen. Its answer returns with
		// result code 21 and a dealer map.
		intent.putExtra("CarBrandCode", "-1");
		intent.putExtra("dlrsearch_type", 2);
		intent.setClass(activity, DlrSearchActivity.class);
		startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
	}

	@InjectView(R.id.carno)
	EditText carno;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_carebooking, container,
				false);
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The closed spinner uses the platform item layout, while the open list uses the app's
		// custom layout.
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(appContext, R.array.caremileage_array,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(R.layout.custom_spinner_layout);

		caremileage.setAdapter(adapter);

		etRemark.addTextChangedListener(new CareBookingRemarkWatcher(this));

		HashMap paramsMap = app.loadUserMap();
		// Calls toString on each entry, so CUST_NAME, CAR_LICENSE_NO, PHONE and the four dealer
		// keys must be present and non-null in the map.
		user_name.setText(paramsMap.get("CUST_NAME").toString());
		carno.setText(paramsMap.get("CAR_LICENSE_NO").toString());
		connenttel.setText(paramsMap.get("PHONE").toString());
		// 经销商信息
		String SALE_DLR_CODE = paramsMap.get("SALE_DLR_CODE").toString();
		String SALE_DLR_NAME = paramsMap.get("SALE_DLR_NAME").toString();
		String MEMBER_DLR_CODE = paramsMap.get("MEMBER_DLR_CODE").toString();
		String MEMBER_DLR_NAME = paramsMap.get("MEMBER_DLR_NAME").toString();

		// 同时存在销售经销商和会员经销商就显示会员经销商
		// 只存在销售经销商就显示销售经销商
		// 只存在会员经销商就显示会员经销商
		// 否则就不显示
		if (!TextUtils.isEmpty(SALE_DLR_NAME)
				&& !TextUtils.isEmpty(MEMBER_DLR_NAME)) {
			dlr_code_tv.setText(MEMBER_DLR_CODE);
			dlrname.setText(MEMBER_DLR_NAME);
		} else if (TextUtils.isEmpty(SALE_DLR_NAME)
				&& !TextUtils.isEmpty(MEMBER_DLR_NAME)) {
			dlr_code_tv.setText(MEMBER_DLR_CODE);
			dlrname.setText(MEMBER_DLR_NAME);
		} else if (!TextUtils.isEmpty(SALE_DLR_NAME)
				&& TextUtils.isEmpty(MEMBER_DLR_NAME)) {
			dlr_code_tv.setText(SALE_DLR_CODE);
			dlrname.setText(SALE_DLR_NAME);
		} else {
			dlr_code_tv.setText("");
			dlrname.setText("");
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only resultCode is switched on, since both launches use request code 0. Null data, or
		// any code other than 20 or 21, changes nothing.
		if (data != null) {
			switch (resultCode) {
			case 20:
				Bundle bundle = data.getExtras();
				String selectedDate = bundle.getString("intentextra_nametag");
				bookingtime.setText(selectedDate);
				break;
			case 21:
				Bundle bundle2 = data.getExtras();
				// The returned map must hold DLR_SHORT_NAME and DLR_CODE; the short name is what
				// the form displays.
				HashMap searholdlrs = (HashMap) bundle2
						.getSerializable("intentextra_nametag");

				String DLR_NAME = searholdlrs.get("DLR_SHORT_NAME").toString();
				String DLR_CODE = searholdlrs.get("DLR_CODE").toString();

				dlrname.setText(DLR_NAME);
				dlr_code_tv.setText(DLR_CODE);
				break;
			}
		}
	}

}
