/*
 * Plans a driving route through an ordered list of coordinates, preferring the shortest time and
 * taking traffic into account. It uses one shared RoutePlanSearch held by a singleton. Callers get
 * the instance with getInstance, which resets the retry count, and then call calculate. The
 * outcome arrives later as a DrivingRouteResult, or as null on any failure. A
 * PERMISSION_UNFINISHED answer makes calculate call itself again until the retry count passes the
 * limit.
 */
package cn.bravonix.client.ui.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;

import java.util.ArrayList;
import java.util.List;

public class RoutePlan {

    private static RoutePlan INSTANCE;

    /**
     * getInstance sets the count to 0 and each calculate adds one, so a search still waiting on
     * permission runs up to four times. Tries 1 to 3 retry, and at try 4 the count exceeds 3 and
     * null is reported.
     */
    private static final int maxRetryrTime = 3;

    public int retryTime = 0;

    private RoutePlanSearch mSearch;

    private RoutePlan() {

    }

    public synchronized static RoutePlan getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new RoutePlan();
        }
        // Resetting here gives each new planning request a fresh retry budget. Calling calculate
        // again without getInstance keeps counting from the previous request.
        INSTANCE.retryTime = 0;
        return INSTANCE;
    }

    public void calculate(final List<LatLng> poiList, final int type, final OnRoutePlanResultCallback callBack) {
        retryTime++;
        if (mSearch == null) {
            mSearch = RoutePlanSearch.newInstance();
        }
        // Fewer than two points cannot form a route, so the caller gets null at once. A null
        // callBack is ignored, because callback returns early.
        if (callBack == null || mSearch == null || poiList == null || poiList.size() < 2) {
            callback(callBack, mSearch, null);
            return;
        }
        // 设置起终点信息
        PlanNode stNode = PlanNode.withLocation(poiList.get(0));
        // The first point is the start and the last is the end, and the points between become
        // pass-by waypoints in their order. For example, four points give a start, two waypoints
        // and an end, and two points give no waypoints.
        PlanNode enNode = PlanNode.withLocation(poiList.get(poiList.size() - 1));
        List<PlanNode> planNodeList = new ArrayList<PlanNode>();
        for (int i = 1; i < poiList.size() - 1; i++) {
            planNodeList.add(PlanNode.withLocation(poiList.get(i)));
        }
        // The listener is set again on every call because it captures this call's points and
        // callback, which a retry reuses.
        mSearch.setOnGetRoutePlanResultListener(new OnGetRoutePlanResultListener() {

            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult arg0) {
            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult arg0) {
            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult result) {
                if (result == null) {
                    callback(callBack, mSearch, null);
                    return;
                }
                if (result.error == SearchResult.ERRORNO.PERMISSION_UNFINISHED) {
                    if (retryTime > maxRetryrTime) {
                        callback(callBack, mSearch, null);
                    } else {
                        calculate(poiList, type, callBack);
                    }
                    return;
                }
                // Success needs NO_ERROR and at least one route line; any other outcome reaches
                // the null callback below.
                if (result.error == SearchResult.ERRORNO.NO_ERROR && result.getRouteLines() != null
                        && !result.getRouteLines().isEmpty()) {
                    callback(callBack, mSearch, result);
                    return;
                }
                callback(callBack, mSearch, null);
            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult arg0) {
            }
        });
        mSearch.drivingSearch(new DrivingRoutePlanOption().from(stNode).passBy(planNodeList)
                .policy(DrivingRoutePlanOption.DrivingPolicy.ECAR_TIME_FIRST)
                .trafficPolicy(DrivingRoutePlanOption.DrivingTrafficPolicy.ROUTE_PATH).to(enNode));
    }

    public void destory() {
        if (mSearch != null) {
        }
    }

    private void callback(OnRoutePlanResultCallback callback, RoutePlanSearch search, DrivingRouteResult result) {
        if (callback == null) {
            return;
        }
        callback.onGetRoutePlanResult(result);
    }

    public interface OnRoutePlanResultCallback {
        void onGetRoutePlanResult(DrivingRouteResult result);
    }

}
