package com.eltario.venuciaapp;

import android.os.Environment;

import org.robolectric.shadows.ShadowEnvironment;

/**
 * Robolectric's host for the app: Robolectric picks this class by its name in place of VenuciaApplication.
 * It only gives the host what a phone has, a mounted SD card, before the app starts.
 */
public class TestVenuciaApplication extends VenuciaApplication {
    @Override
    public void onCreate() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        super.onCreate();
    }
}
