// Stand-in for the Baidu map SDK's map view: a plain frame (no tiles) that draws the map's polylines and marker icons, shows its info window as a child, and turns a tap on a marker or a long press into the map's listener calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.List;

public class MapView extends FrameLayout {
    private static final int DEFAULT_ICON_PX = 48;

    private final BaiduMap map = new BaiduMap(this);
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final GestureDetector gestures;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (getBackground() == null) {
            setBackgroundColor(0xFFE9E5DC);
        }
        linePaint.setStyle(Paint.Style.STROKE);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker marker = markerAt(e.getX(), e.getY());
                return marker != null && map.performMarkerClick(marker);
            }

            @Override
            public void onLongPress(MotionEvent e) {
                map.performMapLongClick(map.getProjection().fromScreenLocation(new Point((int) e.getX(), (int) e.getY())));
            }
        });
    }

    public BaiduMap getMap() {
        return map;
    }

    /** Nothing is rendered in the background, so there is nothing to resume. */
    public void onResume() {
    }

    /** Nothing is rendered in the background, so there is nothing to pause. */
    public void onPause() {
    }

    /** Empties the map and drops its listeners. */
    public void onDestroy() {
        map.destroy();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only taps and long presses are handled; unlike Baidu's map view, dragging or pinching
        // does not move or zoom this map.
        return gestures.onTouchEvent(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        InfoWindow window = map.getShownInfoWindow();
        if (window != null && window.getView().getParent() == this) {
            View content = window.getView();
            Point anchor = map.getProjection().toScreenLocation(window.getPosition());
            int x = anchor.x - content.getMeasuredWidth() / 2;
            int y = anchor.y - content.getMeasuredHeight();
            content.layout(x, y, x + content.getMeasuredWidth(), y + content.getMeasuredHeight());
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        Projection projection = map.getProjection();
        for (Overlay overlay : map.getOverlays()) {
            if (overlay instanceof Polyline) {
                Polyline line = (Polyline) overlay;
                linePaint.setColor(line.getColor());
                linePaint.setStrokeWidth(line.getWidth());
                List<LatLng> points = line.getPoints();
                for (int i = 1; i < points.size(); i++) {
                    Point from = projection.toScreenLocation(points.get(i - 1));
                    Point to = projection.toScreenLocation(points.get(i));
                    canvas.drawLine(from.x, from.y, to.x, to.y, linePaint);
                }
            }
        }
        for (Marker marker : map.getMarkers()) {
            Drawable icon = marker.getIcon() != null ? marker.getIcon().drawable(getContext()) : null;
            if (icon != null) {
                Point at = projection.toScreenLocation(marker.getPosition());
                int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : DEFAULT_ICON_PX;
                int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : DEFAULT_ICON_PX;
                icon.setBounds(at.x - w / 2, at.y - h, at.x + w / 2, at.y);
                icon.draw(canvas);
            }
        }
        super.dispatchDraw(canvas);
    }

    /** The top-most marker whose icon area (bottom-centred on its point) holds the pixel, or null. */
    private Marker markerAt(float x, float y) {
        Projection projection = map.getProjection();
        Marker found = null;
        for (Marker marker : map.getMarkers()) {
            Point at = projection.toScreenLocation(marker.getPosition());
            boolean hit = Math.abs(x - at.x) <= DEFAULT_ICON_PX / 2 && y <= at.y && y >= at.y - DEFAULT_ICON_PX;
            if (hit && (found == null || marker.getZIndex() >= found.getZIndex())) {
                found = marker;
            }
        }
        return found;
    }
}
