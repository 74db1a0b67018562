/*
 * Lets the user confirm a map location for a charge station. The last stored coordinates are
 * reverse geocoded, and a good result places a marker, centres the map and enables the share
 * button. Pressing the button sends the name, address, city and coordinates to the host activity's
 * ResultCallback. onAttach must have set callback, and the button stays disabled until a geocode
 * succeeds and fills address and city. The map view follows the fragment's pause, resume and
 * destroy, and a receiver for two error actions lives from onActivityCreated to onDestroyView.
 */
package com.eltario.venuciaapp.ui.fragment;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.location.LocationClientOption.LocationMode;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.belnolio.dialog.BelnolioAlertDialog;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.VenuciaApplication;
import com.eltario.venuciaapp.listener.ResultCallback;
import com.eltario.venuciaapp.util.AppDialogs;
import com.eltario.venuciaapp.util.AppPreferences;
import com.lorrirex.common.log.Logger;

import java.util.HashMap;

public class FriendShareChargePileAddOneFragment extends BaseFragment implements OnGetGeoCoderResultListener
{
	static final String TAG = FriendShareChargePileAddOneFragment.class.getSimpleName();

	GeoCoder geoCoder = null;
	String address = "";
	private String city = "";
	/**
	 * These coordinates come from preferences in onActivityCreated and are what the marker shows,
	 * not a position taken from the geocode result.
	 */
	double longitude = 0;
	double latitude = 0;
	private Marker marker;
	InfoWindow infoWindow;
	BaiduMap baiduMap;
	
	private LocationClient locationClient;
	private BaiduReceiver receiver;
	@InjectView(R.id.bmapView)
	MapView bmapView;

	@OnClick(R.id.share_btn)
	final void gotoStepTwo()
	{
		// The station name is the address text after the city name. For address "Springfield Main
		// St 5" and city "Springfield", the cut starts at 0 + 11 and yields " Main St 5". If the
		// city is absent, the whole address is the name.
		int cityCodeIndex = address.indexOf(city) < 0 ? 0 : address.indexOf(city) + city.length();
		// If city is empty, indexOf gives 0 and the length adds 0, so the whole address is kept.
		String stationName = address.substring(cityCodeIndex, address.length());
		HashMap<String, Object> map = new HashMap<String, Object>();
		map.put("CHARGE_STATION_NAME", stationName);
		map.put("ADDR", address);
		map.put("CITY", city);
		// The coordinates go in as boxed doubles, not strings.
		map.put("LONGITUDE", longitude);
		map.put("LATITUDE", latitude);
		callback.onResult(map);
	}

	@InjectView(R.id.share_btn)
	Button share_btn;
	
	private AlertDialog dialog;

	private AlertDialog.Builder tipsDialogBuilder;

	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
		AppPreferences prefs = app.getUserPrefs();

		if (prefs.isChargePileTipsShown())
		{
			tipsDialogBuilder = new BelnolioAlertDialog.Builder(activity);
			String title = appContext.getResources().getString(R.string.notwifinetword_title);
			String message = appContext.getResources().getString(R.string.chargepilesharetips_msg);
			tipsDialogBuilder.setTitle(title);
			tipsDialogBuilder.setMessage(message);
			tipsDialogBuilder.setIcon(R.drawable.ic_dialog_info);
			dialog = tipsDialogBuilder.create();
			dialog.show();
			prefs.setChargePileTipsHidden();
		}
		
		// Stays disabled until onGetReverseGeoCodeResult succeeds, so gotoStepTwo cannot run with
		// an empty address and city.
		share_btn.setEnabled(false);
		baiduMap = bmapView.getMap();
		baiduMap.getUiSettings().setCompassEnabled(true);
		baiduMap.getUiSettings().setRotateGesturesEnabled(true);
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(true);
		
		geoCoder = GeoCoder.newInstance();

		// The listener is set before reverseGeoCode below so that the result has a receiver.
		geoCoder.setOnGetGeoCodeResultListener(this);
		
		baiduMap.setOnMapLongClickListener(new ChargePileMapLongClickListener(FriendShareChargePileAddOneFragment.this));
		baiduMap.setOnMarkerClickListener(new ChargePileMarkerClickListener(FriendShareChargePileAddOneFragment.this));
		
		// This is the application's shared location client, so the options set here apply to it as
		// a whole.
		locationClient = VenuciaApplication.getInstance().locationClient;
		LocationClientOption option = new LocationClientOption();
		option.setLocationMode(LocationMode.Hight_Accuracy);// 设置定位模式
		option.setCoorType("bd09ll");// 返回的定位结果是百度经纬度
		option.setScanSpan(1000);// 设置发起定位请求的间隔时间为1000ms
		option.setIsNeedAddress(true);// 返回的定位结果包含地址信息
		locationClient.setLocOption(option);
		locationClient.start(); 
		
		IntentFilter iFilter = new IntentFilter();
        iFilter.addAction("permission check error");
        iFilter.addAction("network error");
        receiver = new BaiduReceiver();
        activity.registerReceiver(receiver, iFilter);

		AppPreferences userprefs = app.getUserPrefs();

		// Both stored values must be nonempty, and Double.valueOf throws NumberFormatException on
		// text that is not a number.
		if (!TextUtils.isEmpty(userprefs.getLatitude()) && !TextUtils.isEmpty(userprefs.getLongitude()))
		{
			longitude = Double.valueOf(userprefs.getLongitude());
			latitude = Double.valueOf(userprefs.getLatitude());
			LatLng mylocation = new LatLng(latitude, longitude);
			geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(mylocation));
		}
		else {
			AppDialogs.showToastRes(R.string.getlocationerror);
		}
	}
	
	public class BaiduReceiver extends BroadcastReceiver {  
        @Override  
        public void onReceive(Context context, Intent intent) {  
            // Only the two actions registered in onActivityCreated arrive here: one is logged and
            // the other is shown as a toast.
            String action=intent.getAction();  
  
            if(action.equals("permission check error")) {
                Logger.e(TAG,"key 验证出错! 请在 AndroidManifest.xml 文件中检查 key 设置");
            } else if (action.equals("network error")) {  
            	AppDialogs.showToast("当前网络连接不稳定，请检查您的网络设置!");
            }  
        }

    }
	
	ResultCallback callback;
	@Override
	public void onAttach(Activity activity)
	{
		super.onAttach(activity);
		try
		{
			// The host activity must implement ResultCallback, because gotoStepTwo sends its map
			// there.
			callback = (ResultCallback)activity;
		}
		catch (ClassCastException e)
		{
			throw new ClassCastException(activity.toString() + " must implement OnInnerClickListener");
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		rootView = inflater.inflate(R.layout.fragment_chargepilefrandshare_one, container, false);
		ButterKnife.inject(this, rootView);
		return rootView;
	}
	
	@Override
	public void onDestroyView()
	{
		// The receiver that onActivityCreated registers goes with the view, as a return from step
		// two registers a new one.
		activity.unregisterReceiver(receiver);
		super.onDestroyView();
	}

	@Override
	public void onDestroy()
	{
		// Releases the map view, the geocoder and the marker icon.
		bmapView.onDestroy();
		geoCoder.destroy();
		super.onDestroy();
		locationIcon.recycle();
	}

	/**
	 * Created when the fragment is constructed, used for every marker, and recycled in onDestroy.
	 */
	BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_location);

	@Override
	public void onGetGeoCodeResult(GeoCodeResult arg0)
	{

	}

	@Override
	public void onGetReverseGeoCodeResult(ReverseGeoCodeResult res)
	{
		// A null result or any error code shows a toast and leaves the button state, address and
		// city as they were.
		if (res == null || res.error != SearchResult.ERRORNO.NO_ERROR)
		{
			AppDialogs.showToast("抱歉，未能找到结果");
			return;
		}
		else
		{
			// clear removes the previous marker, so a repeat geocode leaves a single marker on the
			// map.
			baiduMap.clear();
			LatLng myLocation = new LatLng(latitude, longitude);
			OverlayOptions markerOptions = new MarkerOptions().position(myLocation).icon(locationIcon).zIndex(9);
			marker = (Marker)baiduMap.addOverlay(markerOptions);
			MapStatusUpdate newLatLng = MapStatusUpdateFactory.newLatLngZoom(myLocation, 17);
			baiduMap.setMapStatus(newLatLng);
			
			share_btn.setEnabled(true);
			// address and city come from the same result, so gotoStepTwo cuts the station name
			// from matching values.
			address = res.getAddress();
			city = res.getAddressDetail().city;
		}
	}

	@Override
	public void onPause()
	{
		// MapView needs the fragment's lifecycle calls forwarded to it, and onResume mirrors this.
		bmapView.onPause();
		super.onPause();
	}

	@Override
	public void onResume()
	{
		bmapView.onResume();
		super.onResume();
	}
}
