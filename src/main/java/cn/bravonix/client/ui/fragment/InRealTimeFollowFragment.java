/*
 * Shows the order passed in the host activity's intent on a Baidu map, together with the driver's
 * details, and lets the user favourite the driver or open the evaluation screen. onAttach keeps
 * the host activity, onCreateView inflates the layout and injects the views, and onViewCreated
 * runs initMap before showOrderInfo. showOrderInfo either draws the travelled path as a polyline
 * or places the driver and stop markers. Every marker is queued in overlayOptions, and the
 * map-loaded callback adds them and zooms to fit. The collect request is tagged so onDetach can
 * cancel it, and onDestroyView recycles the queued marker bitmaps.
 */
package cn.bravonix.client.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.DriverInfo;
import cn.bravonix.client.mode.EvaluationDriverInfo;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.Position;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.activity.EvaluationDriverActivity;
import cn.bravonix.client.controller.activity.InRealTimeFollowActivity;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.controller.map.MyOverlayManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.MTextUtils;

import com.google.gson.Gson;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 实时跟踪界面
 */
public class InRealTimeFollowFragment extends FastFragment {
    /**
     * Serves both as the page name and as the tag on network requests, which onDetach cancels by.
     */
    private static final String tag = InRealTimeFollowFragment.class.getSimpleName();

    /**
     * Set in onAttach by casting the host, so the fragment can only attach to an
     * InRealTimeFollowActivity; that activity's intent supplies the order.
     */
    private InRealTimeFollowActivity activity;

    @InjectView(R.id.mapView)
    MapView mMapView;

    /**
     * Fetched from mMapView in initMap; drawRoute adds the route polyline to it directly.
     */
    BaiduMap baiduMap;

    @InjectView(R.id.imageView_driver_head_icon)
    ImageView mDriverIconView;

    @InjectView(R.id.textView_driver_name)
    TextView mDriverNameView;

    @InjectView(R.id.textView_driver_level)
    TextView mDriverLevelView;

    @InjectView(R.id.imageView_driver_collection)
    ImageView mDriverCollectionView;

    @InjectView(R.id.textView_driver_collection)
    TextView mDriverCollectionTextView;

    @InjectView(R.id.imageView_driver_evaluation)
    ImageView mDriverEvaluationView;

    @InjectView(R.id.textView_driver_evaluation)
    TextView mDriverEvaluationTextView;

    @InjectView(R.id.lLayout_driver_evaluation)
    LinearLayout mDriverEvaluationLLView;

    @InjectView(R.id.rLayout_driver)
    RelativeLayout mDriverRLView;

    @InjectView(R.id.order_info_change)
    RelativeLayout mChangeRL;

    @InjectView(R.id.irtf_pre_km)
    TextView mPreKMView;

    @InjectView(R.id.irtf_km)
    TextView mKMView;

    @InjectView(R.id.irtf_pre_money)
    TextView mPreMoneyView;

    @InjectView(R.id.irtf_money)
    TextView mMoneyView;

    /**
     * Read from the activity intent in showOrderInfo. The click handlers and collectDriver
     * dereference it, so they depend on showOrderInfo having found an order.
     */
    private OrderInfo orderInfo;
    /**
     * These are the marker modes for addMarkers. modeStart and modeDriver share the value 0, so
     * only the values 0 and 1 select behaviour.
     */
    private final int modeStart = 0, modeDriver = 0, modeEnd = 1;
    /**
     * Marker options queued by addMarker and read by the map-loaded callback in initMap.
     */
    List<OverlayOptions> overlayOptions = new ArrayList<>();
    /**
     * Every descriptor passed to addMarker, kept so that onDestroyView can recycle it.
     */
    private List<BitmapDescriptor> bitmapDescriptors = new ArrayList<>();


    @Override
    public String getPageName() {
        return tag;
    }

    /**
     * Acts only while the favourite icon is unselected. The icon is selected when the driver is
     * already favourited, either according to the order or after a successful request.
     */
    @OnClick(2131690028)
    void collection() {
        if (!mDriverCollectionView.isSelected()) {
            collectDriver();
            MobclickAgent.onEvent(activity, "travelrecords_driver");
        }
    }

    @OnClick(R.id.lLayout_driver_evaluation)
    void evaluation(){
        if (!mDriverEvaluationView.isSelected()) {
            startEvaluation();
            MobclickAgent.onEvent(activity, "travelrecords_evaluate");
        }
    }

    private void startEvaluation(){
        Bundle bundle = new Bundle();
        // Round-trips the driver info through JSON to build an EvaluationDriverInfo. Every field
        // whose JSON name matches is carried over, and the rest keep their defaults.
        EvaluationDriverInfo evaluationDriverInfo = new Gson().fromJson(new Gson().toJson(orderInfo.getDriverInfo()), EvaluationDriverInfo.class);
        // The numeric did is passed on as its decimal string.
        evaluationDriverInfo.setDid("" + orderInfo.getDid());
        evaluationDriverInfo.setIsfavorite(orderInfo.getFavourite());
        bundle.putParcelable("evaluationDriverInfo", evaluationDriverInfo);

        Intent intent = new Intent(activity, EvaluationDriverActivity.class);
        intent.putExtra("orderID", orderInfo.getOrderNum());
        intent.putExtra("did", orderInfo.getDid());
        intent.putExtras(bundle);
        intent.putExtra("isFavourite", orderInfo.getFavourite());
        // Request code 0 is never checked when the result comes back; onActivityResult reacts to
        // the result code alone.
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // result code of the evaluation screen once the driver was rated
        if (resultCode == 19) {
            mDriverEvaluationView.setSelected(true);
            mDriverEvaluationTextView.setText("已评价");
        }
    }

    /**
     * @category 收藏司机
     */
    private void collectDriver() {
        // Sends the driver id to RequestController under this fragment's tag. The icon and label
        // change only on success. An error only shows the message and leaves the icon unselected,
        // so collection() can try again.
        RequestParams params = new RequestParams();
        params.putInt("did", orderInfo.getDid());
        RequestController.getInstance().collectDriver(getActivity(), new RequestController.OnResponse() {

            @Override
            public void onError(int statusCode, String errorMessage) {
                CommonUtils.showMessage(errorMessage);
            }

            @Override
            public void onSuccess(String resp) {
                mDriverCollectionView.setSelected(true);
                mDriverCollectionTextView.setText("已收藏");
            }
        }, params, tag);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        this.activity = (InRealTimeFollowActivity) activity;
    }

    @Override
    public void onDetach() {
        // Cancels any pending collect request, then destroys the map view unless onDestroyView has
        // already destroyed it and set it to null.
        RequestController.getInstance().cancelRequests(tag);
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        if (mMapView != null) {
            mMapView.onDestroy();
            mMapView = null;
        }
        // Recycles every descriptor that addMarker recorded.
        if (bitmapDescriptors != null && bitmapDescriptors.size() != 0) {
            for (BitmapDescriptor bitmapDescriptor : bitmapDescriptors) {
                bitmapDescriptor.recycle();
            }
        }
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        // MapView is told of pause and resume so that its rendering follows the fragment's
        // lifecycle.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_in_real_time_follow,
                container, false);
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        // initMap must run first, because showOrderInfo may call drawRoute, and drawRoute uses the
        // baiduMap that initMap sets.
        initMap();

        showOrderInfo();

    }

    private void initMap() {

        baiduMap = mMapView.getMap();
        // Markers are not put on the map as they are created. This callback adds whatever
        // overlayOptions holds once the map has loaded, then zooms so that all of them fit.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {

                MyOverlayManager overlayManager = new MyOverlayManager(
                        baiduMap);
                overlayManager.setData(overlayOptions);
                overlayManager.addToMap();
                overlayManager.zoomToSpan();
            }
        });
    }

    private void showOrderInfo() {
        orderInfo = activity.getIntent().getParcelableExtra("OrderInfo");
        // Without an order extra, the host activity is closed and none of the views are filled in.
        if (orderInfo == null) {
            getActivity().finish();
        } else {
            List<LatLng> latLngs;
            List<Position> positions = orderInfo.getOrderPath();
            // A path with fewer than two points, or with 10000 or more, is not drawn; the driver's
            // car and the order's stops are marked instead. For example, a one-point path with
            // three stops gives a car marker plus first, middle and last stop markers.
            if (positions.size() == 0 || positions.size() <= 1 || positions.size() >= 10000) {
                // The car marker is added only if the driver position parses to non-zero
                // coordinates.
                LatLng driver = null;
                if (orderInfo.getDriverPosition() != null) {
                    driver = parseLatLng(orderInfo.getDriverPosition().getLocationX(), orderInfo.getDriverPosition().getLocationY());
                }
                if (driver != null) {
                    addMarker(CommonUtils.getCarMarker(orderInfo.getCarType()), driver);
                }
                latLngs = new ArrayList<>();
                // Stop coordinates are used as given, without the empty and zero checks that
                // parseLatLng applies.
                for (BRPoi poi : orderInfo.getPoiList()) {
                    latLngs.add(new LatLng(poi.getDeliverLat(), poi.getDeliverLng()));
                }
                // Mode 1 gives the first stop one icon, the last stop another, and every stop in
                // between a third.
                addMarkers(latLngs, 1);
            } else {
                latLngs = new ArrayList<>();
                // Positions that are empty or at zero are skipped, so the polyline and its markers
                // use only the parsed points.
                for (Position position : positions) {
                    LatLng latLng = parseLatLng(position.getLocationX(), position.getLocationY());
                    if (latLng != null) {
                        latLngs.add(latLng);
                    }
                }
                // Mode 0 marks only the first and last points, so a 50-point path gets a polyline
                // through all 50 points and two markers.
                drawRoute(latLngs, 0);
            }

            DriverInfo driverInfo = orderInfo.getDriverInfo();

            if (!TextUtils.isEmpty(driverInfo.getPicture())) {
                ImageLoad.loadCircle(getContext(),mDriverIconView ,driverInfo.getPicture());
            }

            mDriverNameView.setText(driverInfo.getName() + "  " + driverInfo.getCarName());

            // The comment level is formatted into the driver_level string, and the text from index
            // 4 to its end is coloured with home_blue.
            String levelText = String.format(getResources().getString(R.string.driver_level), driverInfo.getCommentLevel());
            mDriverLevelView.setText(MTextUtils.colorize(levelText, R.color.home_blue, 4, levelText.length()));

            if (driverInfo.getName() == null || TextUtils.isEmpty(driverInfo.getName())) {
                mDriverRLView.setVisibility(View.GONE);
            }

            if (orderInfo.getFavourite() == 1) {
                //如果已收藏司机
                mDriverCollectionView.setSelected(true);
                mDriverCollectionTextView.setText("已收藏");
            } else {
                //如果未收藏司机
                mDriverCollectionView.setSelected(false);
                mDriverCollectionTextView.setText("未收藏");
            }

            if (orderInfo.getOrderStatus().getIsNeedComment() == 0) {
                //如果已评价
                mDriverEvaluationView.setSelected(true);
                mDriverEvaluationTextView.setText("已评价");
            } else {
                //如果未评价
                mDriverEvaluationView.setSelected(false);
                mDriverEvaluationTextView.setText("未评价");
            }

            // A flagOrderPath of 0 hides the evaluation layout, which is the click target for
            // evaluation().
            if (orderInfo.getFlagOrderPath() == 0) {
                mDriverEvaluationLLView.setVisibility(View.GONE);
            }

            //改价部分
            if (orderInfo.getFlag_change() == 1) {
                // When Flag_change is 1, the old and new prices and kilometre values are shown,
                // each formatted with the same string resource; otherwise the section is hidden.
                mChangeRL.setVisibility(View.VISIBLE);
                mPreMoneyView.setText(String.format(getString(2131230983), orderInfo.getOldPrice()));
                mMoneyView.setText(String.format(getString(2131230983), orderInfo.getPrice()));
                mPreKMView.setText(String.format(getString(2131230983), orderInfo.getStartKilometer()));
                mKMView.setText(String.format(getString(2131230983), orderInfo.getKilometer()));
            } else {
                mChangeRL.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Builds a LatLng from a longitude string x and a latitude string y. It returns null if either
     * string is null or empty, or if either parses to 0. For example, ("116.4", "39.9") gives
     * LatLng(39.9, 116.4), and ("0", "39.9") gives null. A non-numeric string makes Double.valueOf
     * throw NumberFormatException.
     */
    private LatLng parseLatLng(String x, String y) {

        LatLng latLng = null;
        if (y != null && !TextUtils.isEmpty(y) && x != null && !TextUtils.isEmpty(x)) {

            Double mLat = Double.valueOf(y);
            Double mLng = Double.valueOf(x);
            if (mLat != 0 && mLng != 0) {
                latLng = new LatLng(mLat, mLng);
            }
        }
        return latLng;
    }

    private void drawRoute(List<LatLng> latLngs, int isLP) {
        // An empty list draws nothing and adds no markers.
        if (latLngs.size() == 0) {
            return;
        }
        // A line of width 7 in home_blue through every point; it is added to the map at once
        // rather than queued in overlayOptions.
        PolylineOptions polylineOptions = new PolylineOptions()
                .width(7)
                .color(activity.getResources().getColor(R.color.home_blue))
                .points(latLngs);
        baiduMap.addOverlay(polylineOptions);
        addMarkers(latLngs, isLP);
    }

    private void addMarkers(List<LatLng> latLngs, int isLP) {
        // Any isLP other than 0 or 1 adds no marker. In both modes index 0 gets the first icon,
        // and a one-point list gets only that icon, because the last-point branch is reached only
        // when i is above 0.
        for (int i = 0; i < latLngs.size(); i++) {
            if (isLP == modeStart) {
                if (i == 0) {
                    addMarker(
                            BitmapDescriptorFactory
                                    .fromResource(2130837835),
                            latLngs.get(i));
                } else {
                    if (i == latLngs.size() - 1) {
                        addMarker(
                                BitmapDescriptorFactory
                                        .fromResource(2130837831),
                                latLngs.get(i));
                    }
                }
            } else {
                if (isLP == modeEnd) {
                    if (i == 0) {
                        addMarker(
                                BitmapDescriptorFactory
                                        .fromResource(2130837835),
                                latLngs.get(i));
                    } else {
                        if (i == latLngs.size() - 1) {
                            addMarker(
                                    BitmapDescriptorFactory
                                            .fromResource(2130837831),
                                    latLngs.get(i));
                        } else {
                            addMarker(
                                    BitmapDescriptorFactory
                                            .fromResource(2130837834),
                                    latLngs.get(i));
                        }
                    }
                }
            }
        }
    }

    /**
     * Each marker is recorded for the overlay manager, which adds it to the map and zooms to span
     * in onMapLoaded, and for bitmap recycling.
     */
    private void addMarker(BitmapDescriptor bitmapDescriptor, LatLng position) {
        MarkerOptions markerOptions = new MarkerOptions().position(position)
                .icon(bitmapDescriptor).zIndex(9).draggable(true);
        overlayOptions.add(markerOptions);
        bitmapDescriptors.add(bitmapDescriptor);
    }

}
