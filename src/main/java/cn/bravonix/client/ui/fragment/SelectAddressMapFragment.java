/*
 * Lets the user pick a delivery point by panning a Baidu map and confirming it. onViewCreated
 * seeds location, address, city and remark from the cached current location, or closes the host
 * activity if either cached location is absent. Each finished pan then reverse-geocodes the map
 * centre and overwrites those fields and the two labels, and showPoi sets them from a chosen BRPoi
 * instead. Confirming builds a BRPoi from the fields and returns it only when its city is a
 * service city. The MapView's resume, pause and destroy calls follow the fragment's.
 */
package cn.bravonix.client.ui.fragment;

import android.graphics.Point;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageNowLocationInfo;
import cn.bravonix.client.ui.activity.SelectAddressActivity;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.InputMethodUnitls;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.geocode.GeoCodeResult;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult;

public class SelectAddressMapFragment extends FastFragment {
    /**
     * Taken from mMapView in onViewCreated; moveMapToLocation and the listeners need it set.
     */
    private BaiduMap baiduMap;
    private Point screenCenter;
    private int[] imageLocation = new int[2];
    /**
     * Current pick, written by the seed step, each reverse geocode and showPoi, and read on
     * confirm; while location is null, confirm does nothing.
     */
    private LatLng location;
    private String address;
    private String city;
    private String remark;
    private SelectAddressActivity activity;

    @BindView(R.id.map_view) MapView mMapView;
    @BindView(R.id.image_view) ImageView mImageView;
    @BindView(R.id.remark_text) TextView mRemarkView;
    @BindView(R.id.remark_explain_text) TextView mRemarkExplainView;

    @Override public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_address_map, container, false);
        // The host is cast here and later used to finish it or to return the result; any other
        // host type throws a ClassCastException.
        activity = (SelectAddressActivity) getActivity();

        return view;
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Centres the map on location, animates to zoom level 18 and hides the zoom buttons, all
        // before the cache checks below.
        baiduMap = mMapView.getMap();
        moveMapToLocation();
        MapStatusUpdate zoom = MapStatusUpdateFactory.zoomTo(18);
        baiduMap.animateMapStatus(zoom);
        mMapView.showZoomControls(false);

        StorageBRLocation storageBRLocation = new StorageBRLocation();
        Object brLocation = storageBRLocation.getCached();
        // Without a cached BRLocation the host closes with no message; without a cached current
        // location it closes and shows a toast.
        if (brLocation == null) {
            activity.finish();
            return;
        }
        StorageNowLocationInfo storageNowLocationInfo = new StorageNowLocationInfo();
        BRLocation nowLocation = storageNowLocationInfo.getCached();
        if (nowLocation == null) {
            activity.finish();
            CommonUtils.showToast("定位未完成");
            return;
        }

        // Seeds the pick from the current location: the top label shows the street and the lower
        // label the full address string.
        city = nowLocation.getCity();
        location = new LatLng(nowLocation.getLatitude(), nowLocation.getLongitude());
        address = nowLocation.getAddrStr();
        city = nowLocation.getCity();
        remark = nowLocation.getStreet();
        mRemarkView.setText(nowLocation.getStreet());
        mRemarkExplainView.setText(nowLocation.getAddrStr());

        mImageView.getLocationInWindow(imageLocation);
        int[] mapViewLocation = new int[2];
        mMapView.getLocationInWindow(mapViewLocation);
        // After every pan the map view's centre (in its own pixels) is converted to a LatLng.
        mMapView.getLocationOnScreen(mapViewLocation);
        screenCenter = new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2);

        initMapListeners();
    }

    /**
     * Runs last in onViewCreated, after the seed values are set.
     */
    private void initMapListeners() {
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override public void onMapLoaded() {
                // Re-centres on the current location once the map has loaded.
                moveMapToLocation();
            }
        });

        baiduMap.setOnMapStatusChangeListener(new BaiduMap.OnMapStatusChangeListener() {
            @Override public void onMapStatusChangeStart(MapStatus mapStatus) {

            }

            @Override public void onMapStatusChangeFinish(MapStatus mapStatus) {
                // Skips the lookup until the map and its projection exist.
                if (baiduMap == null || baiduMap.getProjection() == null) {
                    return;
                }
                // Recomputed from the view's current size on every pan, then projected to the
                // LatLng at the middle of the view.
                screenCenter = new Point(mMapView.getWidth() / 2, mMapView.getHeight() / 2);
                LatLng point = baiduMap.getProjection().fromScreenLocation(screenCenter);
                ReverseGeoCodeOption reverseGeoCodeOption = new ReverseGeoCodeOption();
                reverseGeoCodeOption.location(point);
                // A new GeoCoder is made for each pan and destroyed in its own reply, so each pan
                // makes one lookup.
                final GeoCoder geoCoder = GeoCoder.newInstance();
                geoCoder.reverseGeoCode(reverseGeoCodeOption);
                geoCoder.setOnGetGeoCodeResultListener(new OnGetGeoCoderResultListener() {
                    @Override public void onGetGeoCodeResult(GeoCodeResult geoCodeResult) {

                    }

                    @Override public void onGetReverseGeoCodeResult(ReverseGeoCodeResult result) {
                        geoCoder.destroy();
                        // A failed lookup changes nothing; a null mRemarkView means unbind has
                        // already run, so a reply that arrives after the view is gone is dropped.
                        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR || mRemarkView == null) {
                            return;
                        }

                        address = result.getAddress();
                        if (result.getAddressDetail() != null) {
                            city = result.getAddressDetail().city;
                            // With detail, address becomes the street followed directly by the
                            // street number, and the full formatted address goes to remark for the
                            // lower label. Without detail, address keeps the full string, city
                            // falls back to a fixed name and the labels stay as they were.
                            address = result.getAddressDetail().street + result.getAddressDetail().streetNumber;
                            remark = result.getAddress();
                            mRemarkView.setText(address);
                            mRemarkExplainView.setText(remark);
                        } else {
                            city = "北京";
                        }

                        // location follows the geocoded point rather than the projected centre.
                        location = result.getLocation();
                    }
                });
            }

            @Override public void onMapStatusChange(MapStatus mapStatus) {

            }
        });
    }

    /**
     * Does nothing until a location exists; otherwise the BRPoi is returned only if CityDataUtils
     * accepts its city, and a toast shows when it does not.
     */
    @OnClick(R.id.select_address) void jumpToMainActivity() {
        if (location == null) {
            return;
        }
        BRPoi poi = new BRPoi();
        poi.setDeliverAddress(address);
        poi.setDeliverCity(city);
        poi.setDeliverRemark(remark);
        poi.setDeliverLat(location.latitude);
        poi.setDeliverLng(location.longitude);

        if (CityDataUtils.isServiceCity(poi.getDeliverCity())) {
            activity.returnSelectedAddress(poi);
        } else {
            CommonUtils.showToast("该城市尚未开通");
        }
    }

    /**
     * Called by the host with a chosen BRPoi: the fields, map centre and labels all take the poi's
     * values and the soft keyboard closes. onViewCreated must have run first, since this uses
     * baiduMap and the labels.
     */
    public void showPoi(BRPoi poi){
        location = new LatLng(poi.getDeliverLat(), poi.getDeliverLng());
        address = poi.getDeliverAddress();
        remark = poi.getDeliverRemark();
        city = poi.getDeliverCity();
        moveMapToLocation();
        mRemarkView.setText(address);
        mRemarkExplainView.setText(remark);
        InputMethodUnitls.hideKeyboard(getView());
    }

    /**
     * Jumps without animation to centre on location.
     */
    private void moveMapToLocation() {
        MapStatusUpdate mapStatusUpdate =
                MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(location).build());
        baiduMap.setMapStatus(mapStatusUpdate);
    }

    /**
     * The Baidu MapView needs the fragment's resume, pause and destroy calls passed on to it.
     */
    @Override public void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    @Override public void onPause() {
        super.onPause();
        mMapView.onPause();
    }

    @Override public void onDestroy() {
        // mMapView is null once the binding has been cleared.
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    @Override public String getPageName() {
        return SelectAddressMapFragment.class.getSimpleName();
    }
}
