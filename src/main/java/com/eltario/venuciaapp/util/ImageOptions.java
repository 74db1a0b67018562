/*
 * Builds the Universal Image Loader display options once each and shares them between callers.
 */
package com.eltario.venuciaapp.util;

import android.graphics.Bitmap;

import com.eltario.venuciaapp.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 图片加载参数
 */
public final class ImageOptions {
    /**
     * Built lazily in the synchronized getters, so concurrent first calls still create a single
     * instance.
     */
    private static DisplayImageOptions displayOptions;
    private static DisplayImageOptions defaultOptions;

    private ImageOptions() {
    }

    /** Avatars: the default avatar while loading, for an empty URL and on failure; cached. */
    public static synchronized DisplayImageOptions getDisplayOptions() {
        if (displayOptions == null) {
            // Memory and disk caching let repeated loads skip the network. RGB_565 uses two bytes
            // per pixel and drops transparency, halving bitmap memory compared with ARGB_8888.
            displayOptions = new DisplayImageOptions.Builder()
                    .showImageOnLoading(R.drawable.icon_defaultavator)
                    .showImageForEmptyUri(R.drawable.icon_defaultavator)
                    .showImageOnFail(R.drawable.icon_defaultavator)
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return displayOptions;
    }

    /** Plain cached loading that keeps the view's current image meanwhile. */
    public static synchronized DisplayImageOptions getDefaultOptions() {
        if (defaultOptions == null) {
            // These options set no placeholder and no failure image.
            defaultOptions = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .build();
        }
        return defaultOptions;
    }
}
