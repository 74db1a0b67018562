/*
 * Receives location fixes from the Baidu location SDK and logs each latitude and longitude. It
 * appends one point to the activity's points list per callback, in arrival order.
 */
package com.eltario.venuciaapp.ui;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.lorrirex.common.log.Logger;

public final class GreenMileageLocationListener implements BDLocationListener
{
    final GreenMileageActivity activity;
    
    public GreenMileageLocationListener(GreenMileageActivity greenMileageActivity)
    {
        this.activity = greenMileageActivity;
    }

    @Override
    public void onReceiveLocation(BDLocation location)
    {
            // 位置改变
        double Latitude = location.getLatitude();
        double Longitude = location.getLongitude();
        Logger.i(GreenMileageActivity.logTag, "纬度：" + Latitude + "---经度：" + Longitude);
        // The new BDLocation holds only the two coordinates.
        BDLocation point = new BDLocation();
        point.setLatitude(Latitude);
        point.setLongitude(Longitude);
        activity.points.add(point);
    }
}
