/*
 * Lists nearby friends returned by a shake. onActivityCreated parses the stored latitude and
 * longitude into a LatLng and builds a NearbyFriendAdapter with it and an empty list. It then
 * replaces the adapter's list with the ArrayList stored under intentextra_nametag in the
 * fragment's arguments. The fragment must be given arguments, and both stored coordinates must
 * parse as doubles.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.model.LatLng;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.ui.SwipeBackBaseFragmentActivity;
import com.eltario.venuciaapp.ui.adapter.NearbyFriendAdapter;
import com.eltario.venuciaapp.util.AppPreferences;

import java.util.ArrayList;

/**
 * 抖动结果.
 * 
 */
public class ShakeResultFragment extends BaseFragment {
	private static final String TAG = ShakeResultFragment.class.getSimpleName();
	private SwipeBackBaseFragmentActivity hostActivity;
	/**
	 * Static, so all instances share it; each onActivityCreated overwrites it with its own
	 * arguments.
	 */
	private static Bundle arguments;
	private NearbyFriendAdapter adapter;
	private ArrayList nearbyFriends = new ArrayList();
	
	@InjectView(R.id.nearbyfriends_list) ListView nearbyfriends_list;

	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		hostActivity = (SwipeBackBaseFragmentActivity)getActivity();
		
		AppPreferences prefs = app.getUserPrefs();
		// Double.parseDouble throws on a null or non-numeric stored value, so location preferences
		// must be saved before this screen opens.
		double latitude = Double.parseDouble(prefs.getLatitude());
		double longitude = Double.parseDouble(prefs.getLongitude());
		LatLng latLng = new LatLng(latitude, longitude);
		
		// The adapter starts with the empty field list, so the view shows nothing until the
		// argument list replaces it.
		adapter = new NearbyFriendAdapter(app, appContext, hostActivity, nearbyFriends, latLng);
		nearbyfriends_list.setAdapter(adapter);
		
		arguments = getArguments();
		if(arguments.getSerializable("intentextra_nametag") != null) {
			nearbyFriends = (ArrayList)arguments.getSerializable("intentextra_nametag");
			adapter.setNearbyList(nearbyFriends);
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater,
			ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.fragment_shakeresult, container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}
}
