/*
 * Shows a form for sharing a charge pile, then validates it and submits it. onCreateView inflates
 * the layout and injects the views. onActivityCreated fills name, city, address and coordinates
 * from a HashMap passed in the arguments, and fills the share person from ConfigStore.
 * submitToShareChargePile checks the fields and, if all checks pass, runs ChargePileShareTask with
 * this fragment.
 */
package com.eltario.venuciaapp.ui.fragment;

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
import com.eltario.venuciaapp.config.ConfigStore;
import com.eltario.venuciaapp.util.AppDialogs;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

public class FriendShareChargePileAddTwoFragment extends BaseFragment {

	/**
	 * Set only from the LATITUDE and LONGITUDE map entries in onActivityCreated, so both stay 0.0
	 * when no map is passed.
	 */
	double latitude;
	double longitude;

	@InjectView(R.id.chargepile_q)
	EditText chargepile_q;

	@OnClick(R.id.submit_btn)
	final void submitToShareChargePile() {
		hideSoftInput();
		// The checks run in order and stop at the first failure, each showing one toast: any empty
		// field, then a name over 100 characters, an address over 120, and a share person over 20.
		if (TextUtils.isEmpty(chargepile_name.getText())
				|| TextUtils.isEmpty(chargepile_city.getText())
				|| TextUtils.isEmpty(chargepile_q.getText())
				|| TextUtils.isEmpty(chargepile_s.getText())
				|| TextUtils.isEmpty(chargepile_address.getText())
				|| TextUtils.isEmpty(chargepile_shareperson.getText())) {
			AppDialogs.showToastRes(R.string.chargepileshare_submit_emptyerror);

		} else if (chargepile_name.getText().toString().length() > 100) {
			AppDialogs.showToastRes(R.string.chargepilenamelengtherror);

		} else if (chargepile_address.getText().toString().length() > 120) {
			AppDialogs.showToastRes(R.string.chargepileaddresslengtherror);

		} else if (chargepile_shareperson.getText().toString().length() > 20) {
			AppDialogs.showToastRes(R.string.chargepilesharepersonlengtherror);

		} else {
			// chargepile_q and chargepile_s must parse as int. Input such as "12.5" or "abc"
			// throws NumberFormatException and ends in the catch. Only the upper bound of 50 is
			// checked, so "0" or "-3" passes.
			try {
				int qperhour = Integer.parseInt(chargepile_q.getText()
						.toString());
				int price = Integer.parseInt(chargepile_s.getText().toString());
				if (qperhour > 50) {
					AppDialogs.showToastRes(R.string.chargepileqlengtherror);
				} else if (price > 50) {
					AppDialogs.showToastRes(R.string.chargepileslengtherror);
				} else {
					// The task is built with this fragment only, not with the parsed values.
					executeTask(new ChargePileShareTask(this));
				}
			} catch (Exception e) {
				Logger.e(TAG, e);
				AppDialogs.showToastRes(R.string.chargepileqsformaterror);

			}
		}
	}

	@InjectView(R.id.submit_btn)
	Button submit_btn;
	@InjectView(R.id.chargepile_name)
	EditText chargepile_name;
	@InjectView(R.id.chargepile_shareperson)
	EditText chargepile_shareperson;
	@InjectView(R.id.chargepile_s)
	EditText chargepile_s;
	@InjectView(R.id.chargepile_city)
	TextView chargepile_city;
	@InjectView(R.id.chargepile_address)
	EditText chargepile_address;

	static final String TAG = FriendShareChargePileAddTwoFragment.class
			.getSimpleName();
	/**
	 * Static, so one value is shared by every instance and overwritten by each onActivityCreated.
	 */
	private static Bundle arguments;

	private String sharePerson;

	private HashMap nameTagMap;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_chargepilefrandshare_two,
				container, false);
		// Injection must follow inflation because the views are looked up in rootView.
		ButterKnife.inject(this, rootView);
		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// getArguments must be non-null here. A map, if present, needs non-null values for all
		// five keys because each is read with toString. LATITUDE and LONGITUDE must also parse as
		// doubles, such as "23.1".
		arguments = getArguments();
		if (arguments.getSerializable("intentextra_nametag") != null) {
			nameTagMap = (HashMap) arguments
					.getSerializable("intentextra_nametag");
			chargepile_name.setText(nameTagMap.get("CHARGE_STATION_NAME")
					.toString());
			chargepile_city.setText(nameTagMap.get("CITY").toString());
			chargepile_address.setText(nameTagMap.get("ADDR").toString());
			latitude = Double.valueOf(nameTagMap.get("LATITUDE").toString());
			longitude = Double.valueOf(nameTagMap.get("LONGITUDE").toString());

		}

		// Replaces any text already in the share-person field each time the activity is created.
		sharePerson = ConfigStore.getInstance(appContext).getProperty(
				"CHARGE_PILE_SHAREPERSON");
		chargepile_shareperson.setText(sharePerson);
	}
}
