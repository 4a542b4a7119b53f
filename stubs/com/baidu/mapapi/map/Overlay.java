// Stand-in for Baidu's Overlay: one thing added to a BaiduMap, kept until it is removed or the map is cleared.
package com.baidu.mapapi.map;

public class Overlay {

    BaiduMap map;
    final OverlayOptions options;

    Overlay(OverlayOptions options) {
        this.options = options;
    }

    public void remove() {
        if (map != null) {
            map.removeOverlay(this);
            map = null;
        }
    }
}
