// Stand-in for Baidu's overlayutil DrivingRouteOverlay: shows a driving route line as a polyline with start and end markers.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteOverlay extends OverlayManager {

    private static final int DEFAULT_LINE_COLOR = 0xB01391EA;

    private DrivingRouteLine mRouteLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setData(DrivingRouteLine line) {
        mRouteLine = line;
    }

    @Override
    public final List<OverlayOptions> getOverlayOptions() {
        List<OverlayOptions> options = new ArrayList<OverlayOptions>();
        if (mRouteLine == null) {
            return options;
        }
        List<LatLng> points = new ArrayList<LatLng>();
        for (DrivingRouteLine.DrivingStep step : mRouteLine.getAllStep()) {
            for (LatLng point : step.getWayPoints()) {
                if (points.isEmpty() || !points.get(points.size() - 1).equals(point)) {
                    points.add(point);
                }
            }
        }
        if (points.isEmpty()) {
            return options;
        }
        if (points.size() > 1) {
            int color = getLineColor() != 0 ? getLineColor() : DEFAULT_LINE_COLOR;
            options.add(new PolylineOptions().points(points).width(10).color(color));
        }
        options.add(new MarkerOptions().position(points.get(0)).icon(getStartMarker()).zIndex(10));
        options.add(new MarkerOptions().position(points.get(points.size() - 1)).icon(getTerminalMarker()).zIndex(10));
        return options;
    }

    /** Icon of the start marker; null keeps the plain marker. */
    public BitmapDescriptor getStartMarker() {
        return null;
    }

    /** Icon of the end marker; null keeps the plain marker. */
    public BitmapDescriptor getTerminalMarker() {
        return null;
    }

    /** Colour of the route line; 0 keeps the default blue. */
    public int getLineColor() {
        return 0;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }
}
