/*
 * Runs a repair-booking form. onCreateView inflates the layout and binds the fields, and
 * onActivityCreated prefills customer, plate, phone and dealer from the stored user map. Two
 * picker screens report the dealer and booking time back through onActivityResult. saveCareBooking
 * checks the fields in a fixed order, toasting the first failure, then puts them onto the user map
 * and hands it to a submit task. The injected fields exist only after onCreateView, so every other
 * method depends on it having run first.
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

public class FixBookingFragment extends BaseFragment
{
	static final String TAG = FixBookingFragment.class.getSimpleName();

	@InjectView(R.id.searchdlr_btn)
	Button searchdlr_btn;
	
	@InjectView(R.id.dlr_code_tv)
	TextView dlr_code_tv;
	
	@InjectView(R.id.connenttel)
	EditText connenttel;
	
	@InjectView(R.id.save_btn)
	Button save_btn;
	
	@InjectView(R.id.carno)
	EditText carno;
	
	@InjectView(R.id.bookingtime)
	TextView bookingtime;
	
	@InjectView(R.id.dlrname)
	TextView dlrname;
	
	@InjectView(R.id.problemdes)
	EditText problemdes;
	
	@InjectView(R.id.user_name)
	TextView user_name;
	
	@OnClick(R.id.searchdlr_btn)
	final void showDlrActivity()
	{
		hideSoftInput();
		Intent intent = new Intent();
		intent.putExtra("CarBrandCode", "-1");
		intent.putExtra("dlrsearch_type", 2);
		intent.setClass(activity, DlrSearchActivity.class);
		// Both pickers use request code 0, so onActivityResult tells their answers apart by result
		// code alone.
		startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
		
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		problemdes.addTextChangedListener(new FixBookingProblemWatcher(FixBookingFragment.this));
		
		// Every key read below must be present in the map, since toString on the null that get
		// returns for a missing key throws a NullPointerException.
		HashMap acc = app.loadUserMap();
		user_name.setText(acc.get("CUST_NAME").toString());
		carno.setText(acc.get("CAR_LICENSE_NO").toString());
		connenttel.setText(acc.get("PHONE").toString());
		
		String saleDlrCode = acc.get("SALE_DLR_CODE").toString();
		String saleDlrName = acc.get("SALE_DLR_NAME").toString();
		String memberDlrCode = acc.get("MEMBER_DLR_CODE").toString();
		String memberDlrName = acc.get("MEMBER_DLR_NAME").toString();
		
		// Prefer the member dealer, fall back to the sales dealer
		if (!TextUtils.isEmpty(saleDlrName) && !TextUtils.isEmpty(memberDlrName)){
			
			dlr_code_tv.setText(memberDlrCode);
			dlrname.setText(memberDlrName);
		}
		else if (TextUtils.isEmpty(saleDlrName) && !TextUtils.isEmpty(memberDlrName)){
			
			dlr_code_tv.setText(memberDlrCode);
			dlrname.setText(memberDlrName);
		}
		else if (!TextUtils.isEmpty(saleDlrName) && TextUtils.isEmpty(memberDlrName)){
			
			dlr_code_tv.setText(saleDlrCode);
			dlrname.setText(saleDlrName);
		}
		else {
			// With neither dealer name set, both views go blank, so saveCareBooking stops at the
			// dealer check until a dealer is picked.
			dlr_code_tv.setText("");
			dlrname.setText("");
		}
		
		
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		Bundle bundle;
		// When no Intent comes back, nothing on the form changes.
		if (data != null)
		{
			switch (resultCode)
			{
				// Result code 20 carries a display string for the time; it is shown as is and
				// later sent as PRE_COME_DATE.
				case 20:
					bundle = data.getExtras();
					String bookingTimeName = bundle.getString("intentextra_nametag");
					bookingtime.setText(bookingTimeName);
				break;
				case 21:
					bundle = data.getExtras();
					// Result code 21 carries a serialized map whose DLR_SHORT_NAME and DLR_CODE
					// entries must be present, or toString throws.
					HashMap<String, Object> hdsMap = (HashMap<String, Object>)bundle.getSerializable("intentextra_nametag");
	                String dlr_name = hdsMap.get("DLR_SHORT_NAME").toString();
	                String dlr_code = hdsMap.get("DLR_CODE").toString();
	                dlrname.setText(dlr_name);
	                dlr_code_tv.setText(dlr_code);
				break;
			}
		}
	}

	@OnClick(R.id.bookingtime)
	final void showBookingTime()
	{
		Intent intent = new Intent();
		// The time picker gets the current dealer code, which is empty if no dealer has been set
		// or picked yet.
		intent.putExtra("intentextra_nametag", dlr_code_tv.getText().toString());
		intent.putExtra("intentextra_nametag2", 2);
		intent.setClass(appContext, DlrBookingTimeActivity.class);
		startActivityForResult(intent, 0);
		activity.overridePendingTransition(R.anim.swip_in, R.anim.swip_stay);
	}

	@OnClick(R.id.save_btn)
	final void saveCareBooking()
	{
		hideSoftInput();
		// Only the first failing check shows a toast. For example, a blank plate reports the empty
		// message, while a nonblank plate that isValidPlate rejects reports the illegal one.
		if (TextUtils.isEmpty(user_name.getText().toString()))
		{
			AppDialogs.showToastRes(R.string.custnameemptyerror);
		}
		else if (TextUtils.isEmpty(carno.getText().toString()))
		{
			AppDialogs.showToastRes(R.string.carnumemptyerror);
		}
		else if (!CommonUtil.isValidPlate(carno.getText().toString()))
		{
			AppDialogs.showToastRes(R.string.carnumillegalerror);
		}
		else if (TextUtils.isEmpty(connenttel.getText().toString()))
		{
			AppDialogs.showToastRes(R.string.connecttel_emptyerror);
		}
		else if (TextUtils.isEmpty(dlrname.getText().toString()))
		{
			AppDialogs.showToastRes(R.string.carebooking_dlr_emptyerror);
		}
		else if (TextUtils.isEmpty(bookingtime.getText().toString()))
		{
			AppDialogs.showToastRes(R.string.bookingtimeemptyerror);
		}
		else if (TextUtils.isEmpty(problemdes.getText().toString()))
		{
			AppDialogs.showToastRes(R.string.problemdesemptyerror);
		}
		else
		{
			// The request starts from what loadUserMap returns, so its user entries go along with
			// the form values, and each put below replaces any entry of the same key.
			HashMap dto = app.loadUserMap();
			dto.put("DLR_CODE", dlr_code_tv.getText().toString());
			dto.put("CAR_NO", carno.getText().toString());
			dto.put("FAULT_DESC", problemdes.getText().toString());
			dto.put("BOOKING_TYPE", 2);
			dto.put("RESERVE_MAN", user_name.getText().toString());
			dto.put("RESERVE_TEL", connenttel.getText().toString());
			dto.put("PRE_COME_DATE", bookingtime.getText().toString());
			
			FixBookingSubmitTask task = new FixBookingSubmitTask(FixBookingFragment.this, dto);
			executeTask(task);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		// inject must follow inflate because it searches rootView. attachToRoot is false so the
		// fragment manager adds the view itself.
		rootView = inflater.inflate(R.layout.fragment_fixbooking, container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}
}
