// Stand-in for the Baidu map SDK's map: keeps the overlays, the shown info window and the map status that the code sets, and calls the listeners it registers.
package com.baidu.mapapi.map;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapLongClickListener {
        void onMapLongClick(LatLng point);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private OnMarkerClickListener markerClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private InfoWindow shownInfoWindow;
    private LatLng target = new LatLng(0, 0);
    private float zoom = 12;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    /** Reflects the map's current centre, zoom level and size. */
    public Projection getProjection() {
        return new Projection(target, zoom, view.getWidth(), view.getHeight());
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapLongClickListener(OnMapLongClickListener listener) {
        mapLongClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay();
        overlays.add(overlay);
        view.invalidate();
        return overlay;
    }

    /** Removes every overlay and the info window. */
    public void clear() {
        overlays.clear();
        hideInfoWindow();
        view.invalidate();
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update.target != null) {
            target = update.target;
        }
        zoom = update.zoom;
        view.requestLayout();
        view.invalidate();
    }

    /** Shows the window's view on the map above its point, replacing a window shown before; a tap on it calls the window's listener. */
    public void showInfoWindow(final InfoWindow window) {
        hideInfoWindow();
        shownInfoWindow = window;
        View content = window.getView();
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        content.setOnClickListener(v -> {
            if (window.listener != null) {
                window.listener.onInfoWindowClick();
            }
        });
        view.addView(content, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT));
    }

    public void hideInfoWindow() {
        if (shownInfoWindow != null) {
            view.removeView(shownInfoWindow.getView());
            shownInfoWindow = null;
        }
    }

    /** Test hook: what the code has added, in order. */
    public List<Overlay> getOverlays() {
        return Collections.unmodifiableList(new ArrayList<Overlay>(overlays));
    }

    /** Test hook: the markers among the overlays. */
    public List<Marker> getMarkers() {
        List<Marker> markers = new ArrayList<Marker>();
        for (Overlay overlay : overlays) {
            if (overlay instanceof Marker) {
                markers.add((Marker) overlay);
            }
        }
        return markers;
    }

    /** Test hook: the info window on show, or null. */
    public InfoWindow getShownInfoWindow() {
        return shownInfoWindow;
    }

    /** Test hook: the map's centre. */
    public LatLng getTarget() {
        return target;
    }

    /** Test hook: the map's zoom level. */
    public float getZoom() {
        return zoom;
    }

    /** A tap on the marker (also used by tests): calls the marker listener, and answers whether it took the tap. */
    public boolean performMarkerClick(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /** A long press at the point (also used by tests): calls the long-click listener. */
    public void performMapLongClick(LatLng point) {
        if (mapLongClickListener != null) {
            mapLongClickListener.onMapLongClick(point);
        }
    }

    void destroy() {
        clear();
        markerClickListener = null;
        mapLongClickListener = null;
    }
}
