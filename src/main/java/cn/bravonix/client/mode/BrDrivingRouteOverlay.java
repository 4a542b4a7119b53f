/*
 * Adjusts the Baidu map driving-route overlay: start and end markers come from the app's
 * mark_start and mark_end drawables, and the route line gets a fixed color.
 */
package cn.bravonix.client.mode;

import android.graphics.Color;

import cn.bravonix.client.R;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.overlayutil.DrivingRouteOverlay;

public class BrDrivingRouteOverlay extends DrivingRouteOverlay {

    public BrDrivingRouteOverlay(BaiduMap baiduMap) {
        super(baiduMap);
    }

    @Override
    public BitmapDescriptor getTerminalMarker() {
        return BitmapDescriptorFactory
                .fromResource(R.drawable.mark_end);
    }

    @Override
    public BitmapDescriptor getStartMarker() {
        return BitmapDescriptorFactory
                .fromResource(R.drawable.mark_start);
    }

    @Override
    public int getLineColor() {
        // ARGB hex with alpha ff, so the line is fully opaque.
        return Color.parseColor("#ff21a9f7");
    }
}
