// Stand-in for Baidu's route planning listener interface.
package com.baidu.mapapi.search.route;

public interface OnGetRoutePlanResultListener {
    void onGetWalkingRouteResult(WalkingRouteResult result);

    void onGetTransitRouteResult(TransitRouteResult result);

    void onGetDrivingRouteResult(DrivingRouteResult result);

    // Older SDK versions had no biking callback, and the older code does not implement it.
    default void onGetBikingRouteResult(BikingRouteResult result) {
    }
}
