/*
 * A lazily created singleton that asks RoutePlan for a driving route through delivery points and
 * reports its length in whole kilometres through a callback. Each point becomes a LatLng, and the
 * city code comes from the first point's city. The result arrives asynchronously in the RoutePlan
 * callback.
 */
package cn.bravonix.client.utils;

import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.ui.map.RoutePlan;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteResult;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 计算提货终点的距离
 */
public class CalculatedistanceUtils {

    private CalculatedistanceUtils() {

    }

    private static CalculatedistanceUtils instance;

    public static synchronized CalculatedistanceUtils getInstance() {
        if (instance == null) {
            instance = new CalculatedistanceUtils();
        }
        return instance;
    }

    /**
     * @param brPois  brPois不能为空
     *                在回调函数中获取计算结果
     */
    public void calculateDistance(List<BRPoi> brPois, final CallBack callBack) {
        List<LatLng> latLngs = new ArrayList<>();
        for (int i = 0; i < brPois.size(); i++) {
            latLngs.add(new LatLng(brPois.get(i).getDeliverLat().doubleValue(), brPois.get(i).getDeliverLng().doubleValue()));
        }
        // Index 0 is read here, so an empty list throws before any route request is made.
        int num = CityDataUtils.getCityCode(CityDataUtils.getCityByName(brPois.get(0).getDeliverCity()));
        RoutePlan.getInstance().calculate(latLngs, num, new RoutePlan.OnRoutePlanResultCallback() {
            @Override
            public void onGetRoutePlanResult(DrivingRouteResult drivingRouteResult) {
                if (drivingRouteResult != null) {
                    // Only the first route line is used, and its distance is divided by 1000 to
                    // get kilometres.
                    float a = drivingRouteResult.getRouteLines().get(0).getDistance() / 1000f;
                    BigDecimal b = new BigDecimal(a);
                    // The value is rounded up: 2.1 becomes 3, and 0.2 becomes 1. The next line
                    // raises an exact 0 to 1, so a success always reports at least 1.
                    float result = b.setScale(0, BigDecimal.ROUND_CEILING).floatValue();
                    result = result < 1 ? 1 : result;
                    callBack.onResult((int) result);
                } else {
                    // -1 tells the caller that no route result came back.
                    callBack.onResult(-1);
                }
            }
        });
    }

    public interface CallBack {
        void onResult(int result);
    }

}
