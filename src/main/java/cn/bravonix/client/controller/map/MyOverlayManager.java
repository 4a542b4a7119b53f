/*
 * Map overlay manager that draws whatever option list it was last given. setData and
 * setOverlayOptions replace the list, and getOverlayOptions hands it back to the base class.
 * Marker clicks return false, so they are not consumed here.
 */
package cn.bravonix.client.controller.map;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.overlayutil.OverlayManager;

import java.util.ArrayList;
import java.util.List;

/**
 * 实现需要添加到地图上的覆盖物，可以实现自己的OverlayManager
 */

public class MyOverlayManager extends OverlayManager {

    private List<OverlayOptions> overlayOptions = new ArrayList<>();

    public MyOverlayManager(BaiduMap baiduMap) {
        super(baiduMap);
    }

    public void setOverlayOptions(List<OverlayOptions> overlayOptions) {
        // The caller's list is stored as given, replacing the empty default.
        this.overlayOptions = overlayOptions;
    }

    public void setData(List<OverlayOptions> overlayOptions) {
        setOverlayOptions(overlayOptions);
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        return false;
    }

    @Override
    public List<OverlayOptions> getOverlayOptions() {
        return overlayOptions;
    }
}
