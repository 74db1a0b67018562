/*
 * Clips an ImageView's drawing to the circle inscribed in its bounds.
 */
package com.eltario.venuciaapp.view.circleimg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：图像只画在视图中央的内切圆内。
 */
public class CircularImage extends ImageView {
    private final Path circle = new Path();

    public CircularImage(Context context) {
        super(context);
    }

    public CircularImage(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircularImage(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        circle.reset();
        // Rebuilt on each draw from the current size: a 100 by 60 view clips to radius 30 around
        // (50, 30).
        circle.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        int saved = canvas.save();
        canvas.clipPath(circle);
        super.onDraw(canvas);
        // Restoring to the saved count removes the clip, so later drawing on the canvas is not
        // cut.
        canvas.restoreToCount(saved);
    }
}
