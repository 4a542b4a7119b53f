/*
 * Shows one order's driver card, price adjustment and route, where the route is either a live
 * Baidu map or a snapshot image. start packs a title, an order number and the parcelable order
 * into a bundle, and the fragment reads them back when its view is created: onViewCreated calls
 * loadArguments, which calls fillOrderInfo. The collection layout sends a collect request. The
 * evaluation layout either dials the driver in map mode or fetches evaluation data and opens the
 * evaluation screen. The fragment is registered on EventBus between onCreate and onDestroy so a
 * flag 0 event can mark the order evaluated, and MapView lifecycle calls are forwarded from the
 * fragment's own callbacks.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.BRFlag;
import cn.bravonix.client.R;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.ui.activity.EvaluationDriverActivity;
import cn.bravonix.client.controller.map.MyOverlayManager;
import cn.bravonix.client.mode.EvaluationDriverInfo;
import cn.bravonix.client.mode.OrderTrackAndLocation;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.image.ImageCacheManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.ContactUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.view.CircleNetImage;
import cn.bravonix.client.view.InRealTimeDriverHeartView;

import com.android.volley.toolbox.NetworkImageView;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class InRealTimeFragment extends FastFragment{
    /**
     * Serves as the page name, as the log tag and as the request tag passed to both
     * RequestController calls.
     */
    private static final String logTag = InRealTimeFragment.class.getSimpleName();

    @InjectView(R.id.back_barbutton)
    ImageButton backBarbutton;
    @InjectView(R.id.common_left_text)
    TextView commonLeftText;
    @InjectView(R.id.common_title)
    TextView commonTitle;
    @InjectView(R.id.common_right_button)
    Button commonRightButton;
    @InjectView(R.id.common_right_iv)
    ImageView commonRightIv;
    //司机icon
    @InjectView(R.id.driver_icon)
    CircleNetImage driverIcon;
    //司机姓名
    @InjectView(R.id.driver_name)
    TextView driverName;
    //司机信息部分
    @InjectView(R.id.driver_icon_ll)
    LinearLayout driverIconLl;
    //司机车牌号
    @InjectView(R.id.driver_number)
    TextView driverNumber;
    //司机评价等级
    @InjectView(R.id.driver_heart)
    InRealTimeDriverHeartView driverHeart;
    //司机收藏标签
    @InjectView(R.id.driver_collection)
    ImageView driverCollection;
    //司机收藏文字
    @InjectView(R.id.driver_collection_text)
    TextView driverCollectionText;
    //司机评价标签
    @InjectView(R.id.driver_evaluation)
    ImageView driverEvaluation;
    //司机评价文字
    @InjectView(R.id.driver_evaluation_text)
    TextView driverEvaluationText;
    //司机评分
    @InjectView(R.id.driver_score)
    TextView driverScore;
    //地图
    @InjectView(R.id.baiduView)
    MapView baiduView;
    //订单快照
    @InjectView(R.id.orderPathImg)
    NetworkImageView orderPathImg;
    //司机评价布局
    @InjectView(R.id.driverEvaluation_ll)
    LinearLayout driverEvaluationLl;
    //司机收藏布局
    @InjectView(R.id.driverCollection_l)
    LinearLayout driverCollectionLl;
    //调价后原始公里数
    @InjectView(R.id.pre_km)
    TextView preKm;
    //调价后公里数
    @InjectView(R.id.km)
    TextView km;
    //原始价格
    @InjectView(R.id.pre_money)
    TextView preMoney;
    //调价后价格
    @InjectView(R.id.money)
    TextView money;
    /**
     * Wraps the original and adjusted price and distance, and is visible only when the order's
     * flag_change is 1.
     */
    @InjectView(R.id.change_rl)
    RelativeLayout changeRl;
    /**
     * Obtained from baiduView only when a map is shown; it stays null when a snapshot URL is
     * present.
     */
    BaiduMap baiduMap;
    private List<OverlayOptions> overlays = new ArrayList<>();
    /**
     * Assigned in loadArguments only when the arguments hold a non-null order; the click handlers
     * and the collect request read the driver id, phone and path flag from it.
     */
    private OrderTrackAndLocation inRealTime;
    /**
     * Read from the arguments; it is sent as the "orderNum" request parameter and passed as the
     * "orderID" extra to the evaluation screen.
     */
    String orderNum;
    /**
     * Reassigned for every marker that is built, so it holds the descriptor assigned last;
     * onDetach recycles that one and clears the field.
     */
    private BitmapDescriptor markerIcon;
    /**
     * The marker options are built here and returned so the caller can collect them; the overlay
     * manager adds them to the map and uses them for its zoom span.
     */
    private OverlayOptions addMarker(BitmapDescriptor bitmapDes, LatLng position){
        OverlayOptions option = new MarkerOptions()
                .position(position)
                .icon(bitmapDes)
                .zIndex(9).draggable(true);
        return option;
    }

    /**
     * The bundle keys "title", "inRealTime" and "orderNum" are the ones loadArguments reads back
     * from getArguments.
     */
    public static void start(FragmentActivity activity, String title, String orderNum, OrderTrackAndLocation inRealTime){
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putParcelable("inRealTime", inRealTime);
        bundle.putString("orderNum", orderNum);
        TerminalActivity.start(activity, InRealTimeFragment.class, bundle);
    }
    /**
     * 填充订单信息数据
     */
    private void fillOrderInfo(OrderTrackAndLocation inRealTime) {
        // The driver image URL is applied only when it is non-empty; otherwise the icon keeps
        // whatever it already shows.
        if(!TextUtils.isEmpty(inRealTime.getDriver().getImage())){
            driverIcon.setImageUrl(inRealTime.getDriver().getImage(), ImageCacheManager.getInstance().getImageLoader());
        }
        driverName.setText(inRealTime.getDriver().getName());
        // Joins car name and plate with full-width parentheses, e.g. name "Sedan" and number
        // "A123" give "Sedan（A123）".
        driverNumber.setText(inRealTime.getDriver().getCarName()+"（" + inRealTime.getDriver().getCarNum()+"）");
        // The cast truncates: a score of 4.7 draws 4 hearts, while driverScore below shows "4.7".
        driverHeart.setHeart((int)inRealTime.getDriver().getScore());
        driverScore.setText(""+inRealTime.getDriver().getScore());
        // A favourite value of 1 disables the layout so a second collect cannot be sent; any other
        // value leaves it clickable.
        if(inRealTime.getDriver().getFavourite() == 1){//已收藏
            driverCollection.setSelected(true);
            driverCollectionLl.setEnabled(false);
            driverCollectionText.setText("已收藏");
        }else{
            driverCollection.setSelected(false);
            driverCollectionLl.setEnabled(true);
            driverCollectionText.setText("未收藏");
        }

        // An isNeedComment value of 1 leaves evaluation open; any other value shows it as done and
        // disables the layout.
        if(inRealTime.getIsNeedComment() == 1){//需要评价
            driverEvaluation.setSelected(false);
            driverEvaluationLl.setEnabled(true);
            driverEvaluationText.setText("未评价");
        }else{//不需要评价
            driverEvaluation.setSelected(true);
            driverEvaluationLl.setEnabled(false);
            driverEvaluationText.setText("已评价");
        }
        // Path flag 0 means a live map. The evaluation slot is reused as a contact button here, so
        // its icon and text overwrite those set just above, and contactDriver dials instead of
        // evaluating.
        if(inRealTime.getFlagOrderPath() == 0){//地图
            baiduView.setVisibility(View.VISIBLE);
            driverEvaluation.setBackgroundResource(R.drawable.sb_landline_phone);
            driverEvaluationText.setText("联系司机");
            baiduMap = baiduView.getMap();
            List<LatLng> waypointPoints=new ArrayList<>();
            //设置途径点
            for (OrderTrackAndLocation.PoiListEntity poiListEntity : inRealTime.getPoiList()){
                // Latitude is passed first and longitude second, the order LatLng expects.
                LatLng pt = new LatLng(Double.valueOf(poiListEntity.getDeliverLat()), Double.valueOf(poiListEntity.getDeliverLng()));
                waypointPoints.add(pt);
            }
            final List<OverlayOptions> overlayOptions = new ArrayList<>();
            // The car marker is added before the waypoints, so the driver comes first in the
            // overlay list.
            markerIcon = CommonUtils.getCarMarker(0);
            OrderTrackAndLocation.DriverPositionEntity driverPosition = inRealTime.getDriverPosition();
            // The driver marker is added only when the position and both coordinates are present;
            // LocationY is used as latitude and LocationX as longitude.
            if(driverPosition!=null&&driverPosition.getLocationY()!=null&&driverPosition.getLocationX()!=null){
                LatLng pt = new LatLng(Double.valueOf(inRealTime.getDriverPosition().getLocationY()), Double.valueOf(inRealTime.getDriverPosition().getLocationX()));
                overlayOptions.add(addMarker(markerIcon, pt));
            }
            // Icons are chosen by index. With 3 points, index 0 gets the start icon, 1 the goal
            // icon and 2 the end icon. Two points give start and end, and a single point gets only
            // start because i==0 is checked first.
            if(waypointPoints!=null&&waypointPoints.size()!=0){
                for (int i = 0; i < waypointPoints.size(); i++) {
                    LatLng steps = waypointPoints.get(i);
                    if(i==0){
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start);
                        overlayOptions.add(addMarker(markerIcon, steps));
                    } else if(i == waypointPoints.size()-1) {
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end);
                        overlayOptions.add(addMarker(markerIcon, steps));
                    }else{
                        markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_goal);
                        overlayOptions.add(addMarker(markerIcon, steps));
                    }
                }
            }
            // Overlays are added and the view zoomed only after the map reports it has loaded, so
            // the span is computed on a ready map; overlayOptions is final so the callback can
            // capture it.
            BaiduMap.OnMapLoadedCallback callback = new BaiduMap.OnMapLoadedCallback() {
                @Override
                public void onMapLoaded() {
                    MyOverlayManager overlayManager = new MyOverlayManager(baiduMap);
                    overlayManager.setOverlayOptions(overlayOptions);
                    overlayManager.addToMap();
                    overlayManager.zoomToSpan();
                }
            };
            baiduMap.setOnMapLoadedCallback(callback);
        }else{
            // The snapshot is requested before the URL is checked; an empty URL then hides the
            // image again.
            orderPathImg.setVisibility(View.VISIBLE);
            orderPathImg.setImageUrl(inRealTime.getOrderPathImgUrl(), ImageCacheManager.getInstance().getImageLoader());
            // The fallback map shows waypoints only, with no driver marker, and the evaluation
            // slot keeps its evaluation role because the path flag is not 0.
            if(TextUtils.isEmpty(inRealTime.getOrderPathImgUrl())){
                orderPathImg.setVisibility(View.GONE);
                baiduView.setVisibility(View.VISIBLE);
                baiduMap = baiduView.getMap();
                List<LatLng> waypointPoints=new ArrayList<>();
                //设置途径点
                for (OrderTrackAndLocation.PoiListEntity poiListEntity : inRealTime.getPoiList()){
                    LatLng pt = new LatLng(Double.valueOf(poiListEntity.getDeliverLat()), Double.valueOf(poiListEntity.getDeliverLng()));
                    waypointPoints.add(pt);
                }
                final List<OverlayOptions> overlayOptions = new ArrayList<>();
                //设置途径点
                if(waypointPoints!=null&&waypointPoints.size()!=0){
                    for (int i = 0; i < waypointPoints.size(); i++) {
                        LatLng steps = waypointPoints.get(i);
                        if(i==0){
                            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_start);
                            overlayOptions.add(addMarker(markerIcon, steps));
                        } else if(i == waypointPoints.size()-1) {
                            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_end);
                            overlayOptions.add(addMarker(markerIcon, steps));
                        }else{
                            markerIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_map_goal);
                            overlayOptions.add(addMarker(markerIcon, steps));
                        }
                    }
                }
                BaiduMap.OnMapLoadedCallback callback = new BaiduMap.OnMapLoadedCallback() {
                    @Override
                    public void onMapLoaded() {
                        MyOverlayManager overlayManager = new MyOverlayManager(baiduMap);
                        overlayManager.setOverlayOptions(overlayOptions);
                        overlayManager.addToMap();
                        overlayManager.zoomToSpan();
                    }
                };
                baiduMap.setOnMapLoadedCallback(callback);
            }
        }

        // The original and adjusted values for both price and distance go through the same
        // order_kind_tips format string.
        if(inRealTime.getFlag_change()==1){//调价
            changeRl.setVisibility(View.VISIBLE);
            preMoney.setText(String.format(getString(R.string.order_kind_tips), inRealTime.getOldPrice()));
            money.setText(String.format(getString(R.string.order_kind_tips), inRealTime.getPrice()));

            preKm.setText(String.format(getString(R.string.order_kind_tips), inRealTime.getStartKilometer()));
            km.setText(String.format(getString(R.string.order_kind_tips), inRealTime.getKilometer()));
        }else{
            changeRl.setVisibility(View.GONE);
        }
    }
    private void setTitle(String title){
        commonTitle.setText(title);
    }
    @Override
    public String getPageName() {
        return logTag;
    }

    /**
     * 收藏司机
     */
    private void requestCollection() {
        // The request carries the session token plus the driver id under the key "did".
        RequestParams requestParams = new RequestParams(getToken());
        requestParams.put("did", inRealTime.getDriver().getId());
        RequestController.getInstance().collectDriver(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onResponse(String jsonObject) {
                // Any response switches the UI to the same collected state that favourite 1
                // produces; the response body itself is not read.
                driverCollection.setSelected(true);
                driverCollectionLl.setEnabled(false);
                driverCollectionText.setText("已收藏");
            }
        }, requestParams, logTag);
    }
    /**
     * 评价
     */
    private void requestEvaluation() {
        // Evaluation data is looked up by order number, not by driver.
        RequestParams requestParams = new RequestParams(getToken());
        requestParams.put("orderNum", orderNum);
        RequestController.getInstance().requestEvaluationDriverInfo(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onResponse(String jsonObject) {
                Gson gson = new Gson();
                // The TypeToken yields the Type of EvaluationDriverInfo; since that class is not
                // generic, this equals the class itself.
                Type type = new TypeToken<EvaluationDriverInfo>() {
                }.getType();
                // The parsed object is handed to EvaluationDriverActivity as a parcelable,
                // together with the order number as "orderID".
                EvaluationDriverInfo evaluationDriverInfo = gson.fromJson(jsonObject.toString(), type);
                Bundle bundle = new Bundle();
                bundle.putParcelable("evaluationDriverInfo", evaluationDriverInfo);
                Intent intent = new Intent(getActivity(), EvaluationDriverActivity.class);
                intent.putExtra("orderID", orderNum);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }, requestParams, logTag);
    }

    /**
     * Runs from onViewCreated, after ButterKnife has injected the views in onCreateView, so the
     * view fields are set when fillOrderInfo writes to them. The title is set even when no order
     * is present, and in that case inRealTime stays null.
     */
    private void loadArguments(){
        Bundle bundle = getArguments();
        if(bundle != null){
            String title = bundle.getString("title");
            OrderTrackAndLocation inRealTime = bundle.getParcelable("inRealTime");
            orderNum = bundle.getString("orderNum");
            LogUtils.log(logTag, String.valueOf(inRealTime));
            setTitle(title);
            if(inRealTime!= null){
                this.inRealTime = inRealTime;
                fillOrderInfo(inRealTime);
            }
        }
    }

    @OnClick(R.id.back_barbutton)
    void finishSelf(){
        getActivity().finish();
    }

    /**
     * A selected collection icon means the driver is already collected, so no repeat request is
     * sent.
     */
    @OnClick(R.id.driverCollection_l)
    void collectionDriver(){
        if(!driverCollection.isSelected()){
            requestCollection();
        }
    }
    /**
     * The same path flag that fillOrderInfo used decides the role: 0 dials the driver's phone if
     * one is set, and anything else starts the evaluation request.
     */
    @OnClick(R.id.driverEvaluation_ll)
    void contactDriver(){
        if(inRealTime.getFlagOrderPath() == 0){
            if(!TextUtils.isEmpty(inRealTime.getDriver().getPhone())){
                ContactUtils.getInstance().call(getActivity(), inRealTime.getDriver().getPhone());
            }
        }else{
            requestEvaluation();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy; EventBus delivers BRFlag events to
        // onEventMainThread on the main thread.
        EventBus.getDefault().register(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_in_real_time, container, false);
        // Binds the annotated fields and click methods to the inflated layout; onDestroyView
        // undoes this with ButterKnife.reset.
        ButterKnife.inject(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView () {
        // The map is destroyed before ButterKnife.reset runs, while baiduView still refers to the
        // view.
        super.onDestroyView();
        if(baiduView!=null)
            baiduView.onDestroy();
        ButterKnife.reset(this);
    }

    @Override
    public void onDetach() {
        // This runs after onDestroyView, so the null check covers a field that ButterKnife.reset
        // may already have cleared.
        if(baiduView!=null)
            baiduView.onDestroy();
        // Only the descriptor still held in markerIcon is recycled, and the field is then set to
        // null.
        if(markerIcon!=null){
            markerIcon.recycle();
            markerIcon = null;
        }
        super.onDetach();
    }

    /**
     * Flag 0 puts the evaluation slot into its evaluated, disabled state; other flag values are
     * ignored.
     */
    public void onEventMainThread(BRFlag flag){
        switch (flag.getFlag()){
            case 0:
                driverEvaluationLl.setEnabled(false);
                driverEvaluation.setSelected(true);
                driverEvaluationText.setText("已评价");
                break;
        }
    }

    @Override
    public void onPause() {
        // Forwards the pause to the MapView, which the Baidu map SDK expects to receive from its
        // host.
        baiduView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        // Forwards the resume to the MapView before the fragment's own resume.
        baiduView.onResume();
        super.onResume();
    }

    @Override
    public void onViewCreated (View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Arguments are applied only here, once the view exists, so a recreated view is filled
        // again from the same bundle.
        loadArguments();
    }
}
