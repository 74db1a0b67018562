// Stand-in for the Baidu map SDK's projection: Web Mercator between points and pixels of the map view, around the map's centre at its zoom level.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public class Projection {
    private static final double TILE_SIZE = 256;

    private final double scale;
    private final double centerX;
    private final double centerY;
    private final int halfWidth;
    private final int halfHeight;

    Projection(LatLng center, float zoom, int width, int height) {
        scale = TILE_SIZE * Math.pow(2, zoom);
        centerX = worldX(center.longitude);
        centerY = worldY(center.latitude);
        halfWidth = width / 2;
        halfHeight = height / 2;
    }

    public Point toScreenLocation(LatLng point) {
        return new Point((int) Math.round(worldX(point.longitude) - centerX + halfWidth),
                (int) Math.round(worldY(point.latitude) - centerY + halfHeight));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = point.x - halfWidth + centerX;
        double y = point.y - halfHeight + centerY;
        double longitude = x / scale * 360 - 180;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / scale))));
        return new LatLng(latitude, longitude);
    }

    private double worldX(double longitude) {
        return (longitude + 180) / 360 * scale;
    }

    private double worldY(double latitude) {
        double sin = Math.max(-0.9999, Math.min(0.9999, Math.sin(Math.toRadians(latitude))));
        return (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * scale;
    }
}
