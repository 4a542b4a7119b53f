// Small working replacement of Baidu's reverse geocoder: describes a point from the nearest places of the local place table.
package com.baidu.mapapi.search.geocode;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.LocalPoiTable;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The nearest place gives the address and city of the point, and the places of that city around it form the POI list.
 * Answers on the main thread.
 */
public class GeoCoder {

    /** A point farther than this from every known place is outside the served area. */
    private static final double MAX_ADDRESS_DISTANCE = 50000;
    /** POIs within this distance of the point are listed, nearest first. */
    private static final double POI_RADIUS = 3000;
    private static final int MAX_POIS = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetGeoCoderResultListener listener;
    private boolean destroyed;

    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** The listener may also be set right after the request: the answer is read out on a later main-thread turn. */
    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (destroyed || option == null || option.mLocation == null) {
            return false;
        }
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        final LocalPoiTable.Place nearest = LocalPoiTable.nearest(option.mLocation, MAX_ADDRESS_DISTANCE);
        if (nearest == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            final ReverseGeoCodeOption request = option;
            result.location = option.mLocation;
            result.address = nearest.fullAddress();
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.city = nearest.city;
            result.addressDetail.street = nearest.street;
            result.addressDetail.streetNumber = nearest.streetNumber;
            List<LocalPoiTable.Place> around = new ArrayList<LocalPoiTable.Place>();
            for (LocalPoiTable.Place place : LocalPoiTable.all()) {
                if (place.city.equals(nearest.city)
                        && LocalPoiTable.distance(option.mLocation, place.location) <= POI_RADIUS) {
                    around.add(place);
                }
            }
            if (around.isEmpty()) {
                around.add(nearest);
            }
            Collections.sort(around, new Comparator<LocalPoiTable.Place>() {
                @Override
                public int compare(LocalPoiTable.Place a, LocalPoiTable.Place b) {
                    return Double.compare(LocalPoiTable.distance(request.mLocation, a.location),
                            LocalPoiTable.distance(request.mLocation, b.location));
                }
            });
            List<PoiInfo> pois = new ArrayList<PoiInfo>();
            for (LocalPoiTable.Place place : around.subList(0, Math.min(MAX_POIS, around.size()))) {
                pois.add(place.toPoiInfo());
            }
            result.poiList = pois;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetReverseGeoCodeResult(result);
                }
            }
        });
        return true;
    }

    /** No answer is delivered after this, not even for requests already sent. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }
}
