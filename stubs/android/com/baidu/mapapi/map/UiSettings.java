// Stand-in for the Baidu map SDK's gesture and control settings; the stand-in map has no compass, rotation or tilt, so they are only kept.
package com.baidu.mapapi.map;

public class UiSettings {
    private boolean compassEnabled;
    private boolean rotateGesturesEnabled;
    private boolean overlookingGesturesEnabled;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        compassEnabled = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGesturesEnabled = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGesturesEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public boolean isRotateGesturesEnabled() {
        return rotateGesturesEnabled;
    }

    public boolean isOverlookingGesturesEnabled() {
        return overlookingGesturesEnabled;
    }
}
