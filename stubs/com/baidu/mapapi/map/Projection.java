// Stand-in for Baidu's map Projection: converts a pixel of the map view to a coordinate from the current centre and zoom.
package com.baidu.mapapi.map;

import android.graphics.Point;

import com.baidu.mapapi.model.LatLng;

public final class Projection {

    private final BaiduMap map;

    Projection(BaiduMap map) {
        this.map = map;
    }

    /** The point is in pixels of the map view; its centre is the map centre. */
    public LatLng fromScreenLocation(Point point) {
        MapStatus status = map.getMapStatus();
        double metresPerPixel = BaiduMap.metresPerPixel(status.zoom);
        double dx = (point.x - map.viewWidth() / 2.0) * metresPerPixel;
        double dy = (point.y - map.viewHeight() / 2.0) * metresPerPixel;
        double lat = status.target.latitude - dy / BaiduMap.METRES_PER_DEGREE;
        double lng = status.target.longitude
                + dx / (BaiduMap.METRES_PER_DEGREE * Math.cos(Math.toRadians(status.target.latitude)));
        return new LatLng(lat, lng);
    }
}
