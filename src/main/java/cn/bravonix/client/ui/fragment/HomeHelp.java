/*
 * Drives the order form shared by the freight and moving tabs. The constructor wires the address
 * list, car picker, time wheel, remarks and price bar around one OrderInfoForRequest, which every
 * callback updates. Pricing is a chain: address edits come back as a distance request, and a
 * distance result or a change of car, time or coupon calls requestPrice, whose reply fills the
 * price bar. onNextStepClick checks the form, sends a prescreen request and, only if that
 * succeeds, the order itself, then opens payment. Every request carries the tab's tag so onDestroy
 * can cancel it. The host must forward its activity results and lifecycle calls here.
 */
package cn.bravonix.client.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.mode.OrderInfoForRequest;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.mode.OrderPrice;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.activity.FreightPriceDialogActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.ui.activity.PayOrderActivity;
import cn.bravonix.client.ui.activity.PredictCoastDetailActivity;
import cn.bravonix.client.ui.activity.RemarkActivity;
import cn.bravonix.client.ui.map.bean.BRLocation;
import cn.bravonix.client.ui.view.TimeWheelDialog;
import cn.bravonix.client.ui.view.homeview.AffirmOrderTimeItemView;
import cn.bravonix.client.ui.view.homeview.MainPageCarView;
import cn.bravonix.client.ui.view.homeview.MainPageMoneyView;
import cn.bravonix.client.ui.view.homeview.MainPageRemarkItemView;
import cn.bravonix.client.ui.view.homeview.MainPageRemarkView;
import cn.bravonix.client.ui.view.homeview.address.FreightAddressInfoItemsView;
import cn.bravonix.client.ui.view.homeview.address.IAddressItems;
import cn.bravonix.client.ui.view.homeview.address.IonRequestCalculateDistance;
import cn.bravonix.client.utils.CalculatedistanceUtils;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页两个页签（货运、搬家）共用的下单逻辑：选车、地址、用车时间、额外服务、备注、运费计算、下单。
 */
public class HomeHelp implements IonRequestCalculateDistance, MainPageMoneyView.OnNextStepClick {
    /** 地址页、搬家地址页返回的结果码 */
    private static final int RESULT_POI = 18;
    private static final int REQUEST_REMARK = 300;

    public MainPageCarView carView;
    public TimeWheelDialog timeWheelDialog;
    /**
     * Assigned after the time wheel's listener is registered; the listener reads it only when the
     * dialog closes, by which point it is set.
     */
    public AffirmOrderTimeItemView timeItemView;

    private final Fragment fragment;
    private final String tag;
    private final IAddressItems addressItems;
    private final MainPageRemarkItemView remarkItemView;
    private final MainPageRemarkView remarkView;
    private final MainPageMoneyView moneyView;
    /**
     * The single order model, filled step by step. requestPrice reads it for the price request,
     * and onNextStepClick serialises all of it as the order data.
     */
    private final OrderInfoForRequest orderInfo = new OrderInfoForRequest();
    /**
     * The last successful price reply. It stays null until one arrives, which keeps
     * onJumpToDiscountDetail from opening the detail screen.
     */
    private OrderPrice orderPrice;
    /**
     * Start and end floor counts from the latest distance request, stored so that requestPrice can
     * still send them when a car or time change triggers it.
     */
    private int[] floors = new int[]{0, 0};

    public HomeHelp(Fragment fragment, View view, String tag) {
        this.fragment = fragment;
        this.tag = tag;
        final Activity activity = fragment.getActivity();
        // Any tag other than the freight fragment's tag counts as the moving tab.
        boolean moveHouse = !HomeFreightFragment.TAG.equals(tag);
        // 订单类型：1 货运，5 搬家
        orderInfo.setOrderType(moveHouse ? 5 : 1);
        BRLocation location = new StorageBRLocation().getCached();
        if (location != null) {
            orderInfo.setOrderCity(location.getCity());
            orderInfo.setUserLat(location.getLatitude());
            orderInfo.setUserLog(location.getLongitude());
        }

        addressItems = (IAddressItems) view.findViewById(R.id.address_items);
        // init receives this object as the IonRequestCalculateDistance callback, so address edits
        // come back through onRequestCalculateDistance.
        addressItems.init(activity, this);
        addressItems.refresh();

        carView = (MainPageCarView) view.findViewById(R.id.car_view);
        carView.addOnCarChangeCallBack(new MainPageCarView.OnCarChangeCallBack() {
            @Override
            public void onCarChangeCallBack(int carType, int position) {
                orderInfo.setCarType(carType);
                addressItems.setCarType(carType);
                // 搬家页的回调随后会改用车时间：等本次的回调都跑完再算价
                carView.post(new Runnable() {
                    @Override
                    public void run() {
                        requestPrice();
                    }
                });
            }
        });
        // Called after the callback is added, so a car selection reported by resetCarData already
        // sets carType and asks for a price.
        carView.resetCarData(moveHouse);

        timeWheelDialog = new TimeWheelDialog(activity, R.style.main_page_money_dialog, R.layout.time_wheel_dialog);
        // reset takes the city code to work out the selectable times; cityCode gives 0 when no
        // location is cached.
        timeWheelDialog.reset(cityCode());
        timeWheelDialog.setmOnTimeWheelDialogDissmiss(new TimeWheelDialog.OnTimeWheelDialogDissmiss() {
            @Override
            public void onTimeWheelDialogDissmiss(int type, String timeFormat, String timestamp) {
                setServiceTime(type, timestamp);
                // Type 200 means now, so the item shows the home_immediately string instead of the
                // formatted time.
                timeItemView.setItemTextDefault(type == 200
                        ? activity.getString(R.string.home_immediately) : timeFormat);
                requestPrice();
            }
        });
        timeItemView = (AffirmOrderTimeItemView) view.findViewById(R.id.time_item);
        timeItemView.setItemTextDefault(activity.getString(R.string.home_immediately));
        timeItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 打开时按当前时间重算可选区间
                timeWheelDialog.reset(cityCode());
                timeWheelDialog.show();
            }
        });
        // Defaults to now, using the current time in seconds; e.g. 12345678 ms becomes "12345".
        setServiceTime(200, String.valueOf(System.currentTimeMillis() / 1000));

        remarkItemView = (MainPageRemarkItemView) view.findViewById(R.id.remark_items);
        remarkView = (MainPageRemarkView) view.findViewById(R.id.remark_view);
        remarkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                RemarkActivity.startRemarkActivity(activity, HomeHelp.this.tag, remarkView.getText(), REQUEST_REMARK);
            }
        });

        moneyView = (MainPageMoneyView) view.findViewById(R.id.money_view);
        moneyView.setOnNextStepClick(this);
        moneyView.updateDisplayText(null, MainPageMoneyView.isInit, null, null, null, null, null);
        ArrayList<BRPoi> poiList = activity.getIntent().getParcelableArrayListExtra(HomeActivity.poiListTAG);
        // Fewer than two points cannot form a route, so the normal empty form is kept.
        if (poiList != null && poiList.size() >= 2) {
            // 再下一单：沿用原订单的地址
            addressItems.setAddress(poiList);
        }
    }

    private int cityCode() {
        BRLocation location = new StorageBRLocation().getCached();
        return location == null ? 0 : CityDataUtils.getCityCode(location.getCity());
    }

    /**
     * 设置用车时间
     *
     * @param serviceType 100：预约用车，200：现在用车
     * @param timestamp   秒级时间戳
     */
    public void setServiceTime(int serviceType, String timestamp) {
        orderInfo.setUsedServeType(serviceType);
        // detailType holds the same choice as text: "0" for now (200) and "1" for any other type.
        orderInfo.setDetailType(serviceType == 200 ? "0" : "1");
        orderInfo.setTransTime(timestamp);
    }

    /**
     * 回到前台时刷新：“现在用车”取当前时间，地址齐全时重新计算距离和运费。
     */
    public void refreshDisplay() {
        // A now order is re-stamped on every return so the time sent is current; a booked time is
        // kept as chosen.
        if (orderInfo.getUsedServeType() == 200) {
            setServiceTime(200, String.valueOf(System.currentTimeMillis() / 1000));
        }
        addressItems.requestDistance(false);
    }

    public void onDestroy() {
        // Cancels every pending request with this tab's tag, so no callback touches the views
        // after the fragment is gone.
        RequestController.getInstance().cancelAllRequests(tag);
        if (timeWheelDialog.isShowing()) {
            timeWheelDialog.dismiss();
        }
    }

    public void handleActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == FreightPriceDialogActivity.REQUEST_CODE) {
            // 取消时 data 为空，也要交给额外服务条目取消“需要搬运”
            remarkItemView.onActivityResultStatic(requestCode, resultCode, data);
            return;
        }
        // Every remaining case reads extras, so a screen that returns no data is ignored.
        if (data == null) {
            return;
        }
        // Matched on the result code alone; requestCode tells setAddressName which address row the
        // chosen point belongs to.
        if (resultCode == RESULT_POI) {
            BRPoi poi = data.getParcelableExtra("BRPoi");
            if (poi != null) {
                addressItems.setAddressName(requestCode, poi);
            }
        } else if (requestCode == FreightAddressInfoItemsView.ConnectPersonRequestCode && resultCode == Activity.RESULT_OK) {
            addressItems.setDialogPhone(readContactPhone(activity, data.getData()));
        } else if (requestCode == REQUEST_REMARK && resultCode == RemarkActivity.maxLength) {
            remarkView.setText(data.getStringExtra("RemarkInfo"));
            orderInfo.setRemark(remarkView.getText());
        } else if (requestCode == PredictCoastDetailActivity.REQUEST_CODE_PRICE_DETAIL && resultCode == Activity.RESULT_OK) {
            Discount discount = data.getParcelableExtra("disCount");
            // A null coupon means 不使用 and is sent as "-1". The price is then requested again with
            // the new couponsId.
            orderInfo.setCouponsId(discount == null ? "-1" : discount.getCouponsId());
            requestPrice();
        }
    }

    /** 通讯录选中联系人后，读出其第一个电话号码 */
    private String readContactPhone(Activity activity, Uri contact) {
        String phone = "";
        if (contact == null) {
            return phone;
        }
        // Looks up phone rows whose CONTACT_ID equals the last path segment of the picked contact
        // URI; e.g. a URI ending in /42 queries id "42".
        Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?",
                new String[]{contact.getLastPathSegment()}, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                // Only the first row is used, with spaces and dashes removed; e.g. "123 45-67"
                // becomes "1234567".
                phone = cursor.getString(0).replace(" ", "").replace("-", "");
            }
            cursor.close();
        }
        return phone;
    }

    @Override
    public void onRequestCalculateDistance(List<BRPoi> list, int startFloor, int endFloor, boolean isShowLoadingDialog) {
        // Floors are saved before the distance lookup, so a later requestPrice uses the same pair
        // even when something else triggers it.
        floors = new int[]{startFloor, endFloor};
        moneyView.updateDisplayText(null, MainPageMoneyView.isComputing, null, null, null, null, null);
        CalculatedistanceUtils.getInstance().calculateDistance(list, new CalculatedistanceUtils.CallBack() {
            @Override
            public void onResult(int result) {
                // A negative result is the utility's failure signal; the price bar shows the
                // failure and no price request is made.
                if (result < 0) {
                    moneyView.updateDisplayText(null, MainPageMoneyView.isComputeFail, null, null, null, null, null);
                } else {
                    // The distance is stored as text, e.g. 12 becomes "12", and is later sent as
                    // kilometer.
                    orderInfo.setKilometer(String.valueOf(result));
                    requestPrice();
                }
            }
        });
    }

    /**
     * 按车型、距离、用车时间、楼层向服务器计算运费；地址未选全时不计算。
     */
    private void requestPrice() {
        // Skips when the addresses are incomplete, no distance has been computed yet (kilometer is
        // empty), or no car type is chosen (0). The car and time callbacks call this freely and
        // rely on these checks.
        if (moneyView == null || !addressItems.checkNeedCalDistance() || orderInfo.getKilometer().isEmpty()
                || orderInfo.getCarType() == 0) {
            return;
        }
        moneyView.updateDisplayText(null, MainPageMoneyView.isComputing, null, null, null, null, null);
        orderInfo.setStart_stairs_num(floors[0]);
        orderInfo.setEnd_stairs_num(floors[1]);
        // The total floor count is the plain sum; e.g. start 3 and end 2 send a stairs_num of 5.
        orderInfo.setStairs_num(floors[0] + floors[1]);
        RequestParams params = new RequestParams();
        params.put("kilometer", orderInfo.getKilometer());
        params.putInt("carType", orderInfo.getCarType());
        params.put("orderTime", orderInfo.getTransTime());
        params.putInt("serverType", orderInfo.getUsedServeType());
        params.put("orderCity", CommonUtils.trimCitySuffix(orderInfo.getOrderCity()));
        params.put("appversion", "android_" + CommonUtils.getAppVersionName());
        params.put("couponsId", orderInfo.getCouponsId());
        params.putInt("orderType", orderInfo.getOrderType());
        params.putInt("stairs_num", orderInfo.getStairs_num());
        params.putInt("start_stairs_num", orderInfo.getStart_stairs_num());
        params.putInt("end_stairs_num", orderInfo.getEnd_stairs_num());
        // The channel follows the order type: 6 for freight (1) and 4 for anything else.
        params.putInt("channel", orderInfo.getOrderType() == 1 ? 6 : 4);
        RequestController.getInstance().requestCalculatePrice(fragment.getActivity(), new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                // A reply that does not parse into OrderPrice counts as a failed computation.
                OrderPrice price = new JsonHelp<OrderPrice>(OrderPrice.class).getItem(response);
                if (price == null) {
                    moneyView.updateDisplayText(null, MainPageMoneyView.isComputeFail, null, null, null, null, null);
                } else {
                    showPrice(price);
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMessage) {
                moneyView.updateDisplayText(null, MainPageMoneyView.isComputeFail, null, null, null, null, null);
            }
        }, params, tag);
    }

    private void showPrice(OrderPrice price) {
        orderPrice = price;
        // A coupon chosen by the server is adopted only when one is returned. An empty id keeps
        // the current couponsId, including "-1" for none.
        if (!TextUtils.isEmpty(price.getCouponsId())) {
            orderInfo.setCouponsId(price.getCouponsId());
        }
        orderInfo.setDiscountAmount(price.getCouponsDisplay());
        moneyView.updateDisplayText(price.getCouponsId(), MainPageMoneyView.isComputeSuccess, price.getNeedPay(),
                orderInfo.getKilometer() + "km", price.getCouponsDisplay(), price, null);
    }

    /**
     * 下一步：地址选全、已登录、运费已算出后，先预检再提交订单，成功后进入支付页。
     */
    @Override
    public void onNextStepClick() {
        final Activity activity = fragment.getActivity();
        List<BRPoi> pois = addressItems.getBRPoiList();
        // A latitude or longitude below 5 counts as an address never chosen. The toast names the
        // row by its index: with three points, index 0 is the sender, 1 is a stop and 2 is the
        // destination.
        for (int i = 0; i < pois.size(); i++) {
            if (pois.get(i).getDeliverLat() < 5 || pois.get(i).getDeliverLng() < 5) {
                CommonUtils.showToast((i == 0 ? "发货地信息" : i < pois.size() - 1 ? "途经地信息" : "目的地信息")
                        + "不能为空,请选择地址!");
                return;
            }
        }
        int[] floor = addressItems.getFloor();
        // A negative floor value means the elevator or floor choice is missing; the first row is
        // reported before the new home.
        if (floor[0] < 0 || floor[1] < 0) {
            CommonUtils.showToast(floor[0] < 0 ? "请选择电梯或楼层" : "请选择新家电梯或楼层");
            return;
        }
        if (!new StorageUserLoginInfo().ensureLoggedIn(activity)) {
            return;
        }
        // Without a successful price the order is not sent. The distance is requested again so
        // that a failed computation can recover.
        if (moneyView.getCompute() != MainPageMoneyView.isComputeSuccess) {
            CommonUtils.showToast("正在计算订单金额， 请等待!");
            addressItems.requestDistance(false);
            return;
        }
        // The carrying price and goods image come from the extra-service item only when it holds a
        // message.
        if (remarkItemView.message != null) {
            orderInfo.setCarringPrice(remarkItemView.message.price);
            orderInfo.setGoodsImgUrl(remarkItemView.message.imageUrl);
        }
        final RequestParams params = new RequestParams();
        params.put("OrderNum", "0");
        params.put("data", new JsonHelp<OrderInfoForRequest>(OrderInfoForRequest.class).item2Json(orderInfo));
        params.put("poiList", addressItems.createRequestParams());
        params.putInt("receiptType", remarkItemView.mOrderItemReceiptIndex);
        params.putInt("collectCharges", remarkItemView.getRemarkItems()[2].getSelect() ? 1 : 0);
        DialogUtils.showLoading(activity);
        RequestController.getInstance().requestPrescreen(activity, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                // The order is sent only after the prescreen succeeds. The loading dialog stays up
                // across both requests and is hidden in each final branch.
                RequestController.getInstance().requestUpdateOrder(activity, new RequestController.OnResponse() {
                    @Override
                    public void onSuccessRespose(String response) {
                        DialogUtils.hideLoading();
                        OrderInfoForResult result = new JsonHelp<OrderInfoForResult>(OrderInfoForResult.class).getItem(response);
                        if (result != null) {
                            PayOrderActivity.start(activity, tag, result);
                        }
                    }

                    @Override
                    public void onErrorResponse(int errorCode, String errorMessage) {
                        DialogUtils.hideLoading();
                        CommonUtils.showToast(errorMessage);
                    }
                }, params, tag);
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMessage) {
                DialogUtils.hideLoading();
                CommonUtils.showToast(errorMessage);
            }
        }, params, tag);
    }

    /** 运费明细与更换优惠券 */
    @Override
    public void onJumpToDiscountDetail() {
        if (orderPrice != null) {
            // Runs only after a successful price; carView's start price is passed as text.
            PredictCoastDetailActivity.start(fragment.getActivity(), orderPrice, String.valueOf(carView.getStartPrice()),
                    orderInfo, addressItems.getBRPoiList());
        }
    }

    @Override
    public void reComputePrice() {
        addressItems.requestDistance(true);
    }

    @Override
    public void gotoPriceDetail() {
        onJumpToDiscountDetail();
    }
}
