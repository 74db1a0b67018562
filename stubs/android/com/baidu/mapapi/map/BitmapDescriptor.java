// Stand-in for the Baidu map SDK's icon: a drawable resource that the map view draws for a marker.
package com.baidu.mapapi.map;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public class BitmapDescriptor {
    private final int resourceId;
    private Drawable drawable;
    private boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceId() {
        return resourceId;
    }

    /** Frees the loaded image; markers using it are no longer drawn. */
    public void recycle() {
        recycled = true;
        drawable = null;
    }

    public boolean isRecycled() {
        return recycled;
    }

    Drawable drawable(Context context) {
        if (!recycled && drawable == null) {
            try {
                drawable = context.getDrawable(resourceId);
            } catch (Resources.NotFoundException e) {
                recycled = true;
            }
        }
        return drawable;
    }
}
