// Stand-in for the Baidu search SDK's geocoder: reverse geocoding through android.location.Geocoder on a worker thread, answered on the main looper.
package com.baidu.mapapi.search.geocode;

import android.location.Address;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;
import com.baidu.mapapi.search.core.SearchResult;

import java.io.IOException;
import java.util.List;

public class GeoCoder {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile OnGetGeoCoderResultListener listener;

    private GeoCoder() {
    }

    /** SDKInitializer.initialize must have run, as it makes the geocoder used here. */
    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    /** Answers the listener later; false when there is no point to look up. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (option == null || option.location == null) {
            return false;
        }
        final double latitude = option.location.latitude;
        final double longitude = option.location.longitude;
        SDKInitializer.runInBackground(() -> {
            final ReverseGeoCodeResult result = lookUp(latitude, longitude);
            mainHandler.post(() -> {
                OnGetGeoCoderResultListener current = listener;
                if (current != null) {
                    current.onGetReverseGeoCodeResult(result);
                }
            });
        });
        return true;
    }

    /** Drops the listener, so answers still on their way go nowhere. */
    public void destroy() {
        listener = null;
    }

    private static ReverseGeoCodeResult lookUp(double latitude, double longitude) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        try {
            List<Address> found = SDKInitializer.getGeocoder().getFromLocation(latitude, longitude, 1);
            if (found == null || found.isEmpty()) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                return result;
            }
            Address address = found.get(0);
            result.address = addressText(address);
            // Only the city of the address detail is filled here; Baidu's service also gives
            // province, district and street.
            result.addressDetail.city = address.getLocality() != null ? address.getLocality() : "";
        } catch (IOException e) {
            result.error = SearchResult.ERRORNO.NETWORK_ERROR;
        } catch (IllegalArgumentException e) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        }
        return result;
    }

    /** The address lines joined, else province, city and street as known. */
    private static String addressText(Address address) {
        StringBuilder text = new StringBuilder();
        if (address.getMaxAddressLineIndex() >= 0) {
            for (int i = 0; i <= address.getMaxAddressLineIndex(); i++) {
                text.append(i > 0 ? " " : "").append(address.getAddressLine(i));
            }
            return text.toString();
        }
        for (String part : new String[] { address.getAdminArea(), address.getLocality(),
                address.getThoroughfare(), address.getSubThoroughfare() }) {
            if (part != null) {
                text.append(part);
            }
        }
        return text.toString();
    }
}
