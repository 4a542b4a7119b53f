// Small working replacement of Baidu's driving route planning: computes the route from the request's points.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.LocalPoiTable;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The route runs from → pass-by points → to; its length is the great-circle distance of each leg times a road factor.
 * Answers on the main thread.
 */
public class RoutePlanSearch {

    /** City roads are about this much longer than the straight line. */
    private static final double ROAD_FACTOR = 1.3;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;
    private boolean destroyed;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (destroyed || option == null) {
            return false;
        }
        List<PlanNode> nodes = new ArrayList<PlanNode>();
        nodes.add(option.mFrom);
        nodes.addAll(option.mWayPoints);
        nodes.add(option.mTo);
        final DrivingRouteResult result = new DrivingRouteResult();
        List<LatLng> points = new ArrayList<LatLng>();
        for (PlanNode node : nodes) {
            if (node == null || node.location == null) {
                result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
                break;
            }
            points.add(node.location);
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            double metres = 0;
            List<DrivingRouteLine.DrivingStep> steps = new ArrayList<DrivingRouteLine.DrivingStep>();
            for (int i = 1; i < points.size(); i++) {
                metres += LocalPoiTable.distance(points.get(i - 1), points.get(i)) * ROAD_FACTOR;
                steps.add(new DrivingRouteLine.DrivingStep(points.get(i - 1), points.get(i)));
            }
            result.routeLines = new ArrayList<DrivingRouteLine>(
                    Collections.singletonList(new DrivingRouteLine((int) Math.round(metres), steps)));
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    /** No answer is delivered after this. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
