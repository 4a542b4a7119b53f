/*
 * Lets the user pick a delivery point on a map for SelectAddressActivity, starting from the BRPoi
 * the activity holds. Ending a map pan reverse geocodes the screen point under the pin. Keyword
 * input from the activity posts a city POI search whose results fill a list, and picking a row
 * recenters the map. The deliver* fields hold the current choice shared by these paths, and the
 * confirm button writes them back into the BRPoi and returns it only if its city is served.
 */
package cn.bravonix.client.controller.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.SelectAddressActivity;
import cn.bravonix.client.controller.datasource.SelectAddressInMapAdapter;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonAddress;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.InputMethodUnitls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 收货地址地图页面
 */
public class SelectAddressMapFragment extends FastFragment {
    /**
     * Filled by ButterKnife.inject in onCreateView; every method that touches these views relies
     * on that having run first.
     */
    @InjectView(R.id.mapview)
    MapView mMapView;
    @InjectView(R.id.select_location_icon)
    ImageView mImageView;
    @InjectView(R.id.remark)
    TextView mRemarkView;
    @InjectView(R.id.remark_explain)
    TextView mRemarkExplainView;
    @InjectView(R.id.address_List_from_search)
    ListView mListView;

    /**
     * Obtained in initMap, so it is null until onViewCreated has started.
     */
    private BaiduMap baiduMap;
    private MapStatus mapStatus;

    SelectAddressActivity activity;

    private SelectAddressInMapAdapter adapter;

    /**
     * getLocationInWindow writes the pin's x into index 0 and y into index 1.
     */
    private int[] imageViewLocation = new int[2];
    private int centerX = 0;
    private int centerY = 0;
    /**
     * Screen point that reverseGeocodeCenter turns into a map position; set by computeCenterPoint
     * during onViewCreated.
     */
    private Point centerPoint;

    private PoiSearch poiSearch = null;

    /**
     * The same list instance is given to the adapter, so it is cleared and refilled in place and
     * list row positions index straight into it.
     */
    List<CommonAddress> addressList;
    String keyword;
    String searchCity;
    Handler handler;

    /**
     * Current choice, written by loadDeliverInfo, a list click or a reverse geocode result, and
     * read back by jumpToMainActivity; deliverLatLng being null blocks confirming.
     */
    BRPoi deliverPoi;
    LatLng deliverLatLng;
    String deliverAddress;
    String deliverCity;
    String deliverRemark;

    /**
     * Posted through the main-thread handler, so it reads keyword and searchCity as they stand
     * when it runs, not when it was posted.
     */
    final Runnable searchRunnable = new Runnable() {
        @Override
        public void run() {
            searchPoiInCity(searchCity, keyword);
        }
    };

    /**
     * Nothing is searched unless both city and keyword are non-empty; the request asks for the
     * first page (pageNum 0) of at most 20 results, which come back through the listener set in
     * initPoiSearch.
     */
    private void searchPoiInCity(String cityName, String keyword) {
        if (!TextUtils.isEmpty(keyword) && !TextUtils.isEmpty(cityName)) {
            poiSearch.searchInCity(new PoiCitySearchOption().city(cityName).keyword(keyword).pageNum(0).pageCapacity(20));
        }
    }

    /**
     * Rebuilds the list from the result, keeping only POIs with both a name and an address. The
     * list is shown only if the keyword is still non-empty and at least one POI survived, so a
     * keyword cleared while the search was running does not reopen it.
     */
    private void handlePoiResult(PoiResult result) {
        addressList.clear();
        for (PoiInfo info : result.getAllPoi()) {
            if (isValidPoi(info)) {
                CommonAddress address = new CommonAddress(info);
                addressList.add(address);
            }
        }
        if (!TextUtils.isEmpty(keyword) && addressList.size() != 0) {
            showAddressList();
            adapter.setData(addressList);
            adapter.notifyDataSetChanged();
        }
    }


    @Override
    public String getPageName() {
        return null;
    }

    private boolean isValidPoi(PoiInfo info) {
        return !(TextUtils.isEmpty(info.address) || TextUtils.isEmpty(info.name));
    }

    /**
     * Binds map, activity and list callbacks; baiduMap and mListView must already exist, so this
     * runs after initMap.
     */
    private void bindListeners() {
        bindMapListeners();
        bindActivityListener();
        bindListListeners();
    }

    private void initMap() {
        baiduMap = mMapView.getMap();
        // Zoom 18 is animated once here; later recentering keeps the target separate from the
        // zoom.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.zoomTo(18);
        baiduMap.animateMapStatus(mapStatusUpdate);
        mMapView.showZoomControls(false);
        // The Handler binds to the thread running onViewCreated, the main thread, and later
        // carries the posted searches.
        handler = new Handler();
        // Seeded from the stored location, then replaced by loadDeliverInfo in the very next step
        // of onViewCreated.
        deliverCity = getApplicationController().getStoredLocation().getCity();


        addressList = new ArrayList<>();
        adapter = new SelectAddressInMapAdapter(getApplicationController(), addressList);
        mListView.setAdapter(adapter);
    }

    private void loadDeliverInfo() {
        deliverPoi = activity.getPoi();
        // deliverLatLng is set here, so confirming works even before the user moves the map.
        deliverLatLng = new LatLng(deliverPoi.getDeliverLat(), deliverPoi.getDeliverLng());
        deliverAddress = deliverPoi.getDeliverAddress();
        deliverCity = deliverPoi.getDeliverCity();
        deliverRemark = deliverPoi.getDeliverRemark();
        mRemarkView.setText(deliverPoi.getDeliverRemark());
        mRemarkExplainView.setText(deliverPoi.getDeliverAddress());
    }

    private void bindMapListeners() {

        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                // Once the map is loaded it is centered on the starting point.
                moveMapToTarget();
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override
            public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override
            public void onMapStatusChange(MapStatus mapStatus) {

            }

            // Only the end of a change triggers a lookup, giving one geocode per pan instead of
            // one per frame.
            @Override
            public void onMapStatusChangeFinish(MapStatus mapStatus) {
                reverseGeocodeCenter();
            }
        });
    }

    @OnClick(R.id.bt_sure)
    void jumpToMainActivity() {

        // Without a position the click does nothing.
        if (deliverLatLng != null) {
            deliverPoi.setDeliverAddress(deliverAddress);
            deliverPoi.setDeliverCity(deliverCity);
            deliverPoi.setDeliverRemark(deliverRemark);
            deliverPoi.setDeliverLat(deliverLatLng.latitude);
            deliverPoi.setDeliverLng(deliverLatLng.longitude);

            // Unserved cities only get a toast; the fragment stays open and the BRPoi in the
            // activity is left untouched.
            if (CityDataUtils.isServiceCity(deliverPoi.getDeliverCity())) {
                activity.replacePoi(deliverPoi);
                activity.returnResultAndFinish();
            } else {
                CommonUtils.showToast("该城市尚未开通");
            }

            // The analytics event is sent whether or not the city is served: a finish point logs
            // one event, position 0 another, and other positions none.
            if (activity.isFinishPoint()) {
                MobclickAgent.onEvent(getApplicationController(), "overmap_sele");
            } else if (activity.getPosition() == 0) {
                MobclickAgent.onEvent(getApplicationController(), "onemap_sele");
            }
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_address_map, container, false);
        ButterKnife.inject(this, view);
        // The cast makes SelectAddressActivity the only host this fragment can run in; any other
        // activity throws ClassCastException.
        activity = (SelectAddressActivity) getActivity();
        return view;

    }

    private void bindActivityListener() {
        activity.setOnClearAddressKeyWordListener(new SelectAddressActivity.OnClearAddressKeyWord() {
            @Override
            public void onKeyWordCleared() {
                hideAddressList();
            }
        });

    }

    private void bindListListeners() {
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Safe to index addressList with position because the adapter displays that same
                // list.
                hideAddressList();
                CommonAddress address = addressList.get(position);
                LatLng latLng = new LatLng(address.getLat(), address.getLng());
                deliverLatLng = latLng;
                deliverAddress = address.getAddress();
                deliverRemark = address.getAddressremark();
                deliverCity = address.getCity();
                moveMapToTarget();
                mRemarkView.setText(deliverAddress);
                mRemarkExplainView.setText(deliverRemark);
                // After a pick, the search text is cleared and the keyboard closed so the map is
                // visible.
                activity.clearEditText();
                InputMethodUnitls.hideSoftInput(
                        getView());

            }
        });

        mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any change of scroll state closes the keyboard, letting the user browse results.
                InputMethodUnitls.hideSoftInput
                        (getView());

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

            }
        });
    }


    final void reverseGeocodeCenter() {
        // Uses the current projection, so the result depends on the map's state at the moment the
        // pan finished.
        LatLng latLng = baiduMap.getProjection().fromScreenLocation(centerPoint);
        //反Geo搜索
        ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
        reverseGeoCodeOption.location(latLng);
        // A fresh GeoCoder is made per lookup and destroyed inside its own callback once the
        // result arrives.
        final GeoCoder geoCoder = GeoCoder.newInstance();
        geoCoder.reverseGeoCode(reverseGeoCodeOption);
        geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
            @Override
            public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

            }

            @Override
            public void onGetReverseGeoCodeResult(ReverseGeoCodeResult reverseGeoCodeResult) {
                deliverAddress = reverseGeoCodeResult.getAddress();
                if (reverseGeoCodeResult.getAddressDetail() != null) {
                    deliverCity = reverseGeoCodeResult.getAddressDetail().city;
                    // Street and number are joined with no separator, for example "Main St" and
                    // "8" give "Main St8", while the full formatted address becomes the remark.
                    deliverAddress = reverseGeoCodeResult.getAddressDetail().street + reverseGeoCodeResult.getAddressDetail().streetNumber;
                    deliverRemark = reverseGeoCodeResult.getAddress();
                    mRemarkView.setText(deliverAddress);
                    mRemarkExplainView.setText(deliverRemark);

                } else {
                    // Without address detail a fixed city name is used, deliverAddress keeps the
                    // formatted address and the two text views are not updated.
                    deliverCity = "北京";
                }
                // If this location is null, jumpToMainActivity will ignore the next confirm.
                deliverLatLng = reverseGeoCodeResult.getLocation();
                geoCoder.destroy();
            }
        });

    }

    final void moveMapToTarget() {
        mapStatus = new MapStatus.Builder().target(deliverLatLng)
                .build();
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newMapStatus(mapStatus);
        // setMapStatus jumps straight to the target, unlike the animated zoom in initMap.
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    @Override
    public void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        // The null check covers the fragment being destroyed before initPoiSearch ran.
        if (poiSearch != null) {
            poiSearch.destroy();
        }

        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // The map view follows the fragment's pause and resume so it can stop and restart
        // rendering.
        mMapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    private void computeCenterPoint() {
        mImageView.getLocationInWindow(imageViewLocation);
        // For example a 1080-pixel-wide display gives centerX 540.
        centerX = activity.getWindowManager().getDefaultDisplay().getWidth() / 2;
        // For example a screen view height of 1700, title height 100 and left icon height 60 give
        // (1700 - 100) / 2 + 60 / 2 = 800 + 30 = 830.
        centerY = (activity.getScreenViewHeight() - activity.getTitleViewHeight()) / 2 + activity.getLeftIconHeight() / 2;
        centerPoint = new Point(centerX, centerY);
    }

    private void bindAddressChangeListener() {
        activity.setOnAddressAfterChangeInMapListener(new SelectAddressActivity.OnAddressAfterChangeInMap() {
            @Override
            public void onAddressChangedInMap(String city, String address) {

                // With no address, the city text becomes the keyword, searched in the POI's own
                // city, and city scoping is turned off. Otherwise the address is searched within
                // the given city and scoping is turned on.
                if (!TextUtils.isEmpty(city) || !TextUtils.isEmpty(address)) {
                    if (TextUtils.isEmpty(address)) {
                        keyword = city;
                        searchCity = deliverPoi.getDeliverCity();
                        activity.setCanScopeCity(false);
                    } else {
                        keyword = address;
                        searchCity = city;
                        activity.setCanScopeCity(true);
                    }
                    // Posting defers the search to a later turn of the main loop, and the runnable
                    // reads keyword and searchCity as they stand then.
                    handler.post(searchRunnable);

                    if (TextUtils.isEmpty(keyword)) {
                        hideAddressList();
                    }
                }
            }
        });

    }

    private void initPoiSearch() {
        poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {
            @Override
            public void onGetPoiResult(final PoiResult poiResult) {
                // Null results, no POIs or RESULT_NOT_FOUND show a toast and leave the current
                // list unchanged.
                if (!isValidResult(poiResult)) {
                    Toast.makeText(getApplicationController(), "搜索地址不存在", Toast.LENGTH_SHORT).show();
                    return;
                }

                // The result is handed to the UI thread because handlePoiResult touches the list
                // view and adapter.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        handlePoiResult(poiResult);
                    }
                });
            }

            boolean isValidResult(PoiResult poiResult) {
                return poiResult != null && poiResult.getAllPoi() != null && !poiResult.getAllPoi().isEmpty()
                        && poiResult.error != SearchResult.ERRORNO.RESULT_NOT_FOUND;
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

            }
        });

    }

    final void hideAddressList() {
        // GONE also removes the list from layout, not just from sight.
        mListView.setVisibility(View.GONE);
    }

    private void showAddressList() {
        mListView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Order matters: initMap creates baiduMap, the handler and addressList used by later
        // steps. loadDeliverInfo needs the activity set in onCreateView, and the list is hidden
        // last until a search fills it.
        initMap();
        loadDeliverInfo();
        bindListeners();
        computeCenterPoint();
        bindAddressChangeListener();
        initPoiSearch();
        hideAddressList();

    }
}
