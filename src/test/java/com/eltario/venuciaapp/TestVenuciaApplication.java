/*
 * Resets process-wide state each time the application is created, so every Robolectric test starts
 * the app as a fresh process would.
 */
package com.eltario.venuciaapp;

import android.os.Environment;

import com.eltario.venuciaapp.config.ConfigStore;
import com.lorrirex.common.data.DataManager;

import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

/**
 * Robolectric's host for the app: Robolectric picks this class by its name in place of VenuciaApplication.
 * Each test starts the app as a new process would: a mounted SD card, as a phone has, and the
 * process-wide singletons empty, since Robolectric keeps one class loader for all tests.
 */
public class TestVenuciaApplication extends VenuciaApplication {
    @Override
    public void onCreate() {
        // Set before super.onCreate so the app's start-up code already sees a mounted card.
        // FileUtil.getSDCardDir returns null for any other state.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Clearing the static instance drops the configuration the previous test left behind.
        ReflectionHelpers.setStaticField(ConfigStore.class, "instance", null);
        DataManager.getInstance().setUserId("");
        DataManager.getInstance().setDynamicKey("");
        lastLocation = null;
        // Called last, after the state above is in place.
        super.onCreate();
    }
}
