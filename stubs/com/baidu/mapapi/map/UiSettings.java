// Stand-in for Baidu's map UiSettings: keeps the gesture switches (the stand-in map has no gestures).
package com.baidu.mapapi.map;

public final class UiSettings {

    private boolean zoomGestures = true;
    private boolean scrollGestures = true;
    private boolean overlookingGestures = true;
    private boolean rotateGestures = true;

    UiSettings() {
    }

    public void setZoomGesturesEnabled(boolean enabled) {
        zoomGestures = enabled;
    }

    public void setScrollGesturesEnabled(boolean enabled) {
        scrollGestures = enabled;
    }

    public void setOverlookingGesturesEnabled(boolean enabled) {
        overlookingGestures = enabled;
    }

    public void setRotateGesturesEnabled(boolean enabled) {
        rotateGestures = enabled;
    }
}
