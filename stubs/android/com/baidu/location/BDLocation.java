// Stand-in for the Baidu location SDK's fix: coordinates plus the province and city found by reverse geocoding.
package com.baidu.location;

import java.io.Serializable;

public class BDLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    private double latitude;
    private double longitude;
    String province;
    String city;

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    /** Null unless the option asked for the address and the geocoder found one. */
    public String getProvince() {
        return province;
    }

    /** Null unless the option asked for the address and the geocoder found one. */
    public String getCity() {
        return city;
    }
}
