/*
 * Carries a route together with an integer kind code; the three constants give the codes for
 * adding, removing and updating a route.
 */
package cn.bravonix.client.controller.event;

import cn.bravonix.client.mode.CommonRoute;

public class CommonRouteEvent {
    public static final int TYPE_ADD = 1;
    public static final int TYPE_REMOVE = 2;
    public static final int TYPE_UPDATE = 3;

    public CommonRoute route;

    public int type;

    public CommonRouteEvent(int type, CommonRoute route) {
        this.route = route;
        this.type = type;
    }
}
