/*
 * Shows one dealer or station on a map with a marker. onCreate reads a map of location data and an
 * info type from the intent and parses the coordinates. It picks the name, address and phone keys
 * by type, adds a marker, and centres the map on it at zoom 17. The MapView's pause, resume and
 * destroy calls follow the activity's, and marker clicks go to a separate listener built with this
 * activity.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;
import android.text.TextUtils;

import butterknife.ButterKnife;
import butterknife.InjectView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.eltario.venuciaapp.R;

import java.util.HashMap;

public class DlrShowInMapActivity extends SwipeBackBaseFragmentActivity{

	private static final String TAG = DlrShowInMapActivity.class.getSimpleName();

	@InjectView(R.id.bmapView)
	MapView mMapView;
	BaiduMap baiduMap;
	InfoWindow infoWindow;
	HashMap dlrInfo = new HashMap();
	/**
	 * Read from intentextra_nametag2. 3 and 4 choose other keys, and any other value uses the
	 * dealer keys.
	 */
	int infoType = 0;
	
	/**
	 * Filled in onCreate and kept on the activity along with name, address and phone.
	 */
	double longitude = 0;
	double latitude = 0;
	String name = "";
	String address = "";
	String phone = "";
	
	/**
	 * Created with the activity and recycled in onDestroy.
	 */
	BitmapDescriptor locationIcon = BitmapDescriptorFactory
			.fromResource(R.drawable.icon_location);
	private Marker marker;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_baidumap);
		ButterKnife.inject(this);
				
		this.initHeader(this.getResources().getString(R.string.baidumap_title));
		// The map settings and the click listener are set before any overlay is added.
		baiduMap = mMapView.getMap();
		baiduMap.getUiSettings().setCompassEnabled(true);
		baiduMap.getUiSettings().setRotateGesturesEnabled(true);
		baiduMap.getUiSettings().setOverlookingGesturesEnabled(true);
		baiduMap.setOnMarkerClickListener(new DlrMarkerClickListener(this));
		
		// If the extra is absent, dlrInfo stays an empty map and the coordinate lookups below
		// fail.
		if(this.getIntent().getExtras().getSerializable("intentextra_nametag")!=null){
			dlrInfo = (HashMap) this.getIntent().getExtras().getSerializable("intentextra_nametag");
			infoType = this.getIntent().getExtras().getInt("intentextra_nametag2");
		}

		// Each coordinate's string form must parse as a double, for example "113.26".
		longitude = Double.valueOf(dlrInfo.get("LONGITUDE").toString());
		latitude = Double.valueOf(dlrInfo.get("LATITUDE").toString());
		
		// 3 与 4 为特殊的站点类型，其余按普通经销商显示
		if(infoType == 3){
			name = dlrInfo.get("DLR_SHORT_NAME").toString();
			address = dlrInfo.get("CONTACT_ADDR").toString(); 
			phone = dlrInfo.get("HELP_HOT_LINE").toString();
		}else if(infoType == 4){
			// Type 4 shows "--" for an empty name, address or phone, but the keys still have to
			// exist.
			name = TextUtils.isEmpty(dlrInfo.get("CHARGE_STATION_NAME").toString()) ? 
					"--" : dlrInfo.get("CHARGE_STATION_NAME").toString();
			address = TextUtils.isEmpty(dlrInfo.get("ADDR").toString()) ? 
						"--" : dlrInfo.get("ADDR").toString();			
			phone = TextUtils.isEmpty(dlrInfo.get("PHONE").toString()) ? 
					"--" : dlrInfo.get("PHONE").toString();
		}else{
			name = dlrInfo.get("DLR_SHORT_NAME").toString();
			address = dlrInfo.get("CONTACT_ADDR").toString(); 
			phone = dlrInfo.get("SE_HOT_LINE").toString();
		}	
		
		// LatLng takes latitude first, then longitude.
		LatLng dlrPoint = new LatLng(latitude, longitude);
		MarkerOptions ooA = new MarkerOptions().position(dlrPoint)
				.icon(locationIcon).zIndex(9);
		// The overlay is cast to Marker because a MarkerOptions was added, and the reference is
		// kept in a field.
		marker = (Marker) (baiduMap.addOverlay(ooA));
		
		MapStatusUpdate status = MapStatusUpdateFactory.newLatLngZoom(dlrPoint, 17f);
		baiduMap.setMapStatus(status);
		
	}
	
	@Override
	protected void onDestroy() {
		// The map view is destroyed before the activity, and the icon is recycled last.
		mMapView.onDestroy();
		super.onDestroy();
		locationIcon.recycle();
	}
	
	@Override
	protected void onPause() {
        //在activity执行onPause时必须调用mMapView. onPause ()
		mMapView.onPause();
		super.onPause();
	}
	
	@Override
	protected void onResume() {
        //在activity执行onResume时必须调用mMapView. onResume ()
		mMapView.onResume();
		super.onResume();
	}
}
