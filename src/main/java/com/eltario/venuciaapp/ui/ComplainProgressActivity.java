/*
 * Shows the logged-in user's claim progress. onCreate inflates the layout, binds the views, and
 * greets the user by name with their car licence number. It then starts a load task. Changing the
 * compensation-number spinner starts the same task again, and firstSelection keeps the first
 * selection callback from loading a second time.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnItemSelected;

import com.eltario.venuciaapp.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ComplainProgressActivity extends SwipeBackBaseFragmentActivity {
	static final String TAG = ComplainProgressActivity.class.getSimpleName();

	@InjectView(R.id.user_name)
	TextView user_name;
	@InjectView(R.id.carno)
	TextView carno;
	@InjectView(R.id.compensate_no_spinner)
	Spinner compensate_no_spinner;
	@InjectView(R.id.assessed_date)
	TextView assessed_date;
	@InjectView(R.id.submitted_date)
	TextView submitted_date;
	@InjectView(R.id.returned_date)
	TextView returned_date;
	@InjectView(R.id.currentstatus)
	TextView currentstatus;
	@InjectView(R.id.third_tv)
	TextView third_tv;
	@InjectView(R.id.second_tv)
	TextView second_tv;
	@InjectView(R.id.first_tv)
	TextView first_tv;
	@InjectView(R.id.first_icon)
	ImageView first_icon;
	@InjectView(R.id.second_icon)
	ImageView second_icon;
	@InjectView(R.id.third_icon)
	ImageView third_icon;

	/**
	 * Cleared after the first selection callback. Until then a callback does not reload.
	 */
	boolean firstSelection = true;

	ArrayList items = new ArrayList();

	@OnItemSelected(R.id.compensate_no_spinner)
	final void compensateNoSelected() {
		if (!firstSelection) {
			loadData();
		}

		firstSelection = false;
	}

	private void loadData() {
		executeTask(new ComplainProgressLoadTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_complainprogress);
		ButterKnife.inject(this);

		this.initHeader(this.getResources().getString(
				R.string.complainprogress_title));

		// The map must hold CUST_NAME and CAR_LICENSE_NO, because a missing key makes the toString
		// calls below fail.
		HashMap userInfo = application.loadUserMap();

		String hello = this.getResources().getString(R.string.hello_text);

		// The hello_text resource is a format string that takes the customer name.
		user_name.setText(String.format(hello,
				userInfo.get("CUST_NAME")
						.toString()));
		carno.setText(userInfo
				.get("CAR_LICENSE_NO")
				.toString());

		// Initial load, run through the base class's executeTask with this activity as the task's
		// argument.
		loadData();
	}
}
