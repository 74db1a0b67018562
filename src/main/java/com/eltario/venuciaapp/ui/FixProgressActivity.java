/*
 * Sets up a progress screen. After binding views, it greets the customer by name, shows the
 * licence plate from the stored user map, and starts a FixProgressTask with the VIN from user
 * preferences. The other bound views get no values in this class.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.eltario.venuciaapp.R;

import java.util.HashMap;

public class FixProgressActivity extends SwipeBackBaseFragmentActivity {

	static final String logTag = FixProgressActivity.class.getSimpleName();

	@InjectView(R.id.first_icon)
	ImageView first_icon;

	@InjectView(R.id.second_icon)
	ImageView second_icon;

	@InjectView(R.id.third_icon)
	ImageView third_icon;

	@InjectView(R.id.first_tv)
	TextView first_tv;

	@InjectView(R.id.second_tv)
	TextView second_tv;

	@InjectView(R.id.third_tv)
	TextView third_tv;

	@InjectView(R.id.user_name)
	TextView user_name;

	@InjectView(R.id.carno)
	TextView carno;

	@InjectView(R.id.predicthandovercartime)
	TextView predicthandovercartime;

	@InjectView(R.id.fixdlr)
	TextView fixdlr;

	@InjectView(R.id.currentstatus)
	TextView currentstatus;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_fixprogress);
		// ButterKnife.inject must follow setContentView, since it finds the annotated views in the
		// content just set.
		ButterKnife.inject(this);

		initHeader(getResources().getString(R.string.fixprogress_title));

		// The user map must hold CUST_NAME and CAR_LICENSE_NO; a missing key yields null, and the
		// toString call then throws.
		HashMap user = application.loadUserMap();
		String helloTemp = getResources().getString(R.string.hello_text);
		// hello_text is a format pattern whose placeholder receives the customer name.
		String helloString = String.format(helloTemp, user.get("CUST_NAME").toString());
		user_name.setText(helloString);
		carno.setText(user.get("CAR_LICENSE_NO").toString());
		String vin = application.getUserPrefs().getVin();
		executeTask(new FixProgressTask(FixProgressActivity.this, vin));

	}

}
