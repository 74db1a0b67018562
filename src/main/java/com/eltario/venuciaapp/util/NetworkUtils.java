/*
 * Answers connectivity and location questions from the system services. The no-argument methods
 * use the application context, while isConnected takes a caller's context, as RouterRequester
 * passes.
 */
package com.eltario.venuciaapp.util;

import android.content.Context;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.eltario.venuciaapp.VenuciaApplication;

/**
 * 网络与定位开关状态
 */
public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable() {
        return isConnected(VenuciaApplication.getAppContext());
    }

    public static boolean isWifiConnected() {
        NetworkInfo info = activeNetwork(VenuciaApplication.getAppContext());
        // Requires a fully connected Wi-Fi network, unlike isConnected, which also accepts a
        // network that is still connecting.
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    /** True when the GPS or the network location provider is switched on. */
    public static boolean isGpsOrNetworkEnabled(Context context) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough, so network-only location also counts as enabled.
        return manager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || manager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    static boolean isConnected(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnectedOrConnecting();
    }

    private static NetworkInfo activeNetwork(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns null when the service is missing or no network is active; callers treat null as
        // not connected.
        return manager == null ? null : manager.getActiveNetworkInfo();
    }
}
