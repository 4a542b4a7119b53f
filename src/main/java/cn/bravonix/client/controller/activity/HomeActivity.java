/*
 * Drives the home screen where a freight order is assembled: addresses, service time, car type and
 * remarks are picked, every change clears the shown price and asks the server again, and the
 * next-step button validates the draft, posts it and opens AffirmOrderActivity with the order
 * returned. State shared across the handlers is the mutable draft orderInfo, the last price in
 * orderPrice, and the static selectedRouteId. onCreate must inject views before anything touches
 * them, and resetOrder must create orderInfo before any listener can read it. Address results
 * arrive both through onActivityResult and through a local broadcast, and both paths end in
 * handleSelectedAddress. Network requests carry logTag and are cancelled together in onDestroy.
 */
package cn.bravonix.client.controller.activity;

import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.event.CommonRouteEvent;
import cn.bravonix.client.controller.fragment.CommonRouteFragment;
import cn.bravonix.client.controller.fragment.CostDetailFragment;
import cn.bravonix.client.controller.fragment.PriceDescriptionFragment;
import cn.bravonix.client.dialog.CommonDialog;
import cn.bravonix.client.ui.dialog.DialogContactPerson;
import cn.bravonix.client.dialog.DialogIsOpenGPS;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.CommonRoute;
import cn.bravonix.client.mode.OperateActivity;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.OrderPrice;
import cn.bravonix.client.mode.RemarkInfo;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.OrderInfoRequest;
import cn.bravonix.client.network.OrderInfoRequest$OrderInfoBuilder;
import cn.bravonix.client.network.OrderInfoRequest$OrderInfoResponse;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.server.CheckUpdateServer;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.RemarkActivity;
import cn.bravonix.client.ui.activity.SelectAddressActivity;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LocalBroadCastUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.view.LoadingDialog;
import cn.bravonix.client.view.MainPageAddressView;
import cn.bravonix.client.view.MainPageCarView;
import cn.bravonix.client.view.MainPageMoneyView;
import cn.bravonix.client.view.MainPageRemarkView;
import cn.bravonix.client.view.OperateActivityView;
import cn.bravonix.client.view.TimeWheelDialog;
import cn.bravonix.client.view.itemview.AffirmOrderTimeItem;
import cn.bravonix.client.ui.view.itemview.SonCarTypeItem;

import client.bravonix.cn.lib_storage.JsonHelp;

import com.android.volley.NetworkError;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as the click listener for the two title icons and the common route row, and as the error
 * listener for both the price request and the create-order request, so a single onErrorResponse
 * serves both.
 */
@SuppressWarnings("SpellCheckingInspection")
public class HomeActivity extends FastActivity implements View.OnClickListener,
        Response.ErrorListener {
    /**
     * Index of the departure entry in the address view's POI list; every higher index is a
     * waypoint or the destination, and buildOrderParams marks only this index with deliver type 1.
     */
    public static final int DEPARTURE_POSITION = 0;
    public static final int DESTINATION_POSITION = 1;
    public static final int DEFAULT_INDEX = 0;
    /**
     * Request code for RemarkActivity; its result is recognised in onActivityResult by resultCode
     * 16, not by this code.
     */
    private static final int REQUEST_CODE_EXTRA = 1;
    /**
     * Static id of the applied common route. It is set when a route from the picker is accepted,
     * and cleared by resetOrder, by any address or contact result, and by a type 3
     * CommonRouteEvent naming the same route.
     */
    public static String selectedRouteId = "";
    @InjectView(R.id.operate_view)
    OperateActivityView mOperateView;
    @InjectView(R.id.time_select_view)
    AffirmOrderTimeItem mTimeView;
    @InjectView(R.id.common_route_view)
    AffirmOrderTimeItem mCommonRouteView;
    @InjectView(R.id.deliver_address_activity)
    MainPageAddressView mAddressView;
    @InjectView(R.id.remark_view)
    MainPageRemarkView mRemarkView;
    @InjectView(R.id.title_right)
    ImageView mTitleRightView;
    @InjectView(R.id.title_right2)
    ImageView mTitleLeftView;
    @InjectView(R.id.money_distance_view)
    MainPageMoneyView mMoneyDistanceView;
    @InjectView(R.id.car_view)
    MainPageCarView mCarView;
    @InjectView(R.id.time_night_money_view)
    LinearLayout mTimeNightMoneyView;
    @InjectView(R.id.time_night_explain_text)
    TextView mTimeNightExplainMoneyView;
    TimeWheelDialog timeWheelDialog;
    /**
     * Draft order; replaced wholesale by resetOrder and filled in by the time, address, car and
     * remark handlers before buildOrderParams serialises it.
     */
    OrderInfo orderInfo;
    DialogContactPerson contactPersonDialog;
    LoadingDialog loadingDialog;
    /**
     * Last successful price response; handed to the cost detail screen and to AffirmOrderActivity,
     * and left unchanged when a later price request fails.
     */
    OrderPrice orderPrice;
    /**
     * Tag put on every request from this screen so that onDestroy can cancel all of them with one
     * call.
     */
    final String logTag = HomeActivity.class.getSimpleName();
    private DialogIsOpenGPS gpsDialog;
    /**
     * One receiver handles all three actions registered in registerReceivers; it is kept here so
     * onDestroy can unregister it.
     */
    private BroadcastReceiver localReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration comes first so onEventMainThread can already receive route events
        // while the rest of setup runs.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_home_money_view);
        // Injection must precede initViews, resetOrder and initListeners, because all three
        // dereference injected fields.
        ButterKnife.inject(this);
        initViews();
        resetOrder();
        initListeners();
        loadOperates();
        registerReceivers();
        checkUpdate();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pending requests are cancelled before ButterKnife.reset nulls the views, so their
        // callbacks, which write to those views, are not delivered afterwards.
        RequestManager.getInstance().getRequestQueue().cancelAll(logTag);
        ButterKnife.reset(this);
        EventBus.getDefault().unregister(this);
        if (localReceiver != null) {
            LocalBroadCastUtils.getInstance().unregisterReceiver(localReceiver);
        }
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Always closes the loading dialog and re-enables the next-step button, even after a
        // failed price request where neither was changed. Only the four listed error types produce
        // a toast; any other error is just logged.
        loadingDialog.dismissLoading();
        mMoneyDistanceView.setNextStepEnabled(true);
        LogUtils.debug(logTag, "+请求失败");
        if (error instanceof BRResponseError) {
            CommonUtils.showToast(((BRResponseError) error).getMessage());
        } else if (error instanceof TimeoutError) {
            CommonUtils.showToast("连接超时");
        } else if (error instanceof ServerError) {
            CommonUtils.showToast("服务器错误");
        } else if (error instanceof NetworkError) {
            CommonUtils.showToast("请检查你的网络");
        }
    }

    public void onEventMainThread(CommonRouteEvent event) {
        // Only type 3 is acted on: if the event names the route currently applied, selectedRouteId
        // is cleared. Every other type is ignored.
        switch (event.type) {
            case 3:
                if (selectedRouteId.equals(event.route.line_id)) {
                    selectedRouteId = "";
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // The back key is consumed and handed to exitOnDoubleBack instead of the default handling;
        // every other key goes to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exitOnDoubleBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Receiving a new intent on this instance can restore a saved draft; restoreFromIntent
        // decides whether to.
        restoreFromIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (orderInfo != null) {
            // Recalculates distances for the current POI list every time the screen comes back to
            // the foreground.
            mAddressView.calculateDistances(mAddressView.getPoiList());
        }
    }

    // 设置监听
    private void initListeners() {
        // The time dialog listener needs timeWheelDialog from initViews, and the contact callbacks
        // use contactPersonDialog from resetOrder, which is why onCreate calls this after both.
        setClickListeners();
        setOperateUrlListener();
        setTimeClickListener();
        setTimeDialogListener();
        setAddressListeners();
        setCarChangeListener();
        setRemarkClickListener();
        initMoneyViewListener();
    }

    private void initMoneyViewListener() {
        mMoneyDistanceView.setOnNextStepClick(new MainPageMoneyView.OnNextStepClick() {
            @Override
            public void onDetailClick() {
                MobclickAgent.b(HomeActivity.this, "home_viewdetails");
                // 详情按钮
                if ((!mMoneyDistanceView.getDistance().equals("0")) && (!mMoneyDistanceView.getMoney().equals("0"))) {
                    // The detail screen opens only once distance and money both differ from the
                    // "0" placeholder written by resetDistanceView, meaning a distance and a price
                    // have both been filled in.
                    CostDetailFragment.start(HomeActivity.this, orderPrice, (ArrayList<BRPoi>) mAddressView.getPoiList(), "", "");
                }
            }

            @Override
            public void onNextStepClick() {
                // Login is checked here and again inside canCreateNewOrder.
                if (new StorageUserLoginInfo().ensureLoggedIn(HomeActivity.this)) {
                    submitOrder();
                }
            }
        });
    }

    // 提交订单
    final void submitOrder() {
        // Nothing is sent unless the checks pass. When canCreateNewOrder shows the no-contact
        // dialog it returns false, and the dialog's positive button sends the order itself.
        if (canCreateNewOrder()) {
            RequestParams params = buildOrderParams();
            requestCreateOrder(params);
        }
    }

    private boolean canCreateNewOrder() {
        boolean result = false;
        // Holds the city name for the current city code despite the variable name; an empty name
        // makes the method return false without any toast.
        String cityCode = CityDataUtils.getCityName(mCarView.getCurrentCityCode());
        if (!TextUtils.isEmpty(cityCode)) {
            // A service time must be chosen and must not be "0". This applies to type 200 as well,
            // even though its time is replaced with the current time below.
            if (!TextUtils.isEmpty(orderInfo.getTransTime())
                    && !"0".equals(orderInfo.getTransTime())) {
                Calendar calendar = Clock.getServerCalendar();
                LogUtils.debug(logTag, "isCanCreateNewOrder -----------------开始------------------------");
                // Times are compared in seconds: getTimeInMillis is divided by 1000 to match
                // transTime, which this method also writes in seconds for type 200.
                LogUtils.debug(logTag, "isCanCreateNewOrder 当前时间=" + calendar.getTimeInMillis() / 1000);
                LogUtils.debug(logTag, "isCanCreateNewOrder 当前时间=" + Clock.formatTime(calendar.getTimeInMillis() / 1000));
                LogUtils.debug(logTag, "isCanCreateNewooooo 时间间隔=" + (calendar.getTimeInMillis() / 1000 + Long.valueOf(CityDataUtils.getTimeConfig(mCarView.getCurrentCityCode()).getTimeDelayOfReserve())));
                LogUtils.debug(logTag, "isCanCreateNewooooo 时间间隔=" + Clock.formatTime((calendar.getTimeInMillis() / 1000 + Long.valueOf(CityDataUtils.getTimeConfig(mCarView.getCurrentCityCode()).getTimeDelayOfReserve()))));
                LogUtils.debug(logTag, "isCanCreateNewOrder 选择时间=" + orderInfo.getTransTime());
                LogUtils.debug(logTag, "isCanCreateNewOrder 选择时间=" + Clock.formatTimeString(orderInfo.getTransTime()));
                LogUtils.debug(logTag, "isCanCreateNewOrder -----------------------------------------");
                boolean isCanCreateNewOrder;
                // Type 100 must lie at least the city's reserve delay after now. Example: now
                // 1,000,000 s, delay 3600 s, chosen 1,003,000 s gives 1,003,600 > 1,003,000, so
                // the user is told to pick another time.
                if (orderInfo.getUsedServeType() == 100) {
                    isCanCreateNewOrder = calendar.getTimeInMillis()
                            / 1000
                            + Long.valueOf(Long.valueOf(CityDataUtils.getTimeConfig(mCarView
                            .getCurrentCityCode()).getTimeDelayOfReserve())) <= Long
                            .valueOf(orderInfo.getTransTime());
                    LogUtils.debug(logTag, "isCanCreateNewOrder 标记是否可以下单=" + isCanCreateNewOrder);
                    if (!isCanCreateNewOrder) {
                        CommonUtils.showToast("请重新选择服务时间");
                        return result;
                    }
                } else if (orderInfo.getUsedServeType() == 200) {
                    // Type 200 replaces the chosen time with the current server time in seconds.
                    orderInfo.setTransTime(calendar.getTimeInMillis() / 1000 + "");
                }
                List<BRPoi> list = mAddressView.getPoiList();
                for (int i = 0; i < list.size(); i++) {
                    // A POI counts as missing when it is null or either coordinate is below 5,
                    // which also catches the zero coordinates that hasLocation treats as unset. In
                    // the toast, index 0 is named departure, the last index destination, and
                    // anything in between a waypoint. For example, in a list of three, index 1 is
                    // a waypoint.
                    if (list.get(i) == null || list.get(i).getDeliverLat() < 5 || list.get(i).getDeliverLng() < 5) {
                        CommonUtils
                                .showToast((i == 0 ? "发货地信息" : (i > 0 && i < list.size() - 1 ? "途经地信息"
                                        : "目的地信息"))
                                        + "不能为空,请选择地址!");
                        return result;
                    }
                }
                // Distance and money remain "0" from resetDistanceView until the distance callback
                // and then the price response replace them, so these checks ask the user to wait.
                if (mMoneyDistanceView.getDistance().equals("0")) {
                    CommonUtils.showToast("正在计算公里数， 请等待!");
                    return result;
                }
                if (mMoneyDistanceView.getMoney().equals("0")) {
                    CommonUtils.showToast("正在计算订单金额， 请等待!");
                    return result;
                }
                boolean isLogin = new StorageUserLoginInfo().ensureLoggedIn(this);
                if (isLogin) {
                    // When no POI has a phone, the user confirms in a dialog and the order is sent
                    // from there. false is returned so that submitOrder does not send a second
                    // copy.
                    boolean isAllEmpty = isAllPhoneEmpty();
                    if (isAllEmpty) {
                        CommonDialog
                                .Builder builder = new CommonDialog
                                .Builder(this);
                        builder.setMessage("没有添加联系人是否下单").setListener(new CommonDialog
                                .CommonDialogBtnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                RequestParams params = buildOrderParams();
                                requestCreateOrder(params);
                            }

                            @Override
                            public void onNegativeClick() {
                            }
                        }).build().show();
                        return result;
                    }
                    // Reached only when every check above has passed and the user is logged in.
                    result = true;
                }
            } else {
                CommonUtils.showToast("请选择服务时间");
                return result;
            }
        }
        return result;
    }

    private boolean isAllPhoneEmpty() {
        // True only when every POI has an empty phone; an empty list also gives true, since a
        // count of 0 equals a size of 0.
        boolean result = false;
        int emptyPhone = 0;
        List<BRPoi> poiList = mAddressView.getPoiList();
        for (BRPoi poi : poiList) {
            if (TextUtils.isEmpty(poi.getDeliverPhone())) {
                emptyPhone++;
            }
        }
        if (emptyPhone == mAddressView.getPoiList().size()) {
            result = true;
        }
        return result;
    }

    final RequestParams buildOrderParams() {
        // Sets fixed values on orderInfo (origin 3, type 1, number "0"), the city taken from the
        // car view rather than the stored location, and the kilometres parsed from the displayed
        // distance. For example, "12" becomes 12.0.
        RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
        orderInfo.setOrderFrom(3);
        orderInfo.setOrderType(1);
        orderInfo.setOrderNum("0");
        String orderCity = CityDataUtils
                .getCityName(mCarView.getCurrentCityCode());
        orderInfo.setOrderCity(CommonUtils.formatCityName(orderCity));
        orderInfo.setKilometer(Float.valueOf(mMoneyDistanceView.getDistance()));
        JsonArray array = new JsonArray();
        List<BRPoi> pois = mAddressView.getPoiList();
        for (int i = 0; i < pois.size(); i++) {
            BRPoi poi = pois.get(i);
            // Index 0 is tagged type 1 and every later POI type 2, overwriting whatever type each
            // POI already held; the POI objects in the address view are changed in place.
            if (i == DEPARTURE_POSITION) {
                poi.setDeliverType(1);
            } else {
                poi.setDeliverType(2);
            }
            JsonElement element = poi.toJson();
            array.add(element);
        }
        String poiList = array.toString();
        orderInfo.setCarType(mCarView.getCurrentCarType());
        StringBuilder stringBuilder = new StringBuilder();
        // Selected sub car types are joined with commas. For example, selections 3 and 5 give
        // "3,5"; with nothing selected the detail type is "0".
        List<SonCarTypeItem> sonCarViews = mCarView.getSonCarViews();
        List<Integer> sonCarList = new ArrayList<>();
        for (SonCarTypeItem sonCarView : sonCarViews) {
            if (sonCarView.isSelected()) {
                sonCarList.add(sonCarView.getSonCarType());
            }
        }
        if (sonCarList == null || sonCarList.size() == 0) {
            stringBuilder.append(0);
        } else {
            for (int i = 0; i < sonCarList.size(); i++) {
                if (i != sonCarList.size() - 1) {
                    stringBuilder.append(sonCarList.get(i)).append(",");
                } else {
                    stringBuilder.append(sonCarList.get(i));
                }
            }
        }
        orderInfo.setDetailType(stringBuilder.toString());
        // Remark fields are copied onto orderInfo just before serialisation so that the "data"
        // JSON includes them; the POIs travel separately as the "poiList" string.
        applyRemarkInfo(mRemarkView.getRemarkInfo());
        String data = new JsonHelp<OrderInfo>(OrderInfo.class).item2Json(orderInfo);
        params.put("OrderNum", orderInfo.getOrderNum());
        params.put("data", data);
        params.put("poiList", poiList);
        return params;
    }

    private void checkUpdate() {
        // Hands the update check to CheckUpdateServer using the base context.
        CheckUpdateServer checkUpdateServer = new CheckUpdateServer(getBaseContext());
        checkUpdateServer.checkUpdate();
    }

    private void showAddressPopupIfNeeded(int position) {
        // The help popup is shown only for the departure slot, only while the stored flag is still
        // true, and only if the activity is not finishing. The flag is cleared immediately
        // afterwards, so the popup appears at most once for as long as the preference stays false.
        if (position == DEPARTURE_POSITION) {
            if (isShowAddressPopup()) {
                if (!isFinishing()) {
                    showAddressPopup();
                    disableAddressPopup();
                }
            }
        }
    }

    // 处理选择地址后的返回结果
    private void handleSelectedAddress(final int requestCode, final Bundle data, final BRPoi newPoi) {
        // requestCode is the POI slot to replace: 0 means departure, anything else a later stop.
        // isCanScopecity defaults to false when the bundle lacks it, and here it only decides
        // which toast and log text a stop branch uses.
        boolean isCanScopecity = data.getBoolean("isCanScopecity", false);
        if (!TextUtils.isEmpty(newPoi.getDeliverCity())) {
            // The city name is normalised with formatCityName before getCityId looks it up.
            newPoi.setDeliverCity(CommonUtils.formatCityName(newPoi.getDeliverCity()));
        }
        int newCityId = CityDataUtils.getCityId(newPoi.getDeliverCity());
        final int newCityCode = newCityId;

        //点击地址输入框的第一个条目
        if (requestCode == DEPARTURE_POSITION) {
            // getCityId returns -1 for a city missing from the city data; in that case the
            // departure stays unchanged.
            if (newCityId == -1) {
                CommonUtils.showToast("该城市还未开通敬请期待");
            } else {
                // hasValidPoi is true once some stop after departure has coordinates. Only then
                // can a city change invalidate existing stops, so only then is confirmation asked
                // for.
                if (hasValidPoi(mAddressView.getPoiList())) {
                    //判断cityId是否改变
                    int oldCityId = CityDataUtils.getCityId(mAddressView.getPoi(DEPARTURE_POSITION).getDeliverCity());
                    // On confirmation the whole address list is rebuilt and its listeners rebound
                    // before the new departure is placed, which drops the stops in the old city.
                    // Cancelling leaves the list untouched.
                    if (newCityCode != oldCityId) {
                        CommonDialog.Builder dlg = new CommonDialog.Builder(this);
                        dlg.setMessage("更改发货地将要刷新收货地地址").setListener(new CommonDialog.CommonDialogBtnClickListener() {
                            @Override
                            public void onPositiveClick() {
                                //初始化地址列表
                                mAddressView.initAddressList();
                                //重新绑定监听器
                                mAddressView.bindListeners();
                                mAddressView.setPoi(requestCode, newPoi);
                                LogUtils.debug(logTag, "onActivityResult Address 选择发货城市" + mAddressView.getPoiList());
                                mAddressView.calculateDistances(
                                        mAddressView.getPoiList());
                                // The car view's city follows the departure; later price requests
                                // and the time dialog read their city from it.
                                mCarView.setCurrentCity(newCityCode);
                                showAddressPopupIfNeeded(requestCode);
                            }

                            @Override
                            public void onNegativeClick() {

                            }
                        }).build().show();
                    } else {
                        mAddressView.setPoi(requestCode, newPoi);
                        LogUtils.debug(logTag, "onActivityResult Address 选择发货城市" + mAddressView.getPoiList());
                        mAddressView.calculateDistances(
                                mAddressView.getPoiList());
                        mCarView.setCurrentCity(newCityCode);
                        showAddressPopupIfNeeded(requestCode);
                    }
                } else {
                    mAddressView.setPoi(requestCode, newPoi);
                    LogUtils.debug(logTag, "onActivityResult Address 选择发货城市" + mAddressView.getPoiList());
                    mAddressView.calculateDistances(
                            mAddressView.getPoiList());
                    mCarView.setCurrentCity(newCityCode);
                    showAddressPopupIfNeeded(requestCode);
                }
            }
        } else {
            // Both stop branches behave the same way. The stop is accepted when the departure has
            // no coordinates yet or when isSameCity(departure, stop) holds, and otherwise rejected
            // with a toast.
            if (isCanScopecity) {
                if (hasLocation(mAddressView.getPoi(DEPARTURE_POSITION))) {
                    if (
                            isSameCity(mAddressView.getPoi(DEPARTURE_POSITION), newPoi)) {
                        mAddressView.setPoi(requestCode, newPoi);
                        LogUtils.debug(logTag, "onActivityResult Address 选择周边的城市" + mAddressView.getPoiList());
                        mAddressView.calculateDistances(
                                mAddressView.getPoiList());
                    } else {
                        CommonUtils.showToast("该城市附近区域还未开通敬请期待");
                    }
                } else {
                    mAddressView.setPoi(requestCode, newPoi);
                    LogUtils.debug(logTag, "onActivityResult Address 选择周边的城市" + mAddressView.getPoiList());
                    mAddressView.calculateDistances(
                            mAddressView.getPoiList());
                }
            } else {
                // 取第一个地址判断 仅仅收货地
                if (hasLocation(mAddressView.getPoi(DEPARTURE_POSITION))) {
                    //发货地已选择
                    if (isSameCity(mAddressView.getPoi(DEPARTURE_POSITION), newPoi)) {
                        mAddressView.setPoi(requestCode, newPoi);
                        LogUtils.debug(logTag, "onActivityResult Address 当前城市收货地址" + mAddressView.getPoiList());
                        mAddressView.calculateDistances(
                                mAddressView.getPoiList());
                    } else {
                        CommonUtils.showToast("收货地与发货地不在同一城市");
                    }
                } else {
                    //发货地未选择
                    mAddressView.setPoi(requestCode, newPoi);
                    LogUtils.debug(logTag, "onActivityResult Address 当前城市收货地址" + mAddressView.getPoiList());
                    mAddressView.calculateDistances(
                            mAddressView.getPoiList());
                }
            }
        }
    }

    private void setServeTypeAndTime(int serveType, String transTime) {
        // Type 0 with an empty time is the unset state written by resetTimeView; requestOrderPrice
        // skips the request while the time is empty.
        orderInfo.setUsedServeType(serveType);
        orderInfo.setTransTime(transTime);
    }

    /**
     * 联系人选择联系人后 显示方式
     */
    private void setDeliverPhone(int currentDialogIndex, String name, String phone) {
        // The name argument is ignored. Only the phone is stored on the POI at the dialog's
        // position, and the adapter is refreshed so the list shows it.
        if (currentDialogIndex >= 0 && currentDialogIndex <= mAddressView.getPoiList().size()) {
            mAddressView.getPoiList().get(currentDialogIndex).setDeliverPhone(phone);
            mAddressView.refreshAdapter();
        }
    }

    //查询费用信息
    final void requestOrderPrice(int serverType, String orderTime, String distance, int carType, String orderCity) {
        // A request is sent only when all inputs exist: distance not "0", a non-zero car type, a
        // time and a city. Otherwise the money display keeps its "0"; for example, picking a time
        // before any address sends nothing.
        if (distance.equals("0") || carType == 0 || TextUtils.isEmpty(orderTime) || TextUtils.isEmpty(orderCity))
            return;
        String cityName = CommonUtils.formatCityName(orderCity);
        RequestParams params = new RequestParams(ApplicationController.getInstance().getToken());
        params.put("kilometer", distance);
        params.putInt("carType", carType);
        params.put("orderTime", orderTime);
        params.putInt("serverType", serverType);
        params.put("orderCity", cityName);
        params.put("appversion", "android_" + CommonUtils.getVersionName());
        // The coupon id is always 0 on this screen.
        params.putInt("couponsId", 0);
        LogUtils.debug(logTag + "+订单价格请求参数", params.toString());
        BRJsonRequest$BRJsonObjectResponse response = new BRJsonRequest$BRJsonObjectResponse() {

            @Override
            public void onResponse(JSONObject reponse) {
                LogUtils.debug(logTag + "+订单价格请求", reponse.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<OrderPrice>() {
                }.getType();
                // Parsed with Gson straight from the JSON text, then applied on the UI thread
                // because the views must be touched there.
                final OrderPrice price = gson.fromJson(reponse.toString(), type);
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        //Success
                        if (price != null) {
                            // Each response overwrites orderPrice, so when several price requests
                            // overlap, the last response to arrive is the one kept.
                            orderPrice = price;
                            mMoneyDistanceView.setMoney(CommonUtils.formatPrice(price.getNeedPay()), price.getModify());
                            // The night fee row is shown only when the response carries non-empty
                            // tips, and hidden otherwise.
                            if (price.getNightFreeTips() == null || TextUtils.isEmpty(price.getNightFreeTips())) {
                                mTimeNightMoneyView.setVisibility(View.GONE);
                            } else {
                                mTimeNightMoneyView.setVisibility(View.VISIBLE);
                                mTimeNightExplainMoneyView.setText(price.getNightFreeTips());
                            }
                        }
                    }
                });
            }
        };
        // Failures go to this activity's onErrorResponse, and the logTag tag lets onDestroy cancel
        // the request.
        BRJsonRequest jsonRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(response)
                .setErrorListener(this)
                .setParams(params)
                .setUrl("https://www.freight.example/OrderApi/calculateOrderPrice")
                .setTag(logTag)
                .build();
        RequestManager.getInstance().getRequestQueue().add(jsonRequest);
    }

    private void restoreFromIntent(Intent intent) {
        // Restores only when isRestore is true and a MainPageMemento extra is present; the -1
        // default is never used, because hasExtra is checked before the id is read.
        boolean isRestore = intent.getBooleanExtra("isRestore", false);
        if (isRestore) {
            int mainPageMementoId = intent.getIntExtra("MainPageMemento", -1);
            if (intent.hasExtra("MainPageMemento")) {
                OrderInfo orderInfo = getAppController().getOrderInfoMemento(mainPageMementoId).get();
                if (orderInfo != null) {
                    // resetOrder runs first, so time and route return to unset; only addresses,
                    // remarks and city are brought back from the memento.
                    resetOrder();
                    if (orderInfo.getPoiList() != null && orderInfo.getPoiList().size() >= 0) {
                        mAddressView.setPoiList(orderInfo.getPoiList());
                        mAddressView.bindListeners();
                        mRemarkView.setRemarkInfo(mRemarkView
                                .applyOrderInfo(orderInfo));
                        // Distance and money are cleared before the distances are recalculated, so
                        // values from the old list are not shown meanwhile.
                        resetDistanceView();
                        mCarView.setCurrentCity(CityDataUtils.getCityId(orderInfo.getOrderCity()));
                        mAddressView.calculateDistances(mAddressView.getPoiList());
                    }
                }
            }
        }
    }

    private void requestCreateOrder(RequestParams params) {
        // The button is disabled and the loading dialog shown to block a second submit; both are
        // undone in onResponse or in onErrorResponse.
        mMoneyDistanceView.setNextStepEnabled(false);
        loadingDialog.showLoading();
        LogUtils.debug(logTag + "请求新订单参数", "requestCreateNewOrder " + params);
        OrderInfoRequest$OrderInfoResponse response = new OrderInfoRequest$OrderInfoResponse() {
            @Override
            public void onResponse(OrderInfo response) {
                LogUtils.debug(logTag + "请求新订单成功了", "requestCreateNewOrder "
                        + response.getDetailType());
                loadingDialog.dismissLoading();
                mMoneyDistanceView.setNextStepEnabled(true);
                // An empty order number or "0" means no order was created, and the user stays on
                // this screen. Otherwise AffirmOrderActivity opens with the returned order and the
                // last orderPrice.
                if (!TextUtils.isEmpty(response.getOrderNum()) && !"0".equals(response.getOrderNum())) {
                    Bundle bundle = new Bundle();
                    bundle.putParcelable("OrderInfo", response);
                    bundle.putParcelable("orderPrice", orderPrice);
                    Intent newActivity = new Intent(getBaseContext(),
                            AffirmOrderActivity.class);
                    newActivity.putExtras(bundle);
                    startActivity(newActivity);
                }
            }
        };
        OrderInfoRequest request = (OrderInfoRequest) new OrderInfoRequest$OrderInfoBuilder()
                .setResponse(response)
                .setErrorListener(this)
                .setParams(params)
                .setTag(logTag)
                .setUrl("https://www.freight.example/OrderApi/updateOrder_v2")
                .build();
        RequestManager.getInstance().getRequestQueue().add(request);
    }

    private boolean hasLocation(BRPoi poi) {
        boolean result = false;
        // Located means both coordinates are non-zero. This check is looser than the one in
        // canCreateNewOrder, which requires each value to be at least 5.
        if ((poi.getDeliverLat() != 0) && poi.getDeliverLng() != 0) {
            result = true;
        }
        return result;
    }

    //判断两个Poi是否是同一个城市
    private boolean isSameCity(BRPoi a, BRPoi b) {
        // Equal city ids decide at once. Otherwise isInCityScope(b's city, a's city) decides, so
        // argument order matters: a is the reference and b the candidate.
        boolean result;
        if (CityDataUtils.getCityId(a.getDeliverCity()) == CityDataUtils
                .getCityId(b.getDeliverCity())) {//ID相同
            result = true;
        } else {//边界
            result = CityDataUtils.isInCityScope(b.getDeliverCity(), a.getDeliverCity());
        }
        return result;
    }

    private boolean isAllSameCity(BRPoi poi1, List<BRPoi> poiList) {
        boolean result = true;
        // Starts at index 1, since poi1 is normally element 0. Stops without coordinates are
        // skipped; for example, [A, unset, B] compares only B with A. The method returns false at
        // the first stop in another city, and a list of one or fewer entries gives true.
        for (int i = 1; i < poiList.size(); i++) {//跳过发货地校验自身
            BRPoi second = poiList.get(i);
            if (poiList.get(i).getDeliverLat() == 0
                    || poiList.get(i).getDeliverLng() == 0) {
                //收货地没有选择完全
                result = true;
                continue;
            }
            result = isSameCity(poi1, second);
            if (!result) {
                return result;
            }
        }
        return result;//全等城市
    }

    private boolean hasValidPoi(List<BRPoi> poiList) {
        boolean result = true;
        int emptyCount = 0;
        // Despite its name, emptyCount counts the stops after index 0 that hasLocation accepts.
        // The result is false only when none does, for example when the list holds just the
        // departure.
        for (int i = 1; i < poiList.size(); i++) {
            if (hasLocation(poiList.get(i))) {
                emptyCount++;
            }

        }
        if (emptyCount == 0) {
            result = false;
        }
        return result;
    }

    /**
     * 初始化 View
     */
    private void initViews() {
        // Created once per activity, before initListeners attaches the time listener to it.
        timeWheelDialog = new TimeWheelDialog(this,
                R.style.main_page_money_dialog, R.layout.dialog_time_picker);
        loadingDialog = new LoadingDialog(this);
        checkGps();
    }

    private void checkGps() {
        // The GPS prompt appears only when GPS is off, and the dialog is kept in gpsDialog.
        boolean isOpenGps = CommonUtils.isOpenGPS(getBaseContext());
        if (!isOpenGps) {
            gpsDialog = new DialogIsOpenGPS(this);
            gpsDialog.show();
        }
    }

    // 打开时调用的方法 与 清除订单
    final void resetOrder() {
        // Runs at startup, before a restore and on the clear and city broadcasts. It does not
        // touch the address list, remarks or car view, so callers that need a full wipe reset
        // those themselves.
        createOrderInfo();
        resetTimeView();
        resetCommonRouteView();
        resetDistanceView();
        initContactDialog();
        selectedRouteId = "";
    }

    private void createOrderInfo() {
        // The stored location's city is only the starting value; buildOrderParams overwrites it
        // from the car view.
        orderInfo = new OrderInfo();
        orderInfo.setOrderCity(getAppController().getStoredLocation()
                .getCity());
    }

    final void resetTimeView() {
        // Restores the placeholder look and sets type 0 with an empty time, which blocks price
        // requests and makes canCreateNewOrder ask for a time.
        mTimeView.setItemLeftIcon(R.drawable.ic_time_n);
        mTimeView.setItemRightTextIcon(R.drawable.ic_arrow_down);
        mTimeView.setItemTextDefault(getResources().getString(R.string.time_default_text));
        mTimeView.setItemTextLeftColor(
                getResources().getColor(R.color.common_little_text_color));
        mTimeView.setItemTextRight("");
        setServeTypeAndTime(0, "");
    }

    final void resetCommonRouteView() {
        mCommonRouteView.setItemLeftIcon(R.drawable.ic_common_route_n);
        mCommonRouteView.setItemRightTextIcon(R.drawable.ic_arrow_down);
        mCommonRouteView.setItemTextDefault(getResources().getString(R.string.common_route_text_default));
        mCommonRouteView.setItemTextLeftColor(getResources().getColor(R.color.common_little_text_color));
        mCommonRouteView.setItemTextRight("");
    }

    final void resetDistanceView() {
        // These "0" strings are placeholders tested by the detail button, by canCreateNewOrder and
        // by requestOrderPrice, not real amounts.
        mMoneyDistanceView.setDistance("0");
        mMoneyDistanceView.setMoney("0", 0);
    }

    private void initContactDialog() {
        contactPersonDialog = new DialogContactPerson(HomeActivity.this,
                new DialogContactPerson.OnDialogClick() {
                    @Override
                    public void onOpenContactPerson() {
                        // The dialog's position doubles as the request code for the contacts
                        // picker, so a picked contact returns with requestCode equal to the POI
                        // slot. onActivityResult then passes the number back through setPhone, and
                        // onOk applies it to that POI.
                        int requestCode = contactPersonDialog.getPosition();
                        Intent it = new Intent(Intent.ACTION_PICK,
                                ContactsContract.Contacts.CONTENT_URI);
                        startActivityForResult(it, requestCode);
                    }

                    @Override
                    public void onOk(String phone) {
                        setDeliverPhone(contactPersonDialog.getPosition(),
                                "", phone);
                        contactPersonDialog.dismiss();
                    }
                });
    }

    private void setClickListeners() {
        // All three views route to onClick below, which dispatches on the view id.
        mTitleRightView.setOnClickListener(this);
        mTitleLeftView.setOnClickListener(this);
        mCommonRouteView.setOnClickListener(this);
    }

    private void setOperateUrlListener() {
        mOperateView.setOnUrlClick(new OperateActivityView.OnUrlClick() {
            @Override
            public void onUrlClick(String url) {
                // Empty URLs are ignored; any other URL opens in WebViewActivity with a fixed
                // title.
                if (!TextUtils.isEmpty(url)) {
                    Intent intent = new Intent(HomeActivity.this,
                            WebViewActivity.class);
                    intent.putExtra("Url", url);
                    intent.putExtra("Title", getResources().getString(R.string.main_page_operate_acticity));
                    startActivity(intent);
                }
            }
        });
    }

    private void setTimeClickListener() {
        mTimeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current city code is passed to the dialog before every show, so it follows
                // city changes.
                timeWheelDialog.setCity(mCarView.getCurrentCityCode());
                timeWheelDialog.show();
            }
        });
    }

    private void setTimeDialogListener() {
        timeWheelDialog
                .setTimeWheelListener(new TimeWheelDialog.OnTimeWheelDialogDissmiss() {

                    @Override
                    public void onTimeSelected(int serveType, String origin,
                                               String timeMillis) {
                        LogUtils.debug(logTag, "onTimeWheelDialogDissmiss 服务类型="
                                + serveType + " 显示时间=" + origin + " 转换时间=" + timeMillis);
                        // Type 100 shows the chosen label and type 200 a fixed label, and both
                        // store their type and time; any other type resets the time to unset.
                        // Money is cleared and a new price requested in every case, but after a
                        // reset requestOrderPrice returns early and money stays "0".
                        if (serveType == 100) {
                            mTimeView.setItemTextDefault(origin);
                            mTimeView.setItemTextLeftColor(getResources().getColor(
                                    R.color.common_black_text_color));
                            setServeTypeAndTime(serveType, timeMillis);
                        } else if (serveType == 200) {
                            mTimeView.setItemTextDefault(getResources().getString(R.string.time_default_text0));
                            mTimeView.setItemTextLeftColor(getResources().getColor(
                                    R.color.common_black_text_color));
                            setServeTypeAndTime(serveType, timeMillis);
                        } else {
                            resetTimeView();
                        }
                        mMoneyDistanceView.setMoney("0", 0);
                        requestOrderPrice(orderInfo.getUsedServeType(), orderInfo.getTransTime(), mMoneyDistanceView.getDistance(), mCarView.getCurrentCarType(), CityDataUtils.getCityName(mCarView.getCurrentCityCode()));
                    }
                });
    }

    private void setAddressListeners() {
        mAddressView.setOnEditAddress(new MainPageAddressView.OnEditAddress() {

            @Override
            public void onEditAddress(int position) {
                // The route label and distance are cleared first because the list is about to
                // change. The picker receives the slot index, whether that slot is the last, and,
                // for stops only (position > 0), the current phone. The slot index is also the
                // request code, so the result knows which slot to replace.
                resetCommonRouteView();
                resetDistanceView();
                Intent intent = new Intent(HomeActivity.this,
                        SelectAddressActivity.class);
                intent.putExtra("position", position);
                intent.putExtra("is_finish_point",
                        (position == mAddressView.getPoiList().size() - 1));
                if (position > 0 && position < mAddressView.getPoiList().size()) {
                    intent.putExtra("phone", mAddressView.getPoi(position)
                            .getDeliverPhone());
                }
                startActivityForResult(intent, position);
                // Records that the edit started here; the SelectAddress broadcast is acted on only
                // when it carries this same value.
                saveEditAddressFlag();
            }

        });
        mAddressView
                .setOnCalculateDistance(new MainPageAddressView.OnCalculateDistance() {

                    @Override
                    public void onDistanceRequested(int distance) {
                        // A zero distance also clears money; the following price request then
                        // returns early, since distance is "0".
                        if (distance == 0) {
                            mMoneyDistanceView.setMoney("0", 0);
                        }
                        mMoneyDistanceView.setDistance("" + distance);
                        requestOrderPrice(
                                orderInfo.getUsedServeType(),
                                orderInfo.getTransTime(), mMoneyDistanceView.getDistance(), mCarView.getCurrentCarType(), CityDataUtils.getCityName(mCarView.getCurrentCityCode()));
                    }

                });

        mAddressView.setOnAddressChange(new MainPageAddressView.OnAddressChange() {

            @Override
            public void onAddressChange(int index) {
                // Any address change invalidates distance and money until the next distance
                // callback arrives.
                resetDistanceView();
            }
        });
        mAddressView
                .setOnOpenContactPerson(new MainPageAddressView.OnOpenContactPerson() {
                    @Override
                    public void onOpenContactPerson(int position) {
                        // The slot is stored on the dialog so that onOk and the contact picker
                        // both update this POI.
                        contactPersonDialog.setPosition(position);
                        contactPersonDialog
                                .showWithPhone(mAddressView.getPoiList().get(position).getDeliverPhone());
                    }
                });
    }

    /**
     * 记录地址编辑来自首页
     */
    final void saveEditAddressFlag() {
        // commit writes synchronously, so the flag is stored before this method returns.
        SharedPreferences.Editor localEditor = getSharedPreferences(
                "Configuration", MODE_PRIVATE).edit();
        localEditor.putString("editAddressFrom", "formHomeActivity");
        localEditor.commit();
    }

    private void setCarChangeListener() {
        mCarView
                .setOnCarChangeCallBack(new MainPageCarView.OnCarChangeCallBack() {

                    @Override
                    public void onCarChanged() {
                        MobclickAgent.b(HomeActivity.this,
                                "home_tariffdescription");
                        // A car change clears money and asks again with the new car type, keeping
                        // the current time, distance and city.
                        mMoneyDistanceView.setMoney("0", 0);
                        requestOrderPrice(
                                orderInfo.getUsedServeType(),
                                orderInfo.getTransTime(), mMoneyDistanceView.getDistance(), mCarView.getCurrentCarType(), CityDataUtils.getCityName(mCarView.getCurrentCityCode()));
                    }

                    @Override
                    public void onPriceDescriptionClick() {
                        PriceDescriptionFragment.start(HomeActivity.this);
                    }
                });
    }

    private void setRemarkClickListener() {
        mRemarkView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent intent = new Intent(HomeActivity.this,
                        RemarkActivity.class);
                // The current remarks are handed over; the edited remarks come back with
                // resultCode 16 and replace mRemarkView's info.
                intent.putExtra("RemarkInfo", mRemarkView.getRemarkInfo());
                startActivityForResult(intent, REQUEST_CODE_EXTRA);
            }
        });
    }

    public void applyRemarkInfo(RemarkInfo info) {
        // Copies six remark fields onto orderInfo; buildOrderParams calls this just before
        // serialising.
        orderInfo.setRemark(info.getRemark());
        orderInfo.setIsFollowCar(info.getIsFollowCar());
        orderInfo.setTrolleyNum(info.getTrolleyNum());
        orderInfo.setReceiptType(info.getReceiptType());
        orderInfo.setCollectCharges(info.getCollectCharges());
        orderInfo.setCarringType(info.getCarringType());
    }

    private void registerReceivers() {
        // SelectCurrentCity and ClearOrderInfo wipe the whole draft: order, address list, remarks,
        // distance, car and night fee row. SelectAddress is handled like an address result, but
        // only when its editAddressFrom matches the value saved by saveEditAddressFlag; its slot
        // defaults to -1 when the position extra is missing.
        localReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                String action = intent.getAction();
                if ("SelectCurrentCity".equals(action)
                        || "ClearOrderInfo".equals(action)) {
                    resetOrder();
                    mAddressView.initAddressList();
                    mAddressView.bindListeners();
                    mRemarkView.resetRemarkInfo();
                    resetDistanceView();
                    mCarView.reset();
                    mTimeNightMoneyView.setVisibility(View.GONE);
                }
                if ("SelectAddress".equals(action)) {
                    Bundle bundle = intent.getExtras();
                    int requestCode = bundle.getInt("position", -1);
                    BRPoi brPoi = bundle.getParcelable("BRPoi");
                    String from = bundle.getString("editAddressFrom");
                    if (from != null && "formHomeActivity".equals(from)) {
                        LogUtils.debug(logTag, "BROADCASTRECEIVER_SELECT_ADDRESS Address" + mAddressView.getPoiList());
                        selectedRouteId = "";
                        handleSelectedAddress(requestCode,
                                bundle, brPoi);
                    }
                }

            }
        };
        // The first action is registered with the application context and the other two with the
        // base context, all on the same receiver.
        LocalBroadCastUtils.getInstance().registerReceiver(ApplicationController.getInstance().getApplicationContext(),
                localReceiver, new IntentFilter("SelectCurrentCity"));
        LocalBroadCastUtils.getInstance().registerReceiver(
                getBaseContext(),
                localReceiver,
                new IntentFilter("ClearOrderInfo"));
        LocalBroadCastUtils.getInstance().registerReceiver(getBaseContext(),
                localReceiver,
                new IntentFilter("SelectAddress"));
    }

    private boolean isShowAddressPopup() {
        // Defaults to true, so the popup keeps being allowed until disableAddressPopup stores
        // false.
        return this.getSharedPreferences("Configuration", MODE_PRIVATE).getBoolean("isShowAddressPopupwindow", true);
    }

    private void disableAddressPopup() {
        this.getSharedPreferences("Configuration", MODE_PRIVATE).edit().putBoolean("isShowAddressPopupwindow", false).commit();
    }

    private void showAddressPopup() {
        PopupWindow popupWindow = new PopupWindow(this);
        ImageView mPopupImageView = new ImageView(this);
        mPopupImageView
                .setBackgroundResource(R.drawable.img_onekey_help);
        popupWindow.setContentView(mPopupImageView);
        popupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        popupWindow
                .setBackgroundDrawable(getResources()
                        .getDrawable(
                                R.drawable.btn_onekey_help_bg));
        popupWindow.setFocusable(true);
        // Anchored below the common route row and shifted right by the screen width minus 100 dp
        // converted to pixels, and down by 40 dp.
        popupWindow.showAsDropDown(mCommonRouteView, CommonUtils.getScreenSize(this)[0]
                - CommonUtils.dip2px(this, 100.0F), CommonUtils.dip2px(this, 40.0F));
    }

    private void loadOperates() {
        requestOperateList();
    }

    private void requestOperateList() {
        // The operate view is made visible only when ret is 1 and the data list is non-empty;
        // otherwise its visibility is left as it was.
        BRJsonRequest$BRJsonObjectResponse response = new BRJsonRequest$BRJsonObjectResponse() {
            @Override
            public void onResponse(JSONObject reponse) {
                LogUtils.debug(logTag + "+广告位请求", reponse.toString());
                Gson gson = new Gson();
                Type type = new TypeToken<OperateActivity>() {
                }.getType();
                final OperateActivity operateActivity = gson.fromJson(
                        reponse.toString(), type);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        //Success
                        if (operateActivity.getRet() == 1
                                && operateActivity.getData().size() != 0) {
                            mOperateView.setVisibility(View.VISIBLE);
                            mOperateView.setData(operateActivity.getData());
                        }
                    }
                });
            }
        };
        // Errors here are dropped by an empty handler, so a failed ad request shows no toast and,
        // unlike onErrorResponse, does not touch the loading dialog or the next-step button.
        Response.ErrorListener errorListener = new BRErrorListener(this) {
            @Override
            public void onErrorResponse(VolleyError error) {
            }
        };
        String params = "";
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(response)
                .setUrl("http://www.freight.example/BaseApi/getOperateList")
                .setParams(new RequestParams(params))
                .setTag(logTag)
                .setErrorListener(errorListener).build();
        request.enqueue(RequestManager.getInstance().getRequestQueue());
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // A null intent is ignored entirely. Results are routed by resultCode: 18 for an address,
        // 16 for remarks, 20 for a common route and RESULT_OK for a contact. requestCode only
        // carries the slot for addresses and contacts.
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            ContentResolver reContentResolverol = getContentResolver();
            //选择起始点与目的地
            if (resultCode == 18) {
                selectedRouteId = "";
                BRPoi brPoi = bundle.getParcelable("BRPoi");
                handleSelectedAddress(requestCode, bundle, brPoi);
            }
            if (resultCode == 16) {
                //从RemarkActivity返回值
                RemarkInfo remarkInfo = (RemarkInfo) bundle.getParcelable("RemarkInfo");
                mRemarkView.setRemarkInfo(remarkInfo);
            }
            //常用路线
            if (resultCode == 20) {
                // The route is applied only when the first POI's city is known and every located
                // stop passes isSameCity against that POI. The whole list then replaces the
                // address view, the car view takes that city, and selectedRouteId records the
                // route.
                CommonRoute common_route = (CommonRoute) bundle.getParcelable("common_route");
                LogUtils.info("alex", "select common route data : " + common_route.toString());
                List<BRPoi> brPoiList = common_route.getPoiList();//收货方列表
                if (common_route != null) {
                    mCommonRouteView.setItemTextDefault(common_route.line_name);
                }
                //获取第一个收货地是否为开通城市
                int cityId = CityDataUtils.getCityId(brPoiList.get(0).getDeliverCity());
                if (cityId == -1) {
                    CommonUtils.showToast("该城市还未开通敬请期待");
                } else {
                    //判断brPoiList是否是同一个城市
                    if (isAllSameCity(brPoiList.get(0), brPoiList)) {
                        resetDistanceView();
                        mAddressView.setPoiList(brPoiList);
                        LogUtils.debug(logTag, "onActivityResult Address 选择常用路线" + mAddressView.getPoiList());

                        mAddressView.calculateDistances(
                                mAddressView.getPoiList());
                        mCarView.setCurrentCity(cityId);
                        // requestCode on this path is the 20 used in onClick, which is not
                        // DEPARTURE_POSITION, so no popup is shown from here.
                        showAddressPopupIfNeeded(requestCode);
                        selectedRouteId = common_route.line_id;
                    } else {
                        CommonUtils.showToast("发货地与收货城市要相同");
                    }
                }
            }
            //联系人
            if (resultCode == RESULT_OK) {
                selectedRouteId = "";
                Uri contactData = intent.getData();
                // The contact id is read from the first row. Then every phone row of that contact
                // is scanned and the last number wins; for example, with two numbers the second
                // reaches the dialog, and with none the dialog gets an empty string.
                Cursor cursor = managedQuery(contactData, null, null, null, null);
                cursor.moveToFirst();
                // 获得联系人ID，获得联系人电话的cursor
                String ContactId = cursor.getString(cursor
                        .getColumnIndex(ContactsContract.Contacts._ID));
                Cursor phone = reContentResolverol.query(
                        ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                        null,
                        ContactsContract.CommonDataKinds.Phone.CONTACT_ID
                                + " = ?", new String[]{ContactId}, null);
                String phoneNumber = "";
                while (phone.moveToNext()) {
                    phoneNumber = phone
                            .getString(phone
                                    .getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                }
                phone.close();
                contactPersonDialog.setPhone(phoneNumber);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each of the three targets requires login first; the common route picker is started with
        // 20, the value the route branch of onActivityResult checks for.
        Intent intent = new Intent();
        // 处理点击事件
        switch (v.getId()) {
            case R.id.common_route_view:
                MobclickAgent.b(HomeActivity.this, "home_commonroute");
                if (new StorageUserLoginInfo().ensureLoggedIn(this)) {
                    CommonRouteFragment.startForResult(this, 20);
                }
                break;
            case R.id.title_right2:
                MobclickAgent.b(HomeActivity.this, "home_myspac");
                if (new StorageUserLoginInfo().ensureLoggedIn(this)) {
                    intent.setClass(this, PersonCenterActivity.class);
                    startActivity(intent);
                }
                break;
            case R.id.title_right:
                MobclickAgent.b(HomeActivity.this, "home_orderlist");
                if (new StorageUserLoginInfo().ensureLoggedIn(this)) {
                    intent.setClass(this, OrdersActivity.class);
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }


}
