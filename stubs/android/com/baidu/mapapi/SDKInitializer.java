// Stand-in for the Baidu map SDK's initializer: keeps the app context, one android.location.Geocoder and one worker thread that the map and location stand-ins share.
package com.baidu.mapapi;

import android.content.Context;
import android.location.Geocoder;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class SDKInitializer {
    private static Geocoder geocoder;
    private static ExecutorService worker;

    public static void initialize(Context context) {
        // Baidu's initialize also loads the SDK's native code; here it only makes the geocoder.
        geocoder = new Geocoder(context.getApplicationContext());
    }

    /** The geocoder behind GeoCoder and LocationClient; a test sets its answers through Robolectric's ShadowGeocoder. */
    public static Geocoder getGeocoder() {
        return geocoder;
    }

    /** Runs the work on the shared worker thread, in the order handed in. */
    public static synchronized void runInBackground(Runnable work) {
        if (worker == null) {
            worker = Executors.newSingleThreadExecutor(r -> {
                Thread thread = new Thread(r, "baidu-stand-in");
                thread.setDaemon(true);
                return thread;
            });
        }
        worker.execute(work);
    }

    /** Test hook: waits until the work handed to the worker so far has finished; its answers are then posted to the main looper. */
    public static void awaitBackground() throws Exception {
        final ExecutorService current;
        synchronized (SDKInitializer.class) {
            current = worker;
        }
        if (current != null) {
            current.submit(() -> { }).get(10, TimeUnit.SECONDS);
        }
    }
}
