/*
 * Fades an image in over 500 ms the first time a URI finishes loading into a view, then records
 * that URI. Later loads of the same URI, such as when a row is rebound, show without the
 * animation. The record is a static synchronized list shared by all instances.
 */
package com.eltario.venuciaapp.ui.adapter;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

final class FadeInImageListener extends SimpleImageLoadingListener {

    final static List loadedUris = Collections.synchronizedList(new LinkedList());

    FadeInImageListener() {

    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // A null bitmap skips both the animation and the record, so a later successful load of
        // that URI still fades in.
        if (loadedImage != null) {
            ImageView imageView = (ImageView) view;
            boolean firstDisplay = !loadedUris.contains(imageUri);
            if (firstDisplay) {
                FadeInBitmapDisplayer.animate(imageView, 500);
                loadedUris.add(imageUri);
            }
        }
    }
}
