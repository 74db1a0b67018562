/*
 * Runnable that starts a QQ share from the green mileage share activity, using its qqShare object
 * and the bundle given at construction.
 */
package com.eltario.venuciaapp.ui;

import android.os.Bundle;

/**
 * QQ执行分享线程
 */
final class QQShareRunnable implements Runnable {
    
    final GreenMileageShareActivity activity;
    private final Bundle bundle;
    
    QQShareRunnable(GreenMileageShareActivity shareActivity, Bundle params) {
        this.activity = shareActivity;
        bundle = params;
    }

    @Override
    public void run()
    {
        // A fresh QQShareListener is attached on each run to report the result.
        activity.qqShare.shareToQQ(activity, bundle, new QQShareListener(this));
    }
}
