// Part of the small working replacement of Baidu's route planning: the nodes and preferences of a driving route request.
package com.baidu.mapapi.search.route;

import java.util.ArrayList;
import java.util.List;

public class DrivingRoutePlanOption {

    public enum DrivingPolicy {
        ECAR_DIS_FIRST,
        ECAR_TIME_FIRST,
        ECAR_FEE_FIRST
    }

    public enum DrivingTrafficPolicy {
        ROUTE_PATH
    }

    PlanNode mFrom;
    PlanNode mTo;
    List<PlanNode> mWayPoints = new ArrayList<PlanNode>();
    /**
     * Both policies are only stored: drivingSearch ignores them, unlike Baidu's planner, which
     * picks routes by them.
     */
    DrivingPolicy mPolicy = DrivingPolicy.ECAR_TIME_FIRST;
    DrivingTrafficPolicy mTrafficPolicy = DrivingTrafficPolicy.ROUTE_PATH;

    public DrivingRoutePlanOption from(PlanNode from) {
        mFrom = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        mTo = to;
        return this;
    }

    public DrivingRoutePlanOption passBy(List<PlanNode> wayPoints) {
        mWayPoints = wayPoints == null ? new ArrayList<PlanNode>() : new ArrayList<PlanNode>(wayPoints);
        return this;
    }

    public DrivingRoutePlanOption policy(DrivingPolicy policy) {
        mPolicy = policy;
        return this;
    }

    public DrivingRoutePlanOption trafficPolicy(DrivingTrafficPolicy trafficPolicy) {
        mTrafficPolicy = trafficPolicy;
        return this;
    }
}
