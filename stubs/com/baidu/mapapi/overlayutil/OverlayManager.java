// Stand-in for Baidu's overlayutil OverlayManager: adds a subclass's overlay options to a BaiduMap and zooms to show them.
package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public abstract class OverlayManager implements BaiduMap.OnMarkerClickListener {

    BaiduMap mBaiduMap;
    private List<OverlayOptions> mOverlayOptionList;
    private final List<Overlay> mOverlayList = new ArrayList<Overlay>();

    public OverlayManager(BaiduMap baiduMap) {
        mBaiduMap = baiduMap;
    }

    /** The options this manager puts on the map. */
    public abstract List<OverlayOptions> getOverlayOptions();

    /** Replaces what this manager put on the map before with the current options. */
    public final void addToMap() {
        if (mBaiduMap == null) {
            return;
        }
        removeFromMap();
        mOverlayOptionList = new ArrayList<OverlayOptions>();
        List<OverlayOptions> options = getOverlayOptions();
        if (options != null) {
            mOverlayOptionList.addAll(options);
        }
        for (OverlayOptions option : mOverlayOptionList) {
            mOverlayList.add(mBaiduMap.addOverlay(option));
        }
    }

    public final void removeFromMap() {
        for (Overlay overlay : mOverlayList) {
            if (overlay != null) {
                overlay.remove();
            }
        }
        mOverlayList.clear();
    }

    /** Centres and zooms the map so every marker and line point added by addToMap is in view. */
    public void zoomToSpan() {
        if (mBaiduMap == null || mOverlayOptionList == null) {
            return;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (OverlayOptions option : mOverlayOptionList) {
            if (option instanceof MarkerOptions) {
                builder.include(((MarkerOptions) option).getPosition());
            } else if (option instanceof PolylineOptions) {
                for (LatLng point : ((PolylineOptions) option).getPoints()) {
                    builder.include(point);
                }
            }
        }
        LatLngBounds bounds = builder.build();
        if (bounds != null) {
            mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLngBounds(bounds));
        }
    }
}
