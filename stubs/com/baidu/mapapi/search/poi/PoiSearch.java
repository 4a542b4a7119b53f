// Small working replacement of Baidu's POI search: keyword search over the local place table, in a city or near a point.
package com.baidu.mapapi.search.poi;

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
 * Matches are paged as the option asks (nearby ones sorted by distance) and answered on the main thread.
 */
public class PoiSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;
    private boolean destroyed;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /** Places of the city whose name or address holds the keyword: names starting with it first. */
    public boolean searchInCity(PoiCitySearchOption option) {
        if (destroyed || option == null || option.mCity == null || option.mKeyword == null) {
            return false;
        }
        String keyword = option.mKeyword.trim();
        List<LocalPoiTable.Place> matches = matchInCity(option.mCity, keyword);
        if (matches.isEmpty() && !stripCity(keyword, option.mCity).equals(keyword)) {
            keyword = stripCity(keyword, option.mCity);
            matches = matchInCity(option.mCity, keyword);
        }
        final String rankedKeyword = keyword;
        Collections.sort(matches, new Comparator<LocalPoiTable.Place>() {
            @Override
            public int compare(LocalPoiTable.Place a, LocalPoiTable.Place b) {
                return rank(a, rankedKeyword) - rank(b, rankedKeyword);
            }
        });
        deliver(page(matches, option.mPageNum, option.mPageCapacity));
        return true;
    }

    /** Places within the radius of the point whose name or address holds the keyword, nearest first. */
    public boolean searchNearby(final PoiNearbySearchOption option) {
        if (destroyed || option == null || option.mLocation == null || option.mKeyword == null) {
            return false;
        }
        String keyword = option.mKeyword.trim();
        List<LocalPoiTable.Place> matches = new ArrayList<LocalPoiTable.Place>();
        for (LocalPoiTable.Place place : LocalPoiTable.all()) {
            if (LocalPoiTable.distance(option.mLocation, place.location) <= option.mRadius
                    && rank(place, keyword) >= 0) {
                matches.add(place);
            }
        }
        Collections.sort(matches, new Comparator<LocalPoiTable.Place>() {
            @Override
            public int compare(LocalPoiTable.Place a, LocalPoiTable.Place b) {
                return Double.compare(LocalPoiTable.distance(option.mLocation, a.location),
                        LocalPoiTable.distance(option.mLocation, b.location));
            }
        });
        deliver(page(matches, option.mPageNum, option.mPageCapacity));
        return true;
    }

    /** No answer is delivered after this, not even for searches already sent. */
    public void destroy() {
        destroyed = true;
        handler.removeCallbacksAndMessages(null);
    }

    private static List<LocalPoiTable.Place> matchInCity(String city, String keyword) {
        List<LocalPoiTable.Place> matches = new ArrayList<LocalPoiTable.Place>();
        for (LocalPoiTable.Place place : LocalPoiTable.all()) {
            if (LocalPoiTable.sameCity(place.city, city) && rank(place, keyword) >= 0) {
                matches.add(place);
            }
        }
        return matches;
    }

    /** 0: name starts with the keyword, 1: name holds it, 2: address holds it, -1: no match. */
    private static int rank(LocalPoiTable.Place place, String keyword) {
        if (place.name.startsWith(keyword)) {
            return 0;
        }
        if (place.name.contains(keyword)) {
            return 1;
        }
        return place.address().contains(keyword) ? 2 : -1;
    }

    /** "北京天安门" searched in 北京 looks for 天安门 (tried when the whole keyword matches nothing). */
    private static String stripCity(String keyword, String city) {
        String full = LocalPoiTable.trimCity(city) + "市";
        String shortName = LocalPoiTable.trimCity(city);
        if (keyword.startsWith(full) && keyword.length() > full.length()) {
            return keyword.substring(full.length());
        }
        if (keyword.startsWith(shortName) && keyword.length() > shortName.length()) {
            return keyword.substring(shortName.length());
        }
        return keyword;
    }

    /** The requested page; an empty page is answered as RESULT_NOT_FOUND with no POI list. */
    private static PoiResult page(List<LocalPoiTable.Place> matches, int pageNum, int pageCapacity) {
        PoiResult result = new PoiResult();
        int capacity = Math.max(1, pageCapacity);
        int from = Math.max(0, pageNum) * capacity;
        if (from >= matches.size()) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
            return result;
        }
        List<PoiInfo> pois = new ArrayList<PoiInfo>();
        for (LocalPoiTable.Place place : matches.subList(from, Math.min(matches.size(), from + capacity))) {
            pois.add(place.toPoiInfo());
        }
        result.allPoi = pois;
        return result;
    }

    private void deliver(final PoiResult result) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!destroyed && listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }
}
