/*
 * Shows a waiting screen while the server looks for a driver for the order passed in through the
 * intent. A main-thread Handler drives several loops: it polls the driver query every 5 seconds,
 * runs an elapsed-time clock that dispatches the order automatically after 10 minutes, drops map
 * markers one per second, and counts down to the add-tip prompt. A driver counts as found when
 * polling returns a non-empty driver list or when an EventBus push for the same order number
 * arrives; either path stops the loops and opens the driver selection screen once. Cancelling,
 * leaving, adding a tip and timing out each go through RequestController calls tagged with TAG, so
 * onDestroy can cancel them together.
 */
package cn.bravonix.client.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.ClearOrderInfo;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.DispatchDriverMode;
import cn.bravonix.client.mode.OrderDetail;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.mode.PushGetAssignedDriver;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.base.FastNormalActivity;
import cn.bravonix.client.dialog.DialogCancelOrder;
import cn.bravonix.client.ui.dialog.DialogLeaveDispatchDriver;
import cn.bravonix.client.ui.dialog.SelectTipDialog;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.LogUtils;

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
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.json.JSONException;
import org.json.JSONObject;

/***
 * 找司机界面(计时界面)
 */
public class DispatchDriverActivity extends FastNormalActivity {

    /**
     * Tag for log output, and the request tag that cancelOrderRequest, queryAssignedDriver,
     * dispatchAutomatically and submitTip pass so that onDestroy can cancel all of them with one
     * call.
     */
    private static final String TAG = DispatchDriverActivity.class
            .getSimpleName();

    @BindView(R.id.common_title)
    TextView mTitle;

    @BindView(R.id.common_right_button)
    Button mCancelOrder;

    @BindView(R.id.fragment_dispatch_mapview)
    MapView mMapView;

    @BindView(R.id.view_circle)
    View mViewCircle;

    @BindView(R.id.tv_watiMessage)
    TextView mWaitTimeTextView;

    @BindView(R.id.tv_hintMessage)
    TextView mTvHintMessage;

    @BindView(R.id.tv_waitTime)
    TextView mWaitTimeView;

    @BindView(R.id.iv_tip)
    ImageView mIvTip;

    @BindView(R.id.rl_addTip)
    RelativeLayout mRlAddTip;

    @BindView(R.id.iv_addTipMessage)
    ImageView mIvAddTipMessage;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Pulsing circle built lazily by startCircleAnimation and reused on later calls; onDestroy
     * cancels it.
     */
    private AnimatorSet circleAnimator;

    /**
     * Set by the animator listener when the set is cancelled, so the end callback that follows a
     * cancel does not restart the pulse; cleared again on each start.
     */
    private boolean cancelled;

    /**
     * Created once with the activity and used as the my-location marker; onDestroy recycles it
     * after the map stops using it.
     */
    private BitmapDescriptor currentPointIcon = BitmapDescriptorFactory
            .fromResource(R.drawable.sijifenpei_current_point);


    // 这里没有用
    private final static int MSG_RESERVED = 1000;


    /**
     * Handler message that reruns queryAssignedDriver; it is queued after RETRY_DELAY_MS when a
     * query fails or finds no driver yet.
     */
    private final static int MSG_QUERY_DRIVER = 1001;
    private final static int RETRY_DELAY_MS = 5 * 1000;

    // 最长等待10分钟
    private final static int MSG_WAIT_TICK = 1005;
    /**
     * Upper limit on waitSeconds; the first tick that goes past 600 seconds calls
     * dispatchAutomatically instead of updating the clock.
     */
    private final static int MAX_WAIT_SECONDS = 10 * 60;

    /**
     * Elapsed seconds shown as mm:ss, increased by one on each MSG_WAIT_TICK.
     */
    private int waitSeconds = 0;

    /**
     * Asks for confirmation first; the order is cancelled on the server only when the dialog
     * reports a confirmed cancel.
     */
    @OnClick(R.id.common_right_button)
    void cancelOrder(){
        DialogCancelOrder cancelOrder = new DialogCancelOrder(DispatchDriverActivity.this);
        cancelOrder.setCancelOrder(new DialogCancelOrder.CancelOrder() {
            @Override
            public void onCancelOrder() {
                cancelOrderRequest();
            }
        });
        cancelOrder.show();
    }

    /**
     * Leaving this screen does not simply close it: after confirmation the order is handed to
     * automatic dispatch, and that path finishes the activity.
     */
    @OnClick(R.id.common_back_button)
    void back(){
        DialogLeaveDispatchDriver cancelOrder = new DialogLeaveDispatchDriver(DispatchDriverActivity.this);
        cancelOrder.setOnConfirmLeave(new DialogLeaveDispatchDriver.OnConfirmLeave() {
            @Override
            public void onConfirmLeave() {
                dispatchAutomatically();
            }
        });
        cancelOrder.show();
    }

    /**
     * Sends the hardware back key through the same confirmation as the title bar back button, so
     * the order can't be abandoned without dispatching it.
     */
    @Override
    public void onBackPressed() {
        back();
    }


    // 加价
    private final static int MSG_ADD_TIP_TICK = 1010;
    /**
     * Seconds counted since the add-tip countdown started; once it reaches queryInterval the tip
     * prompt is shown and the countdown stops.
     */
    private int addTipTicks = 0;
    /**
     * Tip already added to the order, in the unit shown with "元"; the click handlers stop offering
     * the dialog once it reaches 50.
     */
    private int tipAmount = 0;

    private static final int MSG_SHOW_MARKER = 1006;

    private OrderInfoForResult orderInfo;

    /**
     * True until SelectDriverActivity has been started, so a push event and a poll result that
     * both report a driver open it only once.
     */
    private boolean selectDriverPending = true;

    /**
     * POI results from the nearby search, padded with made-up points up to 20 entries;
     * addNextMarker walks it and submitTip replays it from the start.
     */
    private List<PoiInfo> poiList = null;

    /**
     * Index of the next entry in poiList to draw; it is reset to 0 when the map is cleared after a
     * tip is added.
     */
    private int markerIndex = 0;

    /**
     * Draws one marker and schedules itself again one second later, so the points appear one by
     * one; when markerIndex reaches the list size, no message is queued and the drip stops. With
     * 20 entries the last marker appears about 19 seconds after the first.
     */
    private void addNextMarker() {
        if (poiList != null && markerIndex < poiList.size()) {
            PoiInfo info = poiList.get(markerIndex);

            BitmapDescriptor icon = BitmapDescriptorFactory.fromResource(R.drawable.sijifenpei_xiaomian);
            ArrayList<BitmapDescriptor> bitmapDescriptors = new ArrayList<BitmapDescriptor>();
            bitmapDescriptors.add(icon);
            MarkerOptions options = new MarkerOptions().position(info.location)
                    .icons(bitmapDescriptors).zIndex(16).period(10);
            options.animateType(MarkerOptions.MarkerAnimateType.grow);
            baiduMap.addOverlay(options);

            markerIndex++;
            handler.sendEmptyMessageDelayed(MSG_SHOW_MARKER, 1000);
        }
    }

    private BaiduMap baiduMap;

    /**
     * Puts the order under the "OrderInfo" extra read by onCreate and finishes the calling
     * activity, so this screen replaces it in the back stack.
     */
    public static void start(Activity activity, OrderInfoForResult orderInfo) {
        Intent intent = new Intent(activity, DispatchDriverActivity.class);
        intent.putExtra("OrderInfo", orderInfo);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * The EventBus registration comes before the null check on the order, which is fine because
     * finish still leads to onDestroy, where it is unregistered. The first driver query runs at
     * once, while the clock and the tip countdown first tick one second later.
     */
    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.activity_disptach_driver);
        EventBus.getDefault().register(this);
        orderInfo = getIntent().getParcelableExtra("OrderInfo");
        if (orderInfo == null) {
            finish();
            return;
        }

        mCancelOrder.setVisibility(View.VISIBLE);
        mCancelOrder.setText(getResources().getString(
                R.string.dispatch_driver_navigationbar_back));
        mTitle.setText(getResources().getString(
                R.string.dispatch_driver_navigationbar_title));

        // firstPoiLocation may return null when the order has no POIs; setupMap then skips the
        // search, the location data and the camera move, but still starts the circle.
        setupMap(firstPoiLocation(orderInfo));

        queryAssignedDriver();
        handler.sendEmptyMessageDelayed(MSG_WAIT_TICK, 1000);


        // The add-tip area and its countdown appear only for these two payment mode values; for
        // any other mode the tip countdown is never started.
        if (orderInfo.paymentMode == 31 || orderInfo.paymentMode == 32) {
            mRlAddTip.setVisibility(View.VISIBLE);
            handler.sendEmptyMessageDelayed(MSG_ADD_TIP_TICK, 1 * 1000);
        } else {
            mRlAddTip.setVisibility(View.GONE);
        }
    }

    /**
     * Called by EventBus on the main thread for each PushGetAssignedDriver. Pushes for other
     * orders, or arriving when this order has no number, are ignored.
     */
    public void onEventMainThread(PushGetAssignedDriver event
    ) {
        LogUtils.debug("xxx", "DispatchDriverActivity PushGetAssignedDriver");

        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.OrderNum) && orderInfo.OrderNum.equals(event.orderNum)) {
            onDriverAssigned();
        }
    }

    /**
     * Created during construction on the main thread, so every message here runs there and can
     * touch views. Each case reschedules its own message type, which keeps the loops independent
     * until removeAllMessages stops them.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_QUERY_DRIVER:
                    queryAssignedDriver();
                    break;
                case MSG_WAIT_TICK:
                    waitSeconds++;


                    if (waitSeconds > MAX_WAIT_SECONDS) {
                        //如果等待超过10分钟 替用户自动下单
                        dispatchAutomatically();

                    } else {
                        // The clock shows time already waited. For example waitSeconds 125 gives
                        // 125 % 60 = 5 and 125 / 60 = 2, shown as "02:05" after zero padding.
                        int secondsLeft = waitSeconds % 60;
                        int minutesLeft = waitSeconds / 60;

                        String seconds = secondsLeft + "";
                        String minutes = minutesLeft + "";
                        if (minutesLeft < 10) {
                            minutes = "0" + minutes;
                        }

                        if (secondsLeft < 10) {
                            seconds = "0" + seconds;
                        }

                        mWaitTimeView.setText(minutes + ":" + seconds);


                        sendEmptyMessageDelayed(MSG_WAIT_TICK, 1000);
                    }
                    break;
                case MSG_SHOW_MARKER:
                    addNextMarker();
                    break;
                case MSG_ADD_TIP_TICK:
                    addTipTicks++;
                    // queryInterval may have been replaced by the server value from the last
                    // driver query, so the prompt delay follows that value; with the default of 20
                    // the prompt shows after about 20 ticks.
                    if (addTipTicks >= queryInterval) {
                        showAddTipMessage();
                    } else {
                        sendEmptyMessageDelayed(MSG_ADD_TIP_TICK, 1 * 1000);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * The pulse scales the circle from 0 to 1 while fading it from opaque to transparent over 2
     * seconds, then starts again from its own end callback. On a second call the existing set is
     * cancelled first, which sets cancelled so that its end callback doesn't queue an extra
     * restart before start runs again.
     */
    private void startCircleAnimation() {
        mViewCircle.clearAnimation();

        if (circleAnimator == null) {
            ObjectAnimator scaleXObjectAnimator = ObjectAnimator.ofFloat(
                    mViewCircle, "ScaleX", 0, 1);
            ObjectAnimator scaleYObjectAnimator = ObjectAnimator.ofFloat(
                    mViewCircle, "ScaleY", 0, 1);
            ObjectAnimator alphaObjectAnimator = ObjectAnimator.ofFloat(
                    mViewCircle, "Alpha", 1, 0);
            circleAnimator = new AnimatorSet();
            circleAnimator.setDuration(2000);
            circleAnimator.playTogether(scaleXObjectAnimator,
                    scaleYObjectAnimator, alphaObjectAnimator);
            circleAnimator.setInterpolator(new DecelerateInterpolator());

            circleAnimator.addListener(new AnimatorListenerAdapter() {

                @Override
                public void onAnimationStart(Animator animation) {
                    cancelled = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    cancelled = true;
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (!cancelled) {
                        // The restart is posted to the handler so it runs after the end callback
                        // returns; onDestroy cancels the set and clears the handler, which drops
                        // any restart still queued.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                circleAnimator.start();
                            }
                        });
                    }
                }

            });
        } else {
            circleAnimator.cancel();
        }

        mViewCircle.setVisibility(View.VISIBLE);
        circleAnimator.start();
    }

    /**
     * Teardown runs in this order: stop event delivery, cancel the tagged network requests, stop
     * every handler loop and the pulse, then free the map resources before the superclass call.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        RequestController.getInstance().cancelAllRequests(TAG);
        removeAllMessages();
        if (circleAnimator != null) {
            circleAnimator.cancel();
        }
        // removeAllMessages only removes the four message codes; this call also drops runnables
        // posted by the pulse listener.
        handler.removeCallbacksAndMessages(null);

        if (currentPointIcon != null) {
            currentPointIcon.recycle();
        }

        if (baiduMap != null) {
            baiduMap.setMyLocationEnabled(false);
        }
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Guards cancelOrderRequest against a second request while one is in flight; it is reset in
     * both response callbacks.
     */
    private boolean cancelling = false;

    /**
     * Both outcomes close the screen. Only a successful cancel also posts ClearOrderInfo, which
     * listeners use to drop their copy of this order.
     */
    private void cancelOrderRequest() {
        if (!cancelling) {
            cancelling = true;

            DialogUtils.showLoading(this);
            RequestParams params = new RequestParams();
            params.put("orderNum", orderInfo.OrderNum);// 订单编号

            RequestController.getInstance().cancelOrder(
                    this, new RequestController.OnResponse() {

                        @Override
                        public void onSuccessRespose(String s) {
                            DialogUtils.hideLoading(DispatchDriverActivity.this, TAG);
                            CommonUtils.showToast("订单已成功取消!");
                            cancelling = false;

                            finish();
                            EventBus.getDefault().post(new ClearOrderInfo());
                        }

                        @Override
                        public void onErrorResponse(int httpcode, String s) {
                            DialogUtils.hideLoading(DispatchDriverActivity.this, TAG);
                            cancelling = false;
                            CommonUtils.showToast("订单取消失败");
                            finish();
                        }
                    }, params, TAG);
        }
    }

    /**
     * One poll of the server's driver assignment. Each response updates the hint text, the wait
     * message and queryInterval, then either schedules the next poll in 5 seconds (no drivers yet,
     * or an error) or hands off to onDriverAssigned, which ends polling.
     */
    private void queryAssignedDriver() {
        if (orderInfo == null) {
            return;
        }
        RequestParams params = new RequestParams();
        params.put("orderNum", orderInfo.OrderNum);
        RequestController.getInstance().queryDispatchDriver(this,
                new RequestController.OnResponse() {
                    @Override
                    public void onSuccessRespose(String s) {
                        DispatchDriverMode mode = new JsonHelp<>(
                                DispatchDriverMode.class).getItem(s.toString());
                        mTvHintMessage.setText(mode.getHint_message());
                        mWaitTimeTextView.setText(mode.getMessage());
                        queryInterval = mode.getInterval();
                        if (mode.getAccountDriverList() == null
                                || mode.getAccountDriverList().size() == 0) {
                            handler.sendEmptyMessageDelayed(MSG_QUERY_DRIVER,
                                    RETRY_DELAY_MS);
                        } else {
                            onDriverAssigned();
                        }
                    }

                    @Override
                    public void onErrorResponse(int httpcode, String s) {
                        handler.sendEmptyMessageDelayed(MSG_QUERY_DRIVER,
                                RETRY_DELAY_MS);
                    }
                }, params, TAG);
    }

    /**
     * The location is read from the orderInfo field rather than from the argument; every caller
     * passes that same field. Only the first POI's delivery coordinates are used, and null means
     * there is no POI to centre on.
     */
    private LatLng firstPoiLocation(OrderInfoForResult orderInfo) {
        LatLng location = null;
        if (orderInfo != null) {
            List<BRPoi> poiList = this.orderInfo.poiList;
            if (poiList != null && poiList.size() > 0) {
                BRPoi poi = poiList.get(0);
                location = new LatLng(poi.getDeliverLat(), poi.getDeliverLng());
            }
        }

        return location;
    }

    /**
     * Stops all handler loops so the clock can't trigger automatic dispatch after a driver is
     * found, and vibrates for 500 ms.
     */
    private void onDriverAssigned() {
        removeAllMessages();
        CommonUtils.vibrate(this, 500);

        if (selectDriverPending) {
            SelectDriverActivity.start(DispatchDriverActivity.this, orderInfo);
            selectDriverPending = false;
        }
    }

    /**
     * Locks the map at zoom level 16 with every gesture and the zoom buttons turned off, so the
     * view stays on the order location. It then searches for up to 20 restaurants within 1000
     * metres and shows the location with a custom icon.
     */
    private void setupMap(LatLng location) {
        baiduMap = mMapView.getMap();
        baiduMap.getUiSettings().setZoomGesturesEnabled(false);
        baiduMap.getUiSettings().setScrollGesturesEnabled(false);
        baiduMap.getUiSettings().setOverlookingGesturesEnabled(false);
        baiduMap.getUiSettings().setRotateGesturesEnabled(false);
        MapStatusUpdate zoomStatus = MapStatusUpdateFactory.zoomTo(16);
        mMapView.showZoomControls(false);
        baiduMap.animateMapStatus(zoomStatus);

        PoiSearch poiSearch = PoiSearch.newInstance();
        poiSearch.setOnGetPoiSearchResultListener(new OnGetPoiSearchResultListener() {

            @Override
            public void onGetPoiResult(PoiResult arg0) {
                // When the search returns fewer than 20 POIs, the list is filled up to 20 with
                // random points near the first POI. Each offset is nextInt(10) * 0.001 - 0.005, a
                // value from -0.005 to 0.004 degrees; a draw of 7 gives +0.002. Without a location
                // no padding points are added.
                if (arg0 != null && arg0.getAllPoi() != null) {
                    poiList = arg0.getAllPoi();
                    int count = poiList.size();
                    int limit = 20;
                    if (count < limit) {
                        // 模拟渲染点
                        int diff = limit - count;
                        LatLng currentLocation = firstPoiLocation(orderInfo);
                        for (int i = 0; i < diff; i++) {
                            PoiInfo poiInfo = new PoiInfo();
                            if (currentLocation != null) {
                                Random random = new Random();

                                LatLng randomPoint = new LatLng(
                                        currentLocation.latitude
                                                + random.nextInt(10)
                                                * 0.001
                                                - 0.005,
                                        currentLocation.longitude
                                                + random.nextInt(10)
                                                * 0.001
                                                - 0.005);
                                poiInfo.location = randomPoint;
                                LogUtils.debug(TAG, "模拟位置："
                                        + randomPoint.latitude + "---"
                                        + randomPoint.longitude);

                                poiList.add(poiInfo);
                            }

                        }
                    }


                    // Starts the marker drip right away; later markers follow every second through
                    // addNextMarker.
                    handler.sendEmptyMessage(MSG_SHOW_MARKER);
                }
            }

            @Override
            public void onGetPoiDetailResult(PoiDetailResult arg0) {
            }
        });

        PoiNearbySearchOption nearbySearchOption = new PoiNearbySearchOption();
        nearbySearchOption.location(location).keyword("饭店").pageNum(0)
                .pageCapacity(20).radius(1000);
        if (location != null) {
            poiSearch.searchNearby(nearbySearchOption);
        }

        baiduMap.setMyLocationEnabled(true);
        MyLocationConfiguration config = new MyLocationConfiguration(
                MyLocationConfiguration.LocationMode.NORMAL, true,
                currentPointIcon);
        baiduMap.setMyLocationConfigeration(config);
        if (location != null) {
            MyLocationData data = new MyLocationData.Builder().latitude(
                    location.latitude).longitude(location.longitude).build();
            baiduMap.setMyLocationData(data);
        }

        startCircleAnimation();

        if (location != null) {
            MapStatusUpdate centerLocation = MapStatusUpdateFactory
                    .newLatLng(location);
            baiduMap.animateMapStatus(centerLocation);
        }
    }

    /**
     * Cancels pending ticks for all four loops. Posted runnables are not affected.
     */
    private void removeAllMessages() {
        if (handler != null) {
            handler.removeMessages(MSG_QUERY_DRIVER);
            handler.removeMessages(MSG_WAIT_TICK);
            handler.removeMessages(MSG_SHOW_MARKER);
            handler.removeMessages(MSG_ADD_TIP_TICK);
        }
    }

    /**
     * Used both on a confirmed leave and when the clock passes 10 minutes. It stops the loops,
     * logs the analytics event and asks the server to choose a driver itself through auto=1.
     */
    private void dispatchAutomatically() {
        removeAllMessages();

        CommonUtils.reportEvent("distribution_systemDistribution");

        RequestParams params = new RequestParams();
        params.put("orderNum", orderInfo.OrderNum);
        params.putInt("auto", 1);

        DialogUtils.showLoading(this);
        RequestController.getInstance().selectDriver(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String s) {
                DialogUtils.hideLoading(DispatchDriverActivity.this, TAG);
                JSONObject obj = null;
                // The order detail screen opens only when the "order" object parses into an
                // OrderDetail. The parsed path, the JSON failure path and the error callback all
                // end by finishing this screen.
                try {
                    obj = new JSONObject(s);
                    OrderDetail orderDetail = new JsonHelp<>(
                            OrderDetail.class).getItem(obj.getJSONObject("order")
                            .toString());
                    if (orderDetail != null) {
                        OrderDetailActivity.start(
                                DispatchDriverActivity.this,
                                orderDetail.OrderNum);
                    }
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }

            @Override
            public void onErrorResponse(int httpcode, String s) {
                DialogUtils.hideLoading(DispatchDriverActivity.this, TAG);
                finish();
            }
        }, params, TAG);
    }

    /**
     * Both tip controls are disabled first so that repeated taps can't open several dialogs. They
     * are turned back on when the dialog is dismissed, or at once when the tip cap of 50 is
     * reached. A visible prompt bubble is hidden first, and its hide animation then opens the
     * dialog.
     */
    @OnClick({R.id.iv_tip, R.id.rl_addTip})
    public void onClick(View v) {
        mRlAddTip.setEnabled(false);
        mIvTip.setEnabled(false);
        if (mIvAddTipMessage.getVisibility() == View.VISIBLE) {
            hideAddTipMessage();
        } else {
            if (tipAmount < 50) {
                showTipDialog();
            } else {
                CommonUtils.showToast("我们正在为您努力找车,请耐心等候");
                mRlAddTip.setEnabled(true);
                mIvTip.setEnabled(true);
            }
        }

    }

    /**
     * Seconds before the add-tip prompt appears; starts at 20 and is replaced by the interval from
     * each driver query response.
     */
    private int queryInterval = 20;

    /**
     * The dialog gets the current tipAmount. The listener checks isActivityGone because the dialog
     * can report back after this screen has started finishing.
     */
    private void showTipDialog() {
        SelectTipDialog newInstance = SelectTipDialog
                .newInstance(tipAmount);
        newInstance
                .setOnSelectTipListener(new SelectTipDialog.OnSelectTipListener() {

                    @Override
                    public void onTipSelected(int tips) {
                        LogUtils.debug(TAG, tips + "");
                        if (!isActivityGone()) {
                            submitTip(tips);
                        }
                    }

                    @Override
                    public void onDismissTip() {
                        if (!isActivityGone()) {
                            mRlAddTip.setEnabled(true);
                            mIvTip.setEnabled(true);
                        }
                    }
                });
        newInstance.show(getFragmentManager(), "selectTipsTag");
    }

    /**
     * On success the map is cleared and the marker drip replays from index 0 over the same
     * poiList. The pulse is also restarted, so the search looks as if it has started again, before
     * the new tip is stored and shown.
     */
    private void submitTip(final int tip) {

        RequestParams params = new RequestParams();

        params.putInt("tip", tip);
        params.put("orderNum", orderInfo.OrderNum);

        DialogUtils.showLoading(this);
        RequestController.getInstance().addTip(
                this, new RequestController.OnResponse() {

                    @Override
                    public void onSuccessRespose(String s) {
                        DialogUtils.hideLoading(DispatchDriverActivity.this, TAG);
                        if (!isActivityGone()) {
                            baiduMap.clear();
                            markerIndex = 0;
                            // Removes any drip message still pending from the earlier run, so the
                            // replay doesn't run two chains at once and add markers twice as fast.
                            handler.removeMessages(MSG_SHOW_MARKER);
                            handler.sendEmptyMessage(MSG_SHOW_MARKER);
                            startCircleAnimation();
                            Toast toast = Toast
                                    .makeText(getApplicationContext(),
                                            "修改成功，正在重新推送订单", Toast.LENGTH_SHORT);

                            toast.setGravity(Gravity.CENTER, 0, 0);
                            // This relies on the default toast view being a LinearLayout whose
                            // first child is its TextView; apps targeting API 30+ get no view.
                            LinearLayout toastView = (LinearLayout) toast
                                    .getView();
                            if (toastView != null) {
                                TextView tv = (TextView) toastView
                                        .getChildAt(0);
                                tv.setTextSize(17);
                            }
                            toast.show();

                            tipAmount = tip;
                            mTvTip.setText(tipAmount + "元");
                        }
                    }

                    @Override
                    public void onErrorResponse(int httpcode, String s) {
                        DialogUtils.hideLoading(DispatchDriverActivity.this, TAG);
                        // Shows the error body from the server as the toast text. This path
                        // doesn't turn the tip controls back on.
                        CommonUtils.showToast(s);
                    }
                }, params, TAG);

    }

    /**
     * Shows the prompt bubble with its show animation; only after that ends does the tip icon
     * start its own animation, so the two run one after the other.
     */
    private void showAddTipMessage() {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.show_add_tip_message);

        mIvAddTipMessage.setVisibility(View.VISIBLE);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                Animation showAnimation = AnimationUtils.loadAnimation(
                        getApplicationContext(), R.anim.add_tip_bag);
                mIvTip.startAnimation(showAnimation);
            }
        });
        mIvAddTipMessage.startAnimation(animation);
    }

    /**
     * The bubble is hidden only once the hide animation ends, and the tip dialog opens only after
     * that, unless the tip has already reached 50.
     */
    private void hideAddTipMessage() {
        Animation animation = AnimationUtils.loadAnimation(this,
                R.anim.hide_add_tip_message);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                mIvAddTipMessage.setVisibility(View.GONE);

                if (tipAmount < 50) {
                    showTipDialog();
                } else {
                    mRlAddTip.setEnabled(true);
                    mIvTip.setEnabled(true);
                }
            }
        });
        mIvAddTipMessage.startAnimation(animation);

    }

    /**
     * Treats the screen as gone while it is finishing, or when the view bindings are null, so late
     * callbacks skip view updates.
     */
    private boolean isActivityGone() {
        boolean isGone;
        if (isFinishing() || mRlAddTip == null) {
            isGone = true;
        } else {
            isGone = false;
        }
        return isGone;
    }

}
