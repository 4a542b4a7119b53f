// Stand-in for Baidu's BitmapDescriptor: names the icon resource of a marker; nothing is decoded or drawn.
package com.baidu.mapapi.map;

public final class BitmapDescriptor {

    final int resourceId;
    boolean recycled;

    BitmapDescriptor(int resourceId) {
        this.resourceId = resourceId;
    }

    public void recycle() {
        recycled = true;
    }
}
