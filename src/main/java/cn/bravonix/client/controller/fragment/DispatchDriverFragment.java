/*
 * Runs the waiting screen after an order is placed. It shows the delivery point and nearby drivers
 * on a Baidu map, counts the seconds waited, and polls the dispatch endpoint until a driver
 * accepts. onActivityCreated builds the single dispatch request and the Volley queue, then starts
 * a one-second counter and a resend that DispatchDriverHandler delivers back to resendRequest.
 * Each dispatch response either reschedules the poll and updates the status text, or stops all
 * handler messages and moves to the waiting-for-driver screen. Passing 600 s or tapping system
 * dispatch fetches order details instead, and onDestroyView cancels requests and messages and
 * releases map resources.
 */
package cn.bravonix.client.controller.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.DispatchDriverActivity;
import cn.bravonix.client.controller.activity.OrderDetailActivity;
import cn.bravonix.client.controller.activity.WaitServiceDriverActivity;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.DispatchDriverMode;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.DispatchDriverRequest;
import cn.bravonix.client.network.DispatchDriverRequest$SucceedListener;
import cn.bravonix.client.network.DispatchDriverRequest$Builder;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.ui.map.server.LocationServer;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LogUtils;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.Volley;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.umeng.analytics.MobclickAgent;

import java.util.List;

/**
 * 派单Fragment
 */
public class DispatchDriverFragment extends FastFragment implements DispatchDriverRequest$SucceedListener, Response.ErrorListener {

    /**
     * Also the Volley tag on both the dispatch and the order-detail requests, so cancelRequests
     * drops both kinds at once.
     */
    public static final String TAG = DispatchDriverFragment.class.getSimpleName();

    /**
     * 最大等待时间, s
     */
    private static final int MAX_WAIT_SECONDS = 600;

    /**
     * 每隔多长时间(s为单位)，重新发送派单请求
     */
    private static final int RETRY_DELAY_SECONDS = 5;
    /**
     * Passed to onWaitTick in onViewCreated; nothing in this class changes it from 0.
     */
    private int waitTick = 0;

    @InjectView(R.id.anim_view)
    ImageView mAnimV;

    @InjectView(R.id.baidu_amp)
    MapView mMapView;
    private BaiduMap map;
    /**
     * Decoded once per fragment instance and recycled in onDestroyView, so it must not be used
     * after the view is destroyed.
     */
    private BitmapDescriptor locationIcon = BitmapDescriptorFactory.fromResource(R.drawable.ic_location_start);

    /**
     * 已经等待dispatch到司机响应的秒数
     */
    private int waitSeconds = 0;
    /**
     * 等待系统派单的秒数
     */
    @InjectView(R.id.tv_wait_seconds_value)
    TextView mWaitTimeView;
    @InjectView(R.id.tv_wait_seconds_des)
    TextView mWaitTimeTextView;
    @InjectView(R.id.tv_system_dispatch)
    TextView mSystemDispatchView;
    @InjectView(R.id.ll_wait_time)
    LinearLayout mWaitTimeLLView;


    private RequestQueue requestQueue;
    private OrderInfo orderInfo;
    /**
     * Read only in onErrorResponse; while it is null, every failed poll schedules another one.
     */
    private DispatchDriverMode driverMode;
    private DispatchDriverRequest driverRequest;
    /**
     * Created in onCreate, before any lifecycle step that schedules messages; every scheduling
     * call relies on it being non-null.
     */
    private DispatchDriverHandler handler;

    /**
     * 处理第一次响应
     */
    private boolean firstResponse = true;

    @Override
    public String getPageName() {
        return TAG;
    }


    @Override
    public void onResponse(DispatchDriverMode response) {
        DispatchDriverMode dispatchDriverMode = (DispatchDriverMode) response;
        handleDispatchMode(dispatchDriverMode);
    }

    public void handleDispatchMode(DispatchDriverMode dispatchMode) {


        LogUtils.log(TAG, dispatchMode.toString());

        //放在msg的obj中,由Handler在地图上显示周围司机
        Message.obtain(handler, DispatchDriverHandler.MSG_SHOW_AMBIENT_DRIVERS, dispatchMode.getDriverlist()).sendToTarget();

        // A null or empty accepting-driver list means nobody has taken the order yet, so the next
        // poll is queued 5 s (5000 ms) out and the server's message replaces the wait label.
        if (dispatchMode.getAccountDriverList() == null || dispatchMode.getAccountDriverList().size() == 0) {
            //暂时没有司机响应，继续请求
            scheduleRetry(RETRY_DELAY_SECONDS);

            // 修改界面信息
            if (CommonUtils.isFragmentAlive(this)) {
                activity.runOnUiThread(new DispatchMessageRunnable(this, dispatchMode));
            }

        } else {
            /* 有司机响应 */
            //停止所有Handler消息
            handler.cancelAllMessages();

            // At least one driver accepted. The preceding cancelAllMessages also stopped the
            // seconds counter and any pending resend, so polling ends here; the device then
            // vibrates for 500 ms.
            CommonUtils.vibrate(activity, 500);

            // openWaitService finishes the activity, but a response already in flight can still
            // arrive; this flag makes such later responses only vibrate instead of opening the
            // next screen twice.
            if (firstResponse) {
                // 第一次响应，转到下一个界面
                openWaitService(dispatchMode);
                firstResponse = false;
            }
        }
    }

    /**
     * Called from onViewCreated, after onCreateView has set map. It centres the map on the first
     * POI's delivery coordinates; a null order or an empty POI list leaves the map view unchanged,
     * though orderInfo is still replaced.
     */
    public void setOrderInfo(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;

        BRLocation deliverPoint = new BRLocation();

        if (this.orderInfo != null) {
            List<BRPoi> poiList = this.orderInfo.getPoiList();
            if (poiList != null && poiList.size() > 0) {
                BRPoi deliverBRPoi = poiList.get(0);
                deliverPoint.setCity(deliverBRPoi.getDeliverCity());
                deliverPoint.setLatitude(deliverBRPoi.getDeliverLat());
                deliverPoint.setLongitude(deliverBRPoi.getDeliverLng());


                //显示到地图上
                showLocation(deliverPoint);
            }
        }

    }

    /**
     * Replaces any pending resend with one 5 s away; it does not start the seconds counter.
     */
    public void startPolling() {
        //准备发送请求
        scheduleRetry(RETRY_DELAY_SECONDS);
    }

    /**
     * Starts the one-second counter and a resend 5 s later. scheduleWaitTick does not remove an
     * earlier counter message, so two calls give two self-reposting chains and two increments per
     * second.
     */
    public void restartDispatch() {
        //开始计时

        scheduleWaitTick();
        //开始请求
        scheduleRetry(RETRY_DELAY_SECONDS);
    }

    @OnClick(R.id.tv_system_dispatch)
    void clickSystemDispatch() {
        MobclickAgent.b(getActivity(),"informthedriver_systemallocation");
        //订单详情,系统派单
        requestOrderDetail(orderInfo.getOrderNum(), 1);
    }

    /**
     * 修改等待时间
     */
    final void tickWaitTime() {
        // Runs once per MSG_COUNT_SECONDS message. Ticks 1 to 600 only update the label; on tick
        // 601 waitSeconds is 601 > 600, so order details are requested with auto 0 and the label
        // keeps its last value.
        waitSeconds++;

        if (waitSeconds > MAX_WAIT_SECONDS) {
            //超过最大等待时间，获取订单详情
            requestOrderDetail(orderInfo.getOrderNum(), 0);
        } else {
            mWaitTimeView.setText(String.valueOf(waitSeconds));
        }
    }

    final int getWaitSeconds() {
        return waitSeconds;
    }

    final void resendRequest() {
        // Re-adds the request object built in initRequests, so each poll carries the OrderNum and
        // token captured at that time.
        requestQueue.add(driverRequest);
    }

    /**
     * Redraws all nearby-driver markers. The map is cleared first (an exception there is only
     * printed), then drawing stops if the fragment is no longer alive.
     */
    void showAmbientDrivers(List<DispatchDriverMode.AmbientDriver> drivers) {

        try {
            map.clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (!CommonUtils.isFragmentAlive(this)) {
            return;
        }

        for (DispatchDriverMode.AmbientDriver driver : drivers) {
            // Drivers with an empty latitude or longitude string are skipped; non-empty values
            // must parse as doubles and getCarType as an integer, or parsing throws.
            if (TextUtils.isEmpty(driver.getLat()) || TextUtils.isEmpty(driver.getLng())) {
                continue;
            }
            //标记司机Mark
            BitmapDescriptor resId = CommonUtils.getCarMarker(Integer.valueOf(driver.getCarType()));
            MarkerOptions newMarker = new MarkerOptions()
                    .position(new LatLng(Double.parseDouble(driver.getLat()), Double.parseDouble(driver.getLng())))
                    .icon(resId)
                    .zIndex(9)
                    .draggable(true);
            //在地图上添加marker，并显示
            map.addOverlay(newMarker);
            // Each descriptor from getCarMarker is recycled once its marker has been added.
            resId.recycle();
        }
    }

    void onWaitTick(int waitTime) {
    }

    private void scheduleWaitTick() {
        // Posts the first counter message 1000 ms out; the handler then reposts MSG_COUNT_SECONDS
        // every second until cancelAllMessages removes it. The tick reads waitSeconds from the
        // fragment, not from obj.
        Message message = Message.obtain();
        message.obj = waitSeconds;
        message.what = DispatchDriverHandler.MSG_COUNT_SECONDS;
        handler.sendMessageDelayed(message, 1000);
    }

    private void initRequests() {
        // Needs orderInfo, which onViewCreated sets before onActivityCreated calls this. The
        // dispatch request is built once and reused by every resend; the queue made here is
        // stopped in onDestroyView.
        RequestParams requestParams = new RequestParams(ApplicationController.getInstance().getToken());
        requestParams.put("OrderNum", orderInfo.getOrderNum());

        driverRequest = (DispatchDriverRequest) new DispatchDriverRequest$Builder()
                .setListener(this)
                .setErrorListener(this)
                .setTag(TAG)
                .setParams(requestParams)
                .build();
        requestQueue = Volley.newRequestQueue(getActivity());
    }

    private void scheduleRetry(int delay) {
        // Removing the pending resend first keeps at most one queued; delay is in seconds, so 5
        // becomes 5000 ms.
        handler.removeMessages(DispatchDriverHandler.MSG_RESEND_REQUEST);
        handler.sendEmptyMessageDelayed(DispatchDriverHandler.MSG_RESEND_REQUEST, delay * 1000);
    }

    private void cancelRequests() {
        //取消所有未完成的请求
        requestQueue.cancelAll(TAG);
    }

    private void openWaitService(DispatchDriverMode dispatchDriverMode) {
        // Hands the accepted dispatch data and order fields to the waiting screen, then finishes
        // this activity so back does not return here.
        Intent intent = new Intent(activity, WaitServiceDriverActivity.class);

        intent.putExtra("WaitServiceDriver", dispatchDriverMode);

        // OrderNum travels as an int here, so the order number string must parse as a decimal
        // integer or parseInt throws NumberFormatException.
        intent.putExtra("OrderNum", Integer.parseInt(orderInfo.getOrderNum()));
        intent.putExtra("PaymentMode", orderInfo.getPaymentMode());
        intent.putExtra("NeedPay", orderInfo.getNeedPay());
        intent.putExtra("orderCity", orderInfo.getOrderCity());

        activity.startActivity(intent);
        activity.finish();
    }

    private void openOrderDetail() {
        Intent intent = new Intent(activity, OrderDetailActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 设置到地图上
     */
    private void showLocation(BRLocation deliverBRLocation) {
        // Draws the delivery point as the map's my-location marker with locationIcon, then
        // animates the centre to it; the zoom stays as set in onCreateView.
        map.setMyLocationEnabled(true);
        //配置locationMode,icon
        MyLocationConfiguration configuration = new MyLocationConfiguration(MyLocationConfiguration.LocationMode.NORMAL, true, locationIcon);
        map.setMyLocationConfigeration(configuration);

        //显示地图上
        MyLocationData data = new MyLocationData.Builder()
                .accuracy(deliverBRLocation.getRadius())
                .latitude(deliverBRLocation.getLatitude())
                .longitude(deliverBRLocation.getLongitude())
                .build();
        map.setMyLocationData(data);

        //设置地图中心点
        MapStatusUpdate u1 = MapStatusUpdateFactory.newLatLng(new LatLng(deliverBRLocation.getLatitude(), deliverBRLocation.getLongitude()));
        map.animateMapStatus(u1);
    }

    /**
     * 抓取订单详情
     */
    private void requestOrderDetail(String OrderNum, int auto) {
        // The button stays disabled until the detail answer arrives; OrderDetailResponseListener
        // or DetailErrorListener re-enables it, so repeated taps cannot send duplicate requests
        // meanwhile.
        mSystemDispatchView.setEnabled(false);

        OrderDetailResponseListener responseListener = new OrderDetailResponseListener(this);

        RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
        params.put("OrderNum", OrderNum);
        // auto is 1 when the user taps system dispatch and 0 when the wait limit has passed.
        params.putInt("auto", auto);

        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(responseListener)
                .setErrorListener(new DetailErrorListener(this, activity))
                .setParams(params)
                .setUrl("https://www.freight.example/OrderApi/getOrderDetail")
                .setTag(TAG)
                .build();

        requestQueue.add(request);
    }

    /**
     * Set in onCreate by casting the host, so this fragment only works inside a
     * DispatchDriverActivity; the listeners and screen changes use it.
     */
    DispatchDriverActivity activity;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dispatch_driver, container, false);

        ButterKnife.inject(this, view);

        //获取地图控件引用
        map = mMapView.getMap();
        // Zoom 15 is applied before any location is known; setOrderInfo later only moves the
        // centre.
        MapStatusUpdate msu = MapStatusUpdateFactory.zoomTo(15.0f);
        mMapView.showZoomControls(false);
        map.animateMapStatus(msu);


        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        activity = (DispatchDriverActivity) getActivity();
        handler = new DispatchDriverHandler(this, activity);

        // 启动定位服务
        new LocationServer(getActivity());
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        onWaitTick(waitTick);
        // The order arrives as a Parcelable extra named OrderInfo; initRequests and every
        // order-detail call read it, so it must be set here first.
        setOrderInfo((OrderInfo) getActivity().getIntent().getParcelableExtra("OrderInfo"));

        //呼吸动画
        Animation alphaAnimation = AnimationUtils.loadAnimation(getActivity(), R.anim.driver_response);
        // The listener restarts the same animation each time it ends, so the breathing effect
        // loops for as long as the view lives.
        alphaAnimation.setAnimationListener(new RestartAnimationListener(this));
        mAnimV.startAnimation(alphaAnimation);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The request must exist before restartDispatch and startPolling schedule resends, because
        // resendRequest adds driverRequest to the queue.
        initRequests();

        //重启计时以及请求
        restartDispatch();
        // startPolling replaces the resend that restartDispatch just queued, leaving a single poll
        // 5 s out.
        startPolling();
    }

    @Override
    public void onResume() {
        // The Baidu MapView needs the host lifecycle forwarded to it, here and in onPause.
        mMapView.onResume();
        super.onResume();
    }

    @Override
    public void onPause() {
        mMapView.onPause();
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        //取消请求
        cancelRequests();
        // Cancelling by tag and stopping the queue keep late responses from reaching views that
        // ButterKnife.reset releases below. Handler messages are removed for the same reason,
        // which also ends the counter chain.
        requestQueue.stop();
        handler.cancelAllMessages();

        //销毁mark icon图片
        locationIcon.recycle();

        //销毁地图相关的view,map
        map.setMyLocationEnabled(false);
        // The map is torn down before super runs and before ButterKnife.reset clears the injected
        // view fields.
        mMapView.onDestroy();
        super.onDestroyView();
        ButterKnife.reset(this);
    }

    @Override
    public void onErrorResponse(VolleyError volleyError) {
        // While no dispatch data with accepting drivers is held, a failed poll is retried 5 s
        // later. BRResponseError messages are also shown in a toast; other network errors stay
        // silent.
        if (driverMode == null || driverMode.getAccountDriverList().size() == 0) {
            scheduleRetry(RETRY_DELAY_SECONDS);
        }
        if (volleyError instanceof BRResponseError) {
            BRResponseError error = (BRResponseError) volleyError;
            Toast.makeText(getActivity(), error.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
