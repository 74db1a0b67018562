/*
 * Shows the app-center tiles and starts the matching activity when one is tapped, using the app's
 * login state to decide some of the targets. onAttach requires the host activity to implement
 * ResultCallback. onCreateView inflates and injects the views, and onActivityCreated sets the
 * header and creates the badge. Each onResume then starts an unread count task that writes into
 * the badge and the friend text view, so the views must be bound and the badge created before the
 * first resume.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.jauker.widget.BadgeView;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.task.UnreadCountTask;
import com.eltario.venuciaapp.ui.CareFixBookingActivity;
import com.eltario.venuciaapp.ui.ChargePileActivity;
import com.eltario.venuciaapp.ui.ChargePileFriendShareActivity;
import com.eltario.venuciaapp.ui.GreenMileageActivity;
import com.eltario.venuciaapp.ui.NoneCustomerLoginDialogActivity;
import com.eltario.venuciaapp.ui.UrgentSaveActivity;
import com.eltario.venuciaapp.ui.UserVerifyActivity;
import com.eltario.venuciaapp.ui.friendoption.RecentlyChatActivity;

/**
 * 应用中心.
 */
public class AppCenterFragment extends BaseFragment {
	private static final String TAG = AppCenterFragment.class.getSimpleName();

	/**
	 * Set in onAttach to the host activity cast to ResultCallback.
	 */
	ResultCallback innerClickListener;

	@InjectView(R.id.friend_tv)
	TextView friend_tv;

	/**
	 * Created in onActivityCreated and handed to UnreadCountTask on every resume.
	 */
	private BadgeView badgeView;
	
	@InjectView(R.id.charge_station_layout)
	RelativeLayout charge_station_layout;
	
	@OnClick(R.id.charge_station_layout)
	final void showChargePile(){		
		startActivityForClass(ChargePileActivity.class);
	}
	
	@InjectView(R.id.care_fix_booking_layout)
	RelativeLayout care_fix_booking_layout;
	
	@InjectView(R.id.urgent_save_layout)
	RelativeLayout urgent_save_layout;
	
	@InjectView(R.id.friendoption_layout)
	RelativeLayout friendoption_layout;
	
	@InjectView(R.id.greenmileage_layout)
	RelativeLayout greenmilage_layout;
	
	@InjectView(R.id.charge_station_share_layout)
	RelativeLayout charge_station_share_layout;
	
	@OnClick(R.id.charge_station_share_layout)
	final void showChargePileShare(){
		// The login dialog is shown only when both checks fail. For example, a user who is not
		// logged in but has a stored user name goes straight to the share screen.
		if(!app.checkLoggedIn() && !app.hasUserName()){
			startActivityForClass(NoneCustomerLoginDialogActivity.class);
		}else{
			startActivityForClass(ChargePileFriendShareActivity.class);
		}	
	}

	@OnClick(R.id.care_fix_booking_layout)
	final void showCareFixBooking(){
		// This check is stricter than the share and friend tiles: having a user name is not
		// enough, and such a user is sent to the verify screen instead.
		if(app.checkLoggedIn()){
			startActivityForClass(CareFixBookingActivity.class);
		}else{
			startActivityForClass(UserVerifyActivity.class);
		}
	}
	
	@OnClick(R.id.urgent_save_layout)
	final void showUrgentSave(){
		startActivityForClass(UrgentSaveActivity.class);
	}
	
	@OnClick(R.id.friendoption_layout)
	final void showFriendOption(){
		// Uses the same gate as the share tile, so the two tiles accept exactly the same users.
		if(!app.checkLoggedIn() && !app.hasUserName()){
			startActivityForClass(NoneCustomerLoginDialogActivity.class);
		}else{
			startActivityForClass(RecentlyChatActivity.class);
		}
	}
	
	@OnClick(R.id.greenmileage_layout)
	final void showGreenmileage(){
		startActivityForClass(GreenMileageActivity.class);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// attachToRoot is false because the fragment manager adds the returned view to container
		// itself. rootView is the base-class field other helpers read.
		rootView = inflater.inflate(R.layout.fragment_appcenter, container,
				false);
		// Must run after inflation, since the injector looks every id up under rootView and fails
		// on a missing one.
		ButterKnife.inject(this, rootView);

		return rootView;
	}

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);

		// The header title comes from the host activity's resources, and the callback object is
		// given this fragment so header actions can reach it.
		setupHeader(getActivity().getResources().getString(R.string.appcenter),
				new AppCenterCallback(this));

		badgeView = new BadgeView(appContext);
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);

		try {
			// A failed cast is rethrown with the host's name in the message, so a host that does
			// not implement ResultCallback fails at attach time rather than later.
			innerClickListener = (ResultCallback) activity;
		} catch (ClassCastException e) {
			throw new ClassCastException(activity.toString()
					+ " must implement OnInnerClickListener");
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		
		// The unread count is refreshed on every resume, but only for a VIN or phone login.
		// Otherwise the badge is left as it was.
		if (app.checkLoggedIn() || app.hasUserName()) {
			// The task receives both the badge and the text view to update, so it relies on inject
			// and onActivityCreated having run first.
			new UnreadCountTask(app, appContext, badgeView, friend_tv)
					.execute(0);
		}
	}
}
