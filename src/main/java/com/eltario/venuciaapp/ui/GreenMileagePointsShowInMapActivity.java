/*
 * Draws a recorded trip and derives saving and reduction figures from its length. onCreate reads
 * the list passed under intentextra_nametag and turns each BDLocation into a LatLng for a polyline
 * and a bounds builder. It also sums the distance between consecutive points in kilometres,
 * centres the map on the bounds at zoom 14, and fills three text views. share opens
 * GreenMileageShareActivity with the formatted strings only when the raw distance is at least 1.
 * The MapView receives the activity's resume, pause and destroy calls.
 */
package com.eltario.venuciaapp.ui;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.baidu.mapapi.utils.DistanceUtil;
import com.eltario.venuciaapp.R;
import com.eltario.venuciaapp.util.AppDialogs;
import com.lorrirex.common.log.Logger;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GreenMileagePointsShowInMapActivity extends SwipeBackBaseFragmentActivity {

    private static final String logTag = GreenMileagePointsShowInMapActivity.class.getSimpleName();

    private BaiduMap baiduMap;
    /**
     * Holds the LatLng points in recorded order; the polyline joins them in that order.
     */
    private List latLngs;

    @InjectView(R.id.bmapView)
    MapView mMapView;

    @InjectView(R.id.mileage_tv)
    TextView mileage_tv;

    @InjectView(R.id.saving_tv)
    TextView saving_tv;

    @InjectView(R.id.reduction_tv)
    TextView reduction_tv;

    @InjectView(R.id.share_btn)
    Button share_btn;

    private LatLngBounds.Builder boundsBuilder;

    /**
     * Kilometres summed over consecutive points; it stays 0 when no list arrives, which makes
     * share reject.
     */
    private double totalDistance;

    private String mileageText;
    private String savingText;
    private String reductionText;

    private ArrayList points;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_greenmileagepointsshowinmap);
        ButterKnife.inject(this);
        initHeader(getResources().getString(R.string.green_mileage));
        baiduMap = mMapView.getMap();
        baiduMap.getUiSettings().setCompassEnabled(true);
        baiduMap.getUiSettings().setRotateGesturesEnabled(true);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(true);
        latLngs = new ArrayList();
        boundsBuilder=new LatLngBounds.Builder();

        // getExtras must return non-null, so the launching intent needs at least one extra;
        // GreenMileageActivity opens this screen only after collecting at least two points.
        if (getIntent().getExtras().getSerializable("intentextra_nametag") != null) {
            points = (ArrayList) getIntent().getExtras().getSerializable("intentextra_nametag");
            Logger.i(logTag,points.size());
            for (int i=0;i<points.size();i++) {
                BDLocation location=(BDLocation) points.get(i);
                LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
                latLngs.add(point);
                boundsBuilder.include(point);
                // Legs start at the second point, so n points add n - 1 distances.
                if (i>0)
                {
                    BDLocation previousLocation=(BDLocation) points.get(i-1);
                    LatLng previousPoint = new LatLng(previousLocation.getLatitude(), previousLocation.getLongitude());
                    // Metres from DistanceUtil become kilometres; for example, legs of 600 and 900
                    // add 0.6 + 0.9 = 1.5 to totalDistance.
                    double distance = DistanceUtil.getDistance(point, previousPoint)/1000;
                    totalDistance+=distance;
                }

            }


            PolylineOptions ooPolyline = new PolylineOptions().width(10)
                    .color(0xAA3C32FF).points(latLngs);
            baiduMap.addOverlay(ooPolyline);
            MapStatusUpdate u = MapStatusUpdateFactory
                    .newLatLngZoom( boundsBuilder.build().getCenter(), 14);
            baiduMap.setMapStatus(u);

            DecimalFormat df = new DecimalFormat( "0.00");//格式化小数
            String mileageTemp = getResources().getString(R.string.greenmileageshowinmap_data1);
            mileageText = df.format(totalDistance);
            String mileage_unit = String.format(mileageTemp, mileageText);
            mileage_tv.setText(mileage_unit);
            String savingTemp = getResources().getString(R.string.greenmileageshowinmap_data2);
            // For 1.5 km: 1.5 * 7 / 100 * 8 = 0.84, minus 1.5 * 14.6 / 100 * 0.5 = 0.1095, gives
            // "0.73".
            savingText = df.format((((totalDistance) * 7/100) * 8 - (((totalDistance) * 14.6/100) * 0.5 )));
            String saving_unit = String.format(savingTemp, savingText);
            saving_tv.setText(saving_unit);
            String reductionTemp = getResources().getString(R.string.greenmileageshowinmap_data3);
            // 18.900000000000002 / 100 is about 0.189, the factor the calculator uses; for 1.5 km
            // this gives 0.2835, shown as "0.28".
            reductionText = df.format((18.900000000000002 * totalDistance / 100));
            String reduction_unit = String.format(reductionTemp, reductionText);
            reduction_tv.setText(reduction_unit);
        }
    }

    @OnClick(R.id.share_btn)
    final void share() {
        // Compares the raw sum, not the rounded text: a distance of 0.996 shows as "1.00" yet is
        // rejected.
        if(totalDistance<1) {
            AppDialogs.showToastRes(R.string.greenmileage_totaldistants_notenougherror);
        }
        else {
            // Uses the same keys and extra name as the calculator screen's share.
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("current_mileage",mileageText);
            map.put("current_saving", savingText);
            map.put("current_reduction", reductionText);
            Intent intent=new Intent();
            intent.putExtra("intentextra_nametag",map);
            intent.setClass(this,GreenMileageShareActivity.class);
            startSwipeActivity(intent);
        }

    }

    @Override
    protected void onDestroy() {
        // Each lifecycle call is forwarded to the MapView before the base class handles it.
        mMapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    protected void onPause() {
        mMapView.onPause();
        super.onPause();
    }
}
