/*
 * Shows the drivers offered for one order, lets the user pick one or cancel the order, and gives
 * up after a per-city wait time. onCreate checks the order passed in the intent, starts the first
 * driver request and a one-second countdown. Each driver response, success or error, posts a
 * delayed message whose handler calls requestDriverList again while isPolling is true, so there is
 * a single repeating poll chain. Push events for the same order pause that chain, merge in the
 * assigned driver and then resume it. Choosing a driver, cancelling, and the countdown ending each
 * call stopPolling and leave for another screen.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.InRealTimeFollowActivity;
import cn.bravonix.client.eventbusmode.ClearOrderInfo;
import cn.bravonix.client.mode.DispatchDriverMode;
import cn.bravonix.client.mode.OrderInfoForResult;
import cn.bravonix.client.mode.PushGetAssignedDriver;
import cn.bravonix.client.mode.WaitServiceDriverInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.CommonViewHolder;
import cn.bravonix.client.ui.base.FastNormalActivity;
import cn.bravonix.client.dialog.DialogCancelOrder;
import cn.bravonix.client.ui.view.MutipleLabelLayout;
import cn.bravonix.client.ui.view.RoundProgressBar;
import cn.bravonix.client.ui.view.RoundedImageView;
import cn.bravonix.client.utils.CityDataUtils;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.utils.MTextUtils;

import de.greenrobot.event.EventBus;

import java.util.Collections;
import java.util.List;
import java.util.Vector;

public class SelectDriverActivity extends FastNormalActivity {

    private static final String TAG = SelectDriverActivity.class.getSimpleName();

    /**
     * Finishes the calling activity, so this screen replaces it on the back stack; the extra key
     * must match the one read in onCreate.
     */
    public static void start(Activity activity, OrderInfoForResult orderInfo) {
        Intent intent = new Intent(activity, SelectDriverActivity.class);
        intent.putExtra("OrderInfo", orderInfo);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * A constant initialised final field, so it can serve as the case label in handleMessage.
     */
    private final int refreshMessageWhat = 1;
    /**
     * The delay runs from the end of each response, not at a fixed rate, so slow responses stretch
     * the gap between requests.
     */
    private final long refreshIntervalMs = 5 * 1000;//刷新时间间隔
    private DriverListAdapter adapter;
    /**
     * Collects every driver seen across polls and pushes; entries are only added, never removed,
     * and duplicates are detected with AccountDriver.equals through contains.
     */
    private Vector<DispatchDriverMode.AccountDriver> drivers = new Vector<>();
    private OrderInfoForResult orderInfo;
    @BindView(R.id.tv_driver_count)
    TextView mTvDriverCount;
    @BindView(R.id.lv_drivers)
    ListView mLvDrivers;
    @BindView(R.id.progress_time)
    RoundProgressBar mRoundProgressBar;
    @BindView(R.id.tv_count_down)
    TextView mTvCountDown;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.back_barbutton)
    ImageView mIvBack;
    @BindView(R.id.common_right_button)
    Button mBtnCancelOrder;

    /**
     * The 120 default is replaced in onCreate by the city setting and also becomes the progress
     * bar maximum.
     */
    private int totalWaitSeconds = 120;
    /**
     * Counted up by timer ticks rather than read from a clock.
     */
    private int elapsedSeconds;
    /**
     * Nothing sets this back to true, so once stopPolling runs, queued or late messages no longer
     * start requests.
     */
    private boolean isPolling = true;
    /**
     * Created without a Looper on the thread that builds the activity, so refresh messages are
     * handled on the main thread.
     */
    private Handler refreshHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case refreshMessageWhat:
                    if(isPolling) {
                        requestDriverList();
                    }
                    break;
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_driver);
        EventBus.getDefault().register(this);
        orderInfo = getIntent().getParcelableExtra("OrderInfo");
        // An order without a number or city, with paymentMode -1, or with a negative needPay
        // closes the screen before the views, requests or timer exist; EventBus was already
        // registered, and onDestroy still unregisters it and null-checks the timer.
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.OrderNum) || TextUtils.isEmpty(orderInfo.orderCity)
                || orderInfo.paymentMode == -1 || orderInfo.needPay < 0) {
            finish();
            return;
        }
        // Must run before setupViews, which uses totalWaitSeconds as the progress bar maximum.
        totalWaitSeconds = CityDataUtils.getConfirmWaitTime(orderInfo.orderCity);
        setupViews();
        requestDriverList();
        // Ticks once a second for totalWaitSeconds seconds, so elapsedSeconds climbs towards the
        // same maximum as the progress bar.
        countDownTimer = new CountDownTimer(totalWaitSeconds * 1000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                elapsedSeconds++;
                mRoundProgressBar.setProgress(elapsedSeconds);
                // The remaining seconds are counted from totalWaitSeconds; with 120 of them and 25
                // elapsed the text shows 95 and the first 2 characters are coloured.
                String time = totalWaitSeconds - elapsedSeconds + "";
                String msg = String.format(getResources().getString(R.string.wait_service_driver_time), time);
                mTvCountDown.setText(MTextUtils.applySpans(msg, Color.parseColor("#f27a2a"), 0, time.length()));
            }

            @Override
            public void onFinish() {
                // On timeout, opens the orders list with the WaitServiceTimeOver extra and stops
                // polling before closing this screen.
                elapsedSeconds = 0;
                Intent intent = new Intent(SelectDriverActivity.this, OrdersActivity.class);
                intent.putExtra("WaitServiceTimeOver", 0);
                startActivity(intent);
                stopPolling();
                finish();
            }
        };
        countDownTimer.start();
    }

    /**
     * EventBus calls this on the main thread. Pushes for any other order number are ignored.
     * Pending refreshes are removed so a poll does not run alongside the assigned-driver request;
     * both callbacks post the next refresh, so polling resumes either way, and after stopPolling
     * the handler drops that message.
     */
    public void onEventMainThread(PushGetAssignedDriver event) {
        LogUtils.log("xxx", "SelectDriverActivity PushGetAssignedDriver");
        if (orderInfo == null
                || TextUtils.isEmpty(orderInfo.OrderNum)
                || !orderInfo.OrderNum.equals(event.orderNum)) {
            return;
        }
        if (refreshHandler != null) {
            refreshHandler.removeMessages(refreshMessageWhat);
        }
        RequestParams params = new RequestParams();
        params.put("did", event.did);
        params.put("orderNum", event.orderNum);
        RequestController.getInstance().requestAssignedDriver(this, new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int code, String msg) {
                if (refreshHandler != null) {
                    refreshHandler.sendEmptyMessageDelayed(refreshMessageWhat, refreshIntervalMs);
                }
            }

            @Override
            public void onSuccessRespose(String json) {
                DispatchDriverMode driversMode = new JsonHelp<>(DispatchDriverMode.class).getItem(json);
                if (driversMode != null && driversMode.getAccountDriverList() != null) {
                    updateDriverList(driversMode.getAccountDriverList());
                }
                if (refreshHandler != null) {
                    refreshHandler.sendEmptyMessageDelayed(refreshMessageWhat, refreshIntervalMs);
                }
            }
        }, params, TAG);
    }

    /**
     * Cancelling requests tagged TAG keeps callbacks from touching a destroyed screen; cancelling
     * the timer keeps onFinish from opening the orders list after this screen has closed.
     */
    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        RequestController.getInstance().cancelAllRequests(TAG);
        stopPolling();
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    private void setupViews() {
        mCommonTitle.setText("司机选择");
        mBtnCancelOrder.setText("取消用车");
        mBtnCancelOrder.setVisibility(View.VISIBLE);
        // The back button is hidden and onBackPressed does nothing, so the screen is left only by
        // choosing, cancelling or timing out.
        mIvBack.setVisibility(View.INVISIBLE);

        mRoundProgressBar.setMax(totalWaitSeconds);
        adapter = new DriverListAdapter();
        mLvDrivers.setAdapter(adapter);
    }


    @OnClick({R.id.common_right_button, R.id.ll_order_detail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.common_right_button:
                // Confirming in the dialog runs cancelOrder; its onCancel re-enables the cancel
                // button.
                DialogCancelOrder dialog = new DialogCancelOrder(this);
                dialog.setCancelOrderListener(new DialogCancelOrder.CancelOrder() {
                    @Override
                    public void onConfirm() {
                        cancelOrder();
                    }

                    @Override
                    public void onCancel() {
                        mBtnCancelOrder.setEnabled(true);
                    }
                });
                dialog.show();
                break;
        }
    }

    CountDownTimer countDownTimer;

    /**
     * Sends the order number and the driver's did as "id". On success polling stops for good. A
     * result with getUsedServeType 200 opens live following with the order number parsed to an
     * int; if parsing throws, the trace is printed and the screen still closes. Any other type
     * opens the orders list. A null result leaves this screen open with polling stopped. An error
     * only shows a toast, and polling goes on.
     */
    private void chooseDriver(final String orderNum, final String did, final String city) {
        DialogUtils.showLoading(this);
        RequestParams params = new RequestParams();
        params.put("orderNum", orderNum);
        params.put("id", did);
        RequestController.getInstance().requestChooseDriver(this, new RequestController.OnResponse() {

            @Override
            public void onSuccessRespose(String jsonString) {
                DialogUtils.hideLoading(SelectDriverActivity.this,TAG);
                stopPolling();
                WaitServiceDriverInfo mode = new JsonHelp<>(WaitServiceDriverInfo.class).getItem(jsonString);
                if (mode != null) {
                    if (mode.getUsedServeType() == 200) {
                        try {
                            int order_num = Integer.parseInt(orderNum);
                            InRealTimeFollowActivity.start(SelectDriverActivity.this, order_num, city);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        finish();
                    } else {
                        Intent intent = new Intent(SelectDriverActivity.this, OrdersActivity.class);
                        startActivity(intent);
                        finish();
                    }
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorDescription) {
                DialogUtils.hideLoading(SelectDriverActivity.this, TAG);
                CommonUtils.showToast(errorDescription);
            }
        },params, TAG);
    }

    /**
     * A null order sends an empty number. Both callbacks schedule the next refresh, so each
     * response starts exactly one follow-up request.
     */
    private void requestDriverList() {
        RequestParams params = new RequestParams();
        params.put("orderNum", orderInfo == null ? "" : orderInfo.OrderNum);
        RequestController.getInstance().requestDispatchDrivers(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String json) {
                DispatchDriverMode driversMode = new JsonHelp<>(DispatchDriverMode.class).getItem(json);
                if (driversMode != null && driversMode.getAccountDriverList() != null) {
                    updateDriverList(driversMode.getAccountDriverList());
                }
                if (refreshHandler != null) {
                    refreshHandler.sendEmptyMessageDelayed(refreshMessageWhat, refreshIntervalMs);
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorDescription) {
                if (refreshHandler != null) {
                    refreshHandler.sendEmptyMessageDelayed(refreshMessageWhat, refreshIntervalMs);
                }
            }
        }, params, TAG);
    }

    /**
     * Empty on purpose: ignoring back keeps the user on this screen until a choice, a cancel or
     * the timeout.
     */
    @Override
    public void onBackPressed() {
    }

    /**
     * Reads the shared drivers vector directly, so every change to it needs notifyDataSetChanged
     * to show.
     */
    class DriverListAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return drivers.size();
        }

        @Override
        public Object getItem(int position) {
            return getDriver(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        public DispatchDriverMode.AccountDriver getDriver(int position) {
            return drivers.get(position);
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            CommonViewHolder viewHolder = CommonViewHolder.get(SelectDriverActivity.this, convertView, parent, R.layout.item_select_driver, position);
            DispatchDriverMode.AccountDriver driverMode = getDriver(position);
            viewHolder.setText(R.id.tv_driver_name, driverMode.getName());
            viewHolder.setText(R.id.tv_order_count_of_month, "月服务:" + driverMode.getOrder_count() + "单");
            // Level "15" shows the level badge; every other level hides it.
            if ("15".equals(driverMode.getDriverLevel())) {
                viewHolder.findView(R.id.tv_driver_level).setVisibility(View.VISIBLE);
            } else {
                viewHolder.findView(R.id.tv_driver_level).setVisibility(View.GONE);
                if ("10".equals(driverMode.getDriverLevel())) {
                } else if ("5".equals(driverMode.getDriverLevel())) {

                }
            }
            MutipleLabelLayout labelLayout = (MutipleLabelLayout) viewHolder.findView(R.id.labelview);
            labelLayout.setList(driverMode.getTags(), "#ff999999", 2);
            if (TextUtils.isEmpty(driverMode.getDistance())) {
                viewHolder.setText(R.id.tv_distance, "");
            } else {
                viewHolder.setText(R.id.tv_distance, driverMode.getDistance() + "km");
            }

            if (TextUtils.isEmpty(driverMode.getArrive_time())) {
                viewHolder.setText(R.id.tv_time, "");
            } else {
                viewHolder.setText(R.id.tv_time, "约" + driverMode.getArrive_time() + "分钟");
            }

            // The row is hidden only when both values are empty; with distance "3.2" and no time
            // it shows "3.2km" and an empty time.
            if (TextUtils.isEmpty(driverMode.getDistance()) && TextUtils.isEmpty(driverMode.getArrive_time())) {
                viewHolder.findView(R.id.ll_time_and_dis).setVisibility(View.GONE);
            } else {
                viewHolder.findView(R.id.ll_time_and_dis).setVisibility(View.VISIBLE);
            }

            viewHolder.setText(R.id.tv_car_type, driverMode.getCarType() + " " + driverMode.getCarDetail());
            TextView tv_is_collected = (TextView) viewHolder.findView(R.id.tv_is_collected);
            // A value of "1" shows the collected marker; any other value, null included, hides it.
            if ("1".equals(driverMode.getFarovite())) {
                tv_is_collected.setVisibility(View.VISIBLE);
            } else {
                tv_is_collected.setVisibility(View.GONE);
            }

            // An empty comment rates 0; any other value that is not a number makes parseFloat throw
            // while the row is bound. Adding 0.5 before truncating rounds half up: 4.5 becomes 5 and
            // 4.4 becomes 4.
            float rating = TextUtils.isEmpty(driverMode.getComment()) ? 0 : Float.parseFloat(driverMode.getComment());
            int score = (int) (rating + 0.5f);
            TextView ratingBar = (TextView) viewHolder.findView(R.id.tv_rating_bar);
            ratingBar.setText("评分:" + score + ".0");

            RoundedImageView imageView = (RoundedImageView) viewHolder.findView(R.id.iv_driver_image);
            ImageLoad.loadCircle(SelectDriverActivity.this, imageView, driverMode.getImage());

            // The click looks up drivers by position when tapped, then sends the order number and
            // city with that driver's did.
            viewHolder.findView(R.id.btn_choose_driver).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    DispatchDriverMode.AccountDriver mode = drivers.get(position);
                    if (mode != null) {
                        chooseDriver(orderInfo.OrderNum, mode.getDid(), orderInfo.orderCity);
                    }
                }
            });
            return viewHolder.getItemView();
        }
    }

    /**
     * 更新司机列表
     *
     * @param list
     */
    private void updateDriverList(final List<DispatchDriverMode.AccountDriver> list) {
        if (list != null) {
            for (DispatchDriverMode.AccountDriver driver : list) {
                if (!drivers.contains(driver)) {
                    drivers.add(driver);
                }
            }
        }
        Collections.sort(drivers, new DispatchDriverMode.AccountDriver.AccountDriverComparator());
        adapter.notifyDataSetChanged();
        int count = drivers.size();
        String dum = String.format(getResources().getString(R.string.wait_service_driver_num), count + "");
        mTvDriverCount.setText(MTextUtils.applySpans(dum, Color.parseColor("#f27a2a"), 2, (String.valueOf(count)).toCharArray().length + 2));
    }

    /**
     * Cancels every in-flight request tagged TAG, not only polls, then blocks and clears further
     * refreshes.
     */
    private void stopPolling() {
        RequestController.getInstance().cancelAllRequests(TAG);
        isPolling = false;
        if (refreshHandler != null) {
            refreshHandler.removeMessages(refreshMessageWhat);
        }
    }

    /**
     * 取消订单
     */
    private void cancelOrder() {
        DialogUtils.showLoading(this);
        RequestParams params = new RequestParams();
        params.put("orderNum", orderInfo.OrderNum);
        RequestController.getInstance().requestCancelOrder(this, new RequestController.OnResponse() {

            @Override
            public void onSuccessRespose(String jsonString) {
                DialogUtils.hideLoading(SelectDriverActivity.this,TAG);
                stopPolling();
                mBtnCancelOrder.setEnabled(true);
                EventBus.getDefault().post(new ClearOrderInfo());
                showCancelToast();
                Intent intent = new Intent(SelectDriverActivity.this, HomeActivity.class);
                startActivity(intent);
                finish();
            }

            @Override
            public void onErrorResponse(int errorCode, String errorDescription) {
                DialogUtils.hideLoading(SelectDriverActivity.this, TAG);
                CommonUtils.showToast(errorDescription);
                mBtnCancelOrder.setEnabled(true);
            }
        }, params, TAG);
    }

    /**
     * paymentMode 5 shows the refund message filled with needPay; every other mode shows the plain
     * cancel message.
     */
    private void showCancelToast() {
        if (orderInfo.paymentMode == 5) {
            Toast.makeText(this, String.format(getResources().getString(R.string.wait_service_refund_money), "" + orderInfo.needPay), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, "订单已成功取消!", Toast.LENGTH_SHORT).show();
        }
    }
}
