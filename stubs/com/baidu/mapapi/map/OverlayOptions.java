// Stand-in for Baidu's OverlayOptions: base of the things that can be put on a BaiduMap.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    /** Creates the overlay that BaiduMap.addOverlay records. */
    abstract Overlay createOverlay();
}
