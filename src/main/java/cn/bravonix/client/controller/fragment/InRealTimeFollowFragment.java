/*
 * Shows one order's trip on a Baidu map together with the driver's details, and lets the user
 * favourite or rate the driver. The order arrives as the "OrderInfo" parcelable on the host
 * InRealTimeFollowActivity's intent. onViewCreated sets up the map first, then bindOrderInfo turns
 * the order's path or drop points into a polyline and markers and fills the driver, rating and
 * price-change views. Markers are only collected in overlayOptions and placed by the map-loaded
 * callback, while their bitmaps are kept so onDestroyView can recycle them. Favouriting sends a
 * tagged request that onDetach cancels, and rating opens EvaluationDriverActivity, whose result
 * updates the rated state.
 */
package cn.bravonix.client.controller.fragment;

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

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.EvaluationDriverActivity;
import cn.bravonix.client.controller.activity.InRealTimeFollowActivity;
import cn.bravonix.client.controller.map.MyOverlayManager;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.DriverInfo;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.Position;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.network.image.ImageCacheManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.view.CircleNetImage;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *         实时追踪fragment
 */
public class InRealTimeFollowFragment extends FastFragment {
    /**
     * Used both as the analytics page name and as the request tag that onDetach cancels by.
     */
    private static final String TAG = InRealTimeFollowFragment.class.getSimpleName();

    /**
     * Set in onAttach; bindOrderInfo reads the order from its intent and drawRoute reads its
     * resources, so both need the fragment to be attached.
     */
    private InRealTimeFollowActivity activity;

    /**
     * Assigned in initMap from mMapView; drawRoute adds the polyline through it, so initMap must
     * run first.
     */
    BaiduMap baiduMap;

    @InjectView(R.id.real_time_follow_map)
    MapView mMapView;
    @InjectView(R.id.real_time_circle_avatar)
    CircleNetImage mDriverIconView;
    @InjectView(R.id.real_time_name)
    TextView mDriverNameView;
    @InjectView(R.id.real_time_grade)
    TextView mDriverLevelView;
    @InjectView(R.id.real_time_collect_image)
    ImageView mDriverCollectionView;
    @InjectView(R.id.real_time_collect_text)
    TextView mDriverCollectionTextView;
    @InjectView(R.id.real_time_comment_image)
    ImageView mDriverEvaluationView;
    @InjectView(R.id.real_time_comment_text)
    TextView mDriverEvaluationTextView;
    @InjectView(R.id.real_time_comment_ll)
    LinearLayout mDriverEvaluationLLView;
    @InjectView(R.id.real_time_bottom_ll)
    RelativeLayout mDriverRLView;
    @InjectView(R.id.real_time_price_change_layout)
    RelativeLayout mChangeRL;
    @InjectView(R.id.textView_starttime)
    TextView mPreKMView;
    @InjectView(R.id.textView_km)
    TextView mKMView;
    @InjectView(R.id.textView_price_first)
    TextView mPreMoneyView;
    @InjectView(R.id.textView_price_second)
    TextView mMoneyView;


    /**
     * addMarkers marks only the first and last points for mode 0, and every point for mode 1.
     * modeOther has the same value as modeRoute, so passing it also marks only the two ends.
     */
    private final int modeRoute = 0;//全路线
    private final int modeOther = 0;
    private final int modeDefault = 1;//默认模式

    private OrderInfo orderInfo;

    //存储所有地图覆盖物
    List<OverlayOptions> overlayOptions = new ArrayList<OverlayOptions>();
    //存储所有地图覆盖物使用的bitmap
    private List<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();

    /**
     * Builds a LatLng with y as latitude and x as longitude. It returns null when either value is
     * null or empty, or parses to exactly 0. For example, x="120.5", y="30.2" gives LatLng(30.2,
     * 120.5), while y="0" gives null. Non-numeric text makes Double.valueOf throw
     * NumberFormatException.
     */
    private LatLng parseLatLng(String x, String y) {
        if (y == null || TextUtils.isEmpty(y)) {
            return null;
        }
        if (x == null || TextUtils.isEmpty(x)) {
            return null;
        }
        Double locationY = Double.valueOf(y);
        Double locationX = Double.valueOf(x);
        if (locationY != 0 && locationX != 0) {
            return new LatLng(locationY, locationX);
        } else {
            return null;
        }
    }

    /**
     * //传入的bitmap要自己回收
     *
     * @param bitmap
     * @param location
     */
    private void addMarker(BitmapDescriptor bitmap, LatLng location) {
        // The marker sits at zIndex 9 and can be dragged; nothing is placed on the map here.
        OverlayOptions overlay = new MarkerOptions().position(location).icon(bitmap)
                .zIndex(9).draggable(true);

        // Each marker is kept so MyOverlayManager adds it once the map loads. Its bitmap is kept
        // so it can be recycled in onDestroyView.
        overlayOptions.add(overlay);
        bitmapDescriptors.add(bitmap);
    }

    /**
     * 设置绘制线路
     */
    private void drawRoute(List<LatLng> latLngList, int type) {
        // An empty list draws neither a polyline nor any markers.
        if (latLngList.size() == 0) {
            return;
        }
        OverlayOptions polylineOptions = new PolylineOptions().width(7)
                .color(activity.getResources().getColor(R.color.route_color)).points(latLngList);
        // The polyline goes straight onto the map, unlike the markers from addMarkers, which wait
        // for the map-loaded callback.
        baiduMap.addOverlay(polylineOptions);
        addMarkers(latLngList, type);
    }

    private void openEvaluation() {
        Bundle data = new Bundle();
        DriverInfo driver = orderInfo.getDriverInfo();
        data.putParcelable("driverInfo", driver);
        Intent i = new Intent(activity, EvaluationDriverActivity.class);
        // The order number is sent as an int, so a non-numeric value makes parseInt throw before
        // the activity starts.
        i.putExtra("orderID", Integer.parseInt(orderInfo.getOrderNum()));
        i.putExtra("did", orderInfo.getDid());
        i.putExtras(data);
        i.putExtra("isFavourite",orderInfo.getFavourite());
        // onActivityResult checks only the result code, not this request code of 0.
        startActivityForResult(i, 0);
    }

    /**
     * 在地图上标记
     *
     * @param latLngList latlng列表
     * @param type       类型
     */
    private void addMarkers(List<LatLng> latLngList, int type) {
        // With 4 points, mode 0 puts a start marker at index 0 and an end marker at index 3, and
        // mode 1 also puts collect markers at indexes 1 and 2. A single point gets only the start
        // marker, because index 0 is checked first.
        for (int i = 0; i < latLngList.size(); i++) {
            if (type == modeRoute) {
                if (i == 0) {
                    addMarker(BitmapDescriptorFactory.fromResource(R.drawable.icon_stat),
                            latLngList.get(i));
                } else if (i == latLngList.size() - 1) {
                    addMarker(BitmapDescriptorFactory.fromResource(R.drawable.icon_end),
                            latLngList.get(i));
                }
            } else if (type == modeDefault) {
                if (i == 0) {
                    addMarker(BitmapDescriptorFactory.fromResource(R.drawable.icon_stat),
                            latLngList.get(i));
                } else if (i == latLngList.size() - 1) {
                    addMarker(BitmapDescriptorFactory.fromResource(R.drawable.icon_end),
                            latLngList.get(i));
                } else {
                    addMarker(BitmapDescriptorFactory.fromResource(R.drawable.icon_collect),
                            latLngList.get(i));
                }
            }
        }
    }
    /**
     *添加收藏司机
     */
    private void addFavouriteDriver() {
        // Runs only on a successful reply, so the favourited state follows the server's answer
        // rather than the tap.
        BRJsonRequest$BRJsonObjectResponse jsonObjectResponse = new BRJsonRequest$BRJsonObjectResponse() {
            @Override
            public void onResponse(JSONObject response) {
                mDriverCollectionView.setSelected(true);
                mDriverCollectionTextView.setText("已收藏");
            }
        };
        RequestParams requestParams = new RequestParams(this.getToken());
        requestParams.putInt("did", orderInfo.getDid());
        // Tagged with TAG so onDetach can drop the request if the fragment leaves before a reply
        // arrives; failures go to BRErrorListener.
        BRJsonRequest favouritesListRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(jsonObjectResponse)
                .setErrorListener(new BRErrorListener(this.getAppContext()))
                .setParams(requestParams).setTag(TAG)
                .setUrl("https://www.app-server.example/UserInterface/addFavouriteDriver").build();
        RequestManager.getInstance().getRequestQueue().add(favouritesListRequest);
    }
    private void initMap() {
        baiduMap = mMapView.getMap();
        // Once the map has loaded, the overlay manager adds every marker collected in
        // overlayOptions up to then and zooms the map to fit them.
        baiduMap.setOnMapLoadedCallback(new BaiduMap.OnMapLoadedCallback() {
            @Override
            public void onMapLoaded() {
                MyOverlayManager manager = new MyOverlayManager(baiduMap);
                manager.setOverlayOptions(overlayOptions);
                manager.addToMap();
                manager.zoomToSpan();
            }
        });
    }

    private void bindOrderInfo() {
        // The intent must carry a non-null "OrderInfo"; otherwise the getter calls below throw
        // NullPointerException.
        orderInfo = activity.getIntent().getParcelableExtra("OrderInfo");

        List<Position> orderPaths = orderInfo.getOrderPath();
        LatLng currentPosition = null;
        List<LatLng> orderPathConvert = new ArrayList<LatLng>();
        //路线点没有、太少或太多时，只标记司机位置和途经点
        if (orderPaths.size() == 0 || orderPaths.size() <= 1 || orderPaths.size() >= 10000) {
            if (orderInfo.getDriverPosition() != null) {
                currentPosition = parseLatLng(orderInfo.getDriverPosition().getLocationX(),
                        orderInfo.getDriverPosition().getLocationY());
            }
            if (null != currentPosition) {
                // The car icon comes from CommonUtils based on the order's car type. It is skipped
                // when the driver position is missing, or when a coordinate is empty or zero.
                addMarker(CommonUtils.getCarMarker(orderInfo.getCarType()), currentPosition);
            }

            List<BRPoi> poiList = orderInfo.getPoiList();

            for (BRPoi poi : poiList) {
                // Drop points are used as given, without the empty and zero checks that
                // parseLatLng applies.
                LatLng latLng = new LatLng(poi.getDeliverLat(), poi.getDeliverLng());
                orderPathConvert.add(latLng);
            }
            // Mode 1 gives the first drop point the start icon, the last the end icon and the rest
            // the collect icon; this branch draws no polyline.
            addMarkers(orderPathConvert, modeDefault);
        } else {//后台返回路线点正常
            // Points that parseLatLng rejects are skipped, so the drawn route can have fewer
            // points than the server path.
            for (Position p : orderPaths) {
                LatLng latLng = parseLatLng(p.getLocationX(), p.getLocationY());
                if (null != latLng) {
                    orderPathConvert.add(latLng);
                }
            }
            drawRoute(orderPathConvert, modeRoute);
        }

        DriverInfo driverInfo = orderInfo.getDriverInfo();
        if (!TextUtils.isEmpty(driverInfo.getPicture())){
            mDriverIconView.setImageUrl(driverInfo.getPicture(), ImageCacheManager.getInstance().getImageLoader());//头像
        }
        mDriverNameView.setText(driverInfo.getName() + "  " + driverInfo.getCarName());//姓名
        // The level is formatted into a resource string, then highlighted from character 4 to the
        // end.
        String levelText = String.format(getResources().getString(R.string.in_real_time_driver_level), driverInfo.getCommentLevel());
        mDriverLevelView.setText(MTextUtils.highlightText(
                levelText, "#4cc1d3", 4, levelText.length()));
        // With no driver name the whole driver panel is hidden, even though its views were filled
        // above.
        if (driverInfo.getName() == null || TextUtils.isEmpty(driverInfo.getName())) {
            mDriverRLView.setVisibility(View.GONE);
        }

        // A favourite value of 1 shows the collected state; collection() later reads that state
        // through isSelected.
        if (orderInfo.getFavourite() == 1) {//是否已收藏
            mDriverCollectionView.setSelected(true);
            mDriverCollectionTextView.setText("已收藏");
        } else {
            mDriverCollectionView.setSelected(false);
            mDriverCollectionTextView.setText("未收藏");
        }
        // isNeedComment 0 means the driver is already rated, and evaluation() then skips opening
        // the rating screen.
        if (orderInfo.getOrderStatus().getIsNeedComment() == 0) {//是否已评价
            mDriverEvaluationView.setSelected(true);
            mDriverEvaluationTextView.setText("已评价");
        } else {
            mDriverEvaluationView.setSelected(false);
            mDriverEvaluationTextView.setText("未评价");
        }
        if (orderInfo.getFlagOrderPath() == 0) {//不显示评价司机
            mDriverEvaluationLLView.setVisibility(View.GONE);
        }

        // Flag 1 shows the old and new price plus the start and current kilometres, all through
        // the same price_string format.
        if (orderInfo.getFlag_change()==1) {//显示价格调整
            mChangeRL.setVisibility(View.VISIBLE);
            mPreMoneyView.setText(String.format(getString(R.string.price_string), orderInfo.getOldPrice()));
            mMoneyView.setText(String.format(getString(R.string.price_string), orderInfo.getPrice()));
            mPreKMView.setText(String.format(getString(R.string.price_string), orderInfo.getStartKilometer()));
            mKMView.setText(String.format(getString(R.string.price_string), orderInfo.getKilometer()));
        }else {
            mChangeRL.setVisibility(View.GONE);
        }

    }

    @Override
    public String getPageName() {
        return TAG;
    }

    @OnClick(R.id.real_time_collect_ll)
    void collection() {
        // A selected view means the driver is already favourited, so the tap does nothing.
        if (mDriverCollectionView.isSelected()) {
        } else {
            addFavouriteDriver();
            MobclickAgent.onEvent(activity,"travelrecords_driver");
        }
    }

    @OnClick(R.id.real_time_comment_ll)
    void evaluation() {
        // A selected view means the driver is already rated, so the rating screen is not opened
        // again.
        if (mDriverEvaluationView.isSelected()) {
        } else {
            openEvaluation();
            MobclickAgent.onEvent(activity,"travelrecords_evaluate");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Per the existing note, result code 19 counts as a successful rating and marks the driver
        // rated without reloading the order.
        if (resultCode == 19) {//评价成功
            mDriverEvaluationView.setSelected(true);
            mDriverEvaluationTextView.setText("已评价");
        }
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast throws ClassCastException if any other activity hosts this fragment.
        this.activity = (InRealTimeFollowActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_in_real_time_follow, container, false);
        // Fills the @InjectView fields and click handlers before onViewCreated uses them.
        ButterKnife.inject(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //回收所有覆盖物的图片
        if (null != bitmapDescriptors && bitmapDescriptors.size() != 0) {
            for (BitmapDescriptor bitmap : bitmapDescriptors) {
                bitmap.recycle();
            }
        }
    }

    @Override
    public void onDetach() {
        if (mMapView != null) {
            // The map view is destroyed here, and the cancel below drops any pending favourite
            // request so its success handler does not run afterwards.
            mMapView.onDestroy();
        }
        super.onDetach();
        RequestManager.getInstance().getRequestQueue().cancelAll(TAG);
    }

    @Override
    public void onPause() {
        // The map is paused before super.onPause, which ends the analytics page in FastFragment;
        // onResume resumes the map before starting the page.
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initMap must come first, because it sets baiduMap for drawRoute and registers the load
        // callback before bindOrderInfo collects the markers.
        initMap();
        bindOrderInfo();//绑定orderinfo
    }
}
