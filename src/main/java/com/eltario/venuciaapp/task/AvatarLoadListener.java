/*
 * Receives the image-loader callbacks for an avatar requested by AvatarUrlTask and acts only when
 * loading completes. It then shows the bitmap and caches the avatar URL against the owner's vin.
 * Start, failure and cancel do nothing, so nothing is cached unless the image arrived.
 */
package com.eltario.venuciaapp.task;

import android.graphics.Bitmap;
import android.view.View;

import com.eltario.venuciaapp.model.UserHeadPortraitBean;
import com.eltario.venuciaapp.util.ImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.Date;

final class AvatarLoadListener implements ImageLoadingListener {
    private final String url;
    final AvatarUrlTask owner;

    AvatarLoadListener(AvatarUrlTask owner, String url) {
        this.owner = owner;
        this.url = url;
    }

    @Override
    public final void onLoadingStarted(String imageUri, View view) {
    }

    @Override
    public final void onLoadingFailed(String imageUri, View view, FailReason failReason) {
    }

    @Override
    public final void onLoadingCancelled(String imageUri, View view) {
    }

    @Override
    public final void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // The circular view wins when both views were given; the plain ImageView path reloads by
        // URI through the loader instead of using the delivered bitmap.
        if (owner.circleImage != null) {
            owner.circleImage.setImageBitmap(loadedImage);
        } else if (owner.imageView != null) {
            ImageLoader.getInstance().displayImage(imageUri, owner.imageView, ImageOptions.getDisplayOptions());
        }

        // 保存用户头像 URL 到缓存
        UserHeadPortraitBean newBean = new UserHeadPortraitBean(owner.vin, url, new Date());
        // The owner's background fetch sets the helper and vin, and it runs before the load that
        // triggers this callback; the helper is closed right after this single save.
        owner.cacheHelper.save(newBean);
        owner.cacheHelper.close();
    }
}
