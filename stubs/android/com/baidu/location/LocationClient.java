// Stand-in for the Baidu location SDK's client: hands on to Android's LocationManager and delivers each fix as a BDLocation on the main looper.
package com.baidu.location;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.SDKInitializer;

import java.io.IOException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private static final String[] PROVIDERS = { LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER };

    private final Context context;
    private final LocationManager manager;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<BDLocationListener>();
    private final LocationListener updates = this::onFix;
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        manager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    /** A started client switches to the new option at once. */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
        if (started) {
            manager.removeUpdates(updates);
            requestUpdates();
        }
    }

    /** Asks the GPS and network providers for updates at the scan span and first delivers the newest known fix. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        requestUpdates();
        Location last = null;
        for (String provider : PROVIDERS) {
            Location known = manager.getAllProviders().contains(provider) ? manager.getLastKnownLocation(provider) : null;
            if (known != null && (last == null || known.getTime() > last.getTime())) {
                last = known;
            }
        }
        if (last != null) {
            final Location first = last;
            mainHandler.post(() -> onFix(first));
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(updates);
    }

    public boolean isStarted() {
        return started;
    }

    private void requestUpdates() {
        for (String provider : PROVIDERS) {
            if (manager.getAllProviders().contains(provider)) {
                // The scan span goes straight to Android as the minimum time between updates, so 0
                // asks for fixes as often as they come; in Baidu's SDK a span under 1000 ms means
                // one fix only.
                manager.requestLocationUpdates(provider, Math.max(option.scanSpan, 0), 0f, updates, Looper.getMainLooper());
            }
        }
    }

    private void onFix(Location fix) {
        if (!started) {
            return;
        }
        final BDLocation location = new BDLocation();
        location.setLatitude(fix.getLatitude());
        location.setLongitude(fix.getLongitude());
        if (!option.needAddress) {
            deliver(location);
            return;
        }
        SDKInitializer.runInBackground(() -> {
            addAddress(location);
            mainHandler.post(() -> deliver(location));
        });
    }

    private void addAddress(BDLocation location) {
        Geocoder geocoder = SDKInitializer.getGeocoder() != null ? SDKInitializer.getGeocoder() : new Geocoder(context);
        try {
            List<Address> found = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                location.province = found.get(0).getAdminArea();
                location.city = found.get(0).getLocality();
            }
        } catch (IOException | IllegalArgumentException e) {
            // no address service or no valid point: province and city stay null
        }
    }

    private void deliver(BDLocation location) {
        if (started) {
            for (BDLocationListener listener : listeners) {
                listener.onReceiveLocation(location);
            }
        }
    }
}
