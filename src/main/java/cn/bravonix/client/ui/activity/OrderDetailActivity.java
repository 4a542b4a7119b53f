/*
 * Shows one order fetched from the server by its number and lets the user act on it: see its
 * status, call the driver, open fee, status, complaint and image screens, and favourite or
 * unfavourite the driver. start() opens the screen for a result with the order number. onCreate
 * finishes at once if the number is 0; otherwise it binds views and starts a refresh, and the
 * refresh head listener calls loadOrderDetail to fill every section from the parsed "order"
 * object. The parsed orderDetail is shared state read later by the click handlers and the
 * favourite requests. isRefreshed records whether any action here caused a reload, and
 * onBackPressed hands it back to the caller.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_image.imageutil.ImageLoad;
import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.OrderDetail;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.CommonAdapter;
import cn.bravonix.client.ui.adapter.CommonViewHolder;
import cn.bravonix.client.ui.adapter.OrdersListAdapter;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.ForScrollViewList;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import swipe.SubSwipeRefreshLayout;

import zrc.widget.BrListView;

public class OrderDetailActivity extends FastActivity {
    /**
     * Result extra key under which onBackPressed returns isRefreshed to the calling activity.
     */
    public static final String IS_REFRESHED_KEY = "isRefreshedTAG";
    /**
     * Used both as the intent extra key (start, onCreate, the status screen) and as the request
     * parameter name sent to the server.
     */
    private static final String ORDER_NUM_KEY = "orderNum";
    /**
     * Request code passed by start() to startActivityForResult, so the caller's onActivityResult
     * can recognise this screen's result.
     */
    public static final int REQUEST_CODE_ORDER_DETAIL = 3;
    /**
     * Serves as the log tag and also as the tag every request here is sent under, which
     * loadOrderDetail uses to cancel them.
     */
    private static final String TAG = OrderDetailActivity.class.getSimpleName();
    /**
     * Stays hidden until a loaded order has canComplaint == 1; tapping it opens the complaint
     * screen.
     */
    @BindView(R.id.common_right_button)
    Button mBtnRightTitle;

    @BindView(R.id.car_num)
    TextView mCarNum;
    @BindView(R.id.driver_phone)
    RelativeLayout mDriverPhoneLayout;
    @BindView(R.id.driver_phone_num)
    TextView mDriverPhoneNum;
    @BindView(R.id.fl_iv_receipt_content)
    FrameLayout mFlIvReceiptContent;
    @BindView(R.id.iv_move_content)
    ImageView mIvCarryContent;
    @BindView(R.id.iv_receipt_content)
    ImageView mIvReceiptContent;
    @BindView(R.id.ll_driver)
    RelativeLayout mLlDriver;
    @BindView(R.id.ll_move_house_poi)
    LinearLayout mLlMoveHousePois;
    @BindView(R.id.ll_need_carry)
    LinearLayout mLlNeedCarry;
    @BindView(R.id.ll_need_receipt)
    LinearLayout mLlNeedReceipt;
    @BindView(R.id.ll_order_money)
    LinearLayout mLlOrderMoney;
    @BindView(R.id.ll_receipt_money)
    LinearLayout mLlReceiptMoney;
    @BindView(R.id.lv_freight_poi)
    ForScrollViewList mLvFreightPois;
    @BindView(R.id.swipeLayout)
    SubSwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_driver_name)
    TextView mTvDriverName;

    @BindView(R.id.tv_order_move_house_address_phone)
    TextView mTvOrderAddressPhone;
    @BindView(R.id.tv_order_arrearage_money)
    TextView mTvOrderArrearageMoney;
    @BindView(R.id.tv_car_type)
    TextView mTvOrderCarType;
    @BindView(R.id.tv_move_content_info)
    TextView mTvOrderCarryContentInfo;
    @BindView(R.id.tv_order_move_house_from_address)
    TextView mTvOrderFromAddress;
    @BindView(R.id.tv_order_money)
    TextView mTvOrderMoney;
    @BindView(R.id.tv_order_number)
    TextView mTvOrderNumber;
    @BindView(R.id.tv_receipt_info)
    TextView mTvOrderReceiptInfo;
    @BindView(R.id.tv_receipt_money)
    TextView mTvOrderReceiptMoney;
    @BindView(R.id.tv_order_remark)
    TextView mTvOrderRemark;
    @BindView(R.id.tv_order_status)
    TextView mTvOrderStatus;
    @BindView(R.id.tv_order_status_time)
    TextView mTvOrderStatusTime;
    @BindView(R.id.tv_order_time)
    TextView mTvOrderTime;
    @BindView(R.id.tv_order_move_house_to_address)
    TextView mTvOrderToAddress;
    @BindView(R.id.common_title)
    TextView mTvTitle;
    /**
     * Read from the launching intent; 0 means no order number was given.
     */
    private int orderNum;
    /**
     * Null until the first successful parse and replaced on every reload; some click cases check
     * it for null before use.
     */
    private OrderDetail orderDetail;
    /**
     * Set to true whenever an action asks for a reload and never set back to false.
     */
    private boolean isRefreshed;
    @BindView(R.id.tv_fav_driver)
    TextView favDriverTextView;

    /**
     * Spins only while the latest status operation equals the driver-assignment text checked in
     * loadOrderDetail.
     */
    @BindView(R.id.image_rota)
    ImageView image_rota;

    /**
     * Opens the screen for a result, so the intent set in onBackPressed reaches the caller
     * together with request code 3.
     */
    public static void start(Activity activity,int orderNum){
        Intent intent = new Intent(activity,OrderDetailActivity.class);
        intent.putExtra(ORDER_NUM_KEY, orderNum);
        activity.startActivityForResult(intent, REQUEST_CODE_ORDER_DETAIL);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra yields the default 0, which is treated as no order.
        orderNum = getIntent().getIntExtra(ORDER_NUM_KEY,0);
        if (orderNum == 0){
            LogUtils.log(TAG, "订单号为空");
            // Finishing before setContentView means no views are bound and no request is ever
            // made.
            finish();
        } else {
            setContentView(R.layout.activity_order_detail);
            initViews();
            // The head listener that calls loadOrderDetail is installed by initViews, so initViews
            // has to run before this call.
            mSwipeRefreshLayout.startRefresh();
        }
    }

    /**
     * 初始化View
     */
    private void initViews(){
        mBtnRightTitle.setText("投诉");
        // The complaint button is only revealed once a loaded order allows complaints.
        mBtnRightTitle.setVisibility(View.GONE);
        mTvTitle.setText("订单详情");
        // Only pull-to-refresh is used; load-more is switched off.
        mSwipeRefreshLayout.setNeedLoadMore(false);
        // loadOrderDetail is reached only through this callback, so the refresh layout drives each
        // load of the order.
        mSwipeRefreshLayout.setRefreshHeadListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                loadOrderDetail(orderNum);
            }
        });
    }

    /**
     * 获取一个订单详情
     * @param orderNum 订单号
     */

    private void loadOrderDetail(int orderNum){
        // Drops any request still pending under TAG, so an older reply cannot land after this one;
        // an in-flight favourite or unfavourite request is dropped too, since those share the tag.
        RequestController.getInstance().cancelAllRequests(TAG);
        RequestParams params = new RequestParams();
        params.putInt(ORDER_NUM_KEY, orderNum);
        RequestController.getInstance().requestOrderDetail(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                // The indicator is stopped before parsing, so it stops even if the JSON below
                // throws.
                mSwipeRefreshLayout.stopRefresh();
                try {
                    JSONObject order = new JSONObject(response);
                    // A reply without an "order" object throws JSONException, which leaves every
                    // view as it was.
                    JSONObject orderJson = order.getJSONObject("order");
                    JsonHelp<OrderDetail> orderDetailJsonHelp = new JsonHelp<>(OrderDetail.class);
                    // A null result skips all view updates below; only the complaint button is
                    // hidden.
                    orderDetail = orderDetailJsonHelp.getItem(orderJson.toString());
                    // Any canComplaint value other than 1, or a null order, hides the complaint
                    // button.
                    if (orderDetail != null && orderDetail.canComplaint == 1){
                        mBtnRightTitle.setVisibility(View.VISIBLE);
                    } else {
                        mBtnRightTitle.setVisibility(View.GONE);
                    }
                    if (orderDetail != null){
                        // With no newProgress, the status text, time and spinner keep whatever
                        // state they had.
                        if (orderDetail.newProgress != null){
                            // An empty operation hides the status text and stops and hides the
                            // spinner.
                            if (TextUtils.isEmpty(orderDetail.newProgress.operation)){
                                mTvOrderStatus.setVisibility(View.GONE);
                                image_rota.clearAnimation();
                                image_rota.setVisibility(View.GONE);
                            } else {
                                mTvOrderStatus.setVisibility(View.VISIBLE);

                                if(orderDetail.newProgress!=null
                                        && "正在分配司机".equals(orderDetail.newProgress.operation)){
                                    // One full turn about the view's centre every 400 ms at
                                    // constant speed, repeating until clearAnimation; each reload
                                    // starts a fresh animation in place of the old one.
                                    RotateAnimation anim= new RotateAnimation(0.0f, 360f,
                                            Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF,
                                            0.5f);
                                    LinearInterpolator lin = new LinearInterpolator();
                                    anim.setInterpolator(lin);
                                    anim.setDuration(400);
                                    anim.setRepeatCount(Animation.INFINITE);
                                    image_rota.startAnimation(anim);
                                    image_rota.setVisibility(View.VISIBLE);
                                }else
                                {
                                    // Any other non-empty status stops and hides the spinner.
                                    image_rota.clearAnimation();
                                    image_rota.setVisibility(View.GONE);
                                }

                                mTvOrderStatus.setText(orderDetail.newProgress.operation);
                            }
                            // The status time is shown or hidden on its own, whatever the
                            // operation was.
                            if (TextUtils.isEmpty(orderDetail.newProgress.time)){
                                mTvOrderStatusTime.setVisibility(View.GONE);
                            } else {
                                mTvOrderStatusTime.setVisibility(View.VISIBLE);
                                mTvOrderStatusTime.setText(orderDetail.newProgress.time);
                            }
                        }
                        // Appending an empty string turns the value into text, so setText does not
                        // take it as a resource id.
                        mTvOrderNumber.setText(orderDetail.OrderNum + "");
                        mTvOrderTime.setText(CommonUtils.formatTime((long) orderDetail.movehouseTime));
                        mTvOrderCarType.setText(orderDetail.CarName);
                        // Overwrites the text set just above, so the row reads like
                        // "CarName(KilometerDesc)", e.g. "Van(12km)".
                        mTvOrderCarType.setText(orderDetail.CarName + "(" + orderDetail.KilometerDesc + ")");
                        // The driver block is shown only when driverDesc is non-blank after
                        // trimming; the name and plate come from driverInfo.
                        if (orderDetail.driverDesc != null && !TextUtils.isEmpty(orderDetail.driverDesc.trim())){
                            mLlDriver.setVisibility(View.VISIBLE);
                            mTvDriverName.setText(orderDetail.driverInfo.name);
                            mCarNum.setText(orderDetail.driverInfo.carNum);
                        } else {
                            mLlDriver.setVisibility(View.GONE);
                        }
                        // The phone row is decided separately and needs driverInfo and a phone
                        // that is non-blank after trimming.
                        if (orderDetail.driverInfo != null && orderDetail.driverInfo.phone != null && !TextUtils.isEmpty(orderDetail.driverInfo.phone.trim())){
                            mDriverPhoneLayout.setVisibility(View.VISIBLE);
                            mDriverPhoneNum.setText(orderDetail.driverInfo.phone);
                        } else {
                            mDriverPhoneLayout.setVisibility(View.GONE);
                        }
                        if (TextUtils.isEmpty(orderDetail.Remark)){
                            // The placeholder is written into the model itself, so
                            // orderDetail.Remark keeps it after this point.
                            orderDetail.Remark = "无";
                        }
                        mTvOrderRemark.setText(orderDetail.Remark);
                        // Amount precedence: needPay by default, then cancelMoney for order type
                        // "5" with status flag 5, then any nonzero noPay, which also shows the
                        // "still to pay" label; e.g. needPay 120 with noPay 30 shows "30元".
                        mTvOrderMoney.setText(orderDetail.needPay + "元");
                        if ("5".equals(orderDetail.orderType) && orderDetail.OrderStatus.Flag == 5) {
                            mTvOrderMoney.setText(orderDetail.cancelMoney + "元");
                        }
                        // The fee row, which opens the cost detail screen, appears only when
                        // isNeedBillInfo is "1".
                        if ("1".equals(orderDetail.isNeedBillInfo)) {
                            mLlOrderMoney.setVisibility(View.VISIBLE);
                        } else {
                            mLlOrderMoney.setVisibility(View.GONE);
                        }
                        //欠款
                        if (orderDetail.noPay == 0){
                            mTvOrderArrearageMoney.setVisibility(View.GONE);
                        } else {
                            mTvOrderArrearageMoney.setVisibility(View.VISIBLE);
                            mTvOrderArrearageMoney.setText("还需支付");
                            mTvOrderMoney.setText(orderDetail.noPay + "元");
                        }
                        // A null poiList leaves both address sections untouched.
                        List<BRPoi> poiList = orderDetail.poiList;
                        if (poiList != null){
                            showPois(orderDetail, poiList);
                        }
                        //搬运工
                        if (1 == orderDetail.carringType){
                            // The carry section is touched only for carringType 1; for other
                            // values it keeps its current visibility.
                            mLlNeedCarry.setVisibility(View.VISIBLE);
                            mTvOrderCarryContentInfo.setText("是");
                            //搬运工图片
                            if (!TextUtils.isEmpty(orderDetail.carringImg)){
                                mIvCarryContent.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams lp = mIvCarryContent.getLayoutParams();
                                // Image size is the first value from getScreenSize minus 192, with
                                // height at 70% of that, truncated; e.g. 1080 gives 888 by 621
                                // (888 × 0.7 = 621.6).
                                int width = CommonUtils.getScreenSize(OrderDetailActivity.this)[0] - 192;
                                lp.width = width;
                                lp.height = (int) (width * 0.7);
                                ImageLoad.load(OrderDetailActivity.this, mIvCarryContent, orderDetail.carringImg);
                            }
                        }
                        //需要回单
                        if (!TextUtils.isEmpty(orderDetail.receiptType) && !"0".equals(orderDetail.receiptType)){
                            mLlNeedReceipt.setVisibility(View.VISIBLE);
                            if ("1".equals(orderDetail.receiptType)){
                                mTvOrderReceiptInfo.setText("纸质回单");
                            } else if ("2".equals(orderDetail.receiptType)){
                                mTvOrderReceiptInfo.setText("电子回单");
                            }
                            //回单图片
                            if (!TextUtils.isEmpty(orderDetail.receiptImg)){
                                // The receipt image also reveals its frame and is sized the same
                                // way as the carry image.
                                mIvReceiptContent.setVisibility(View.VISIBLE);
                                mFlIvReceiptContent.setVisibility(View.VISIBLE);
                                ViewGroup.LayoutParams lp = mIvReceiptContent.getLayoutParams();
                                int width = CommonUtils.getScreenSize(OrderDetailActivity.this)[0] - 192;
                                lp.width = width;
                                lp.height = (int) (width * 0.7);
                                ImageLoad.load(OrderDetailActivity.this, mIvReceiptContent, orderDetail.receiptImg);
                            }
                        }
                        //收费
                        if (!TextUtils.isEmpty(orderDetail.collectCharges) && !"0".equals(orderDetail.collectCharges)){
                            // Shown only when collectCharges is non-empty and not "0".
                            mLlReceiptMoney.setVisibility(View.VISIBLE);
                            mTvOrderReceiptMoney.setText("是");
                        }

                        if(orderJson.has("OrderStatus")) {
                            // parseOrderStatus reads OrderStatus from the raw JSON into
                            // orderDetail before bindButtons uses it, so the order of these two
                            // calls matters; the decor view is passed so the buttons can be found
                            // anywhere in the window.
                            OrdersListAdapter.OrderDetailClickHelp.parseOrderStatus(orderDetail,orderJson);
                            OrdersListAdapter.OrderDetailClickHelp.bindButtons(0, getWindow().getDecorView(),
                                    orderDetail, OrderDetailActivity.this, new OrdersListAdapter.OrderDetailClickHelp.OnFinishNeedToRefreshListener() {
                                        @Override
                                        public void onNeedRefresh() {
                                            // An action finished through these buttons reloads the
                                            // order and marks the result as refreshed.
                                            mSwipeRefreshLayout.startRefresh();
                                            isRefreshed = true;
                                        }
                                    });
                        }

                        // The label follows the favourite flag of the order just loaded.
                        if(orderDetail.favourite == 0){
                            favDriverTextView.setText("收藏司机");
                        } else {
                            favDriverTextView.setText("已收藏");
                        }
                        // The flag is read at click time from orderDetail; after a successful
                        // toggle, the request methods replace this listener with one that always
                        // calls the opposite request, until a reload installs this one again.
                        favDriverTextView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                if(orderDetail.favourite == 0){
                                    favouriteDriver();
                                } else {
                                    cancelFavouriteDriver();
                                }
                            }
                        });
                    }
                } catch (JSONException e) {
                    // The error is only printed; views already updated before the throw keep their
                    // new values.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int code, String message) {
                // On failure the indicator stops, the server message is toasted, and orderDetail
                // keeps its previous value.
                mSwipeRefreshLayout.stopRefresh();
                CommonUtils.showToast(message);
            }
        }, params, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode,int resultCode,Intent data){
        // All result handling goes to the shared helper; its callback reloads the order and marks
        // the result as refreshed.
        OrdersListAdapter.OrderDetailClickHelp.handleActivityResult(this,
                requestCode, resultCode, data, new OrdersListAdapter.OrderDetailClickHelp.OnFinishNeedToRefreshListener() {
                    @Override
                    public void onNeedRefresh() {
                        mSwipeRefreshLayout.startRefresh();
                        isRefreshed = true;
                    }
                });
    }

    /**
     * Order type "1" lists every point in the freight list; type "5" fills the fixed from/to
     * fields; any other type leaves both sections as they are.
     */
    private void showPois(OrderDetail orderDetail,List<BRPoi> poiList){
        if ("1".equals(orderDetail.orderType)){//货运需要显示所有地址
            mLlMoveHousePois.setVisibility(View.GONE);
            mLvFreightPois.setVisibility(View.VISIBLE);
            // Each row labels the point by deliverType (1 sender, 2 receiver) and joins address,
            // remark and stairs description with spaces.
            mLvFreightPois.setAdapter(new CommonAdapter<BRPoi>(this, poiList) {
                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    CommonViewHolder viewHolder = CommonViewHolder.get(context, convertView, parent,
                            R.layout.item_order_detail_freight_poi, position);
                    BRPoi poi = dataList.get(position);
                    if (poi.getDeliverType() == 1) {
                        viewHolder.setText(R.id.tv_from_or_to_address, "发货地址");
                    } else if (poi.getDeliverType() == 2) {

                        viewHolder.setText(R.id.tv_from_or_to_address, "收货地址");
                    }
                    viewHolder.setText(R.id.tv_address,
                            poi.getDeliverAddress() + " " +
                                    poi.getDeliverRemark() + " " +
                                    poi.getStairs_num_desc());
                    viewHolder.setText(R.id.tv_phone, poi.getDeliverPhone());
                    return viewHolder.getItemView();
                }
            });
        } else if ("5".equals(orderDetail.orderType)){ //搬家只需要显示地址
            mLvFreightPois.setVisibility(View.GONE);
            mLlMoveHousePois.setVisibility(View.VISIBLE);
            // If several points share a type, the last one in the list wins; the move-house text
            // joins address and remark with no space between them.
            for (BRPoi poi : poiList) {
                if (poi.getDeliverType() == 1) {//from
                    mTvOrderFromAddress.setText(poi.getDeliverAddress() + poi.getDeliverRemark() + " " +
                            poi.getStairs_num_desc());
                    mTvOrderAddressPhone.setText(poi.getDeliverPhone());
                } else if (poi.getDeliverType() == 2) {//to
                    mTvOrderToAddress.setText(poi.getDeliverAddress() + poi.getDeliverRemark() + " " +
                            poi.getStairs_num_desc());
                }
            }
        }
    }

    /**
     * ButterKnife routes clicks on every listed id to this method.
     */
    @OnClick({
            R.id.cost_detail, R.id.iv_move_content,
            R.id.iv_receipt_content, R.id.back_barbutton,
            R.id.common_right_button,R.id.tv_call,
            R.id.ll_order_money,R.id.ll_order_current_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_order_current_status://当前订单状态
                // Opens the status screen with the order number; no result is expected from it.
                Intent i = new Intent(this,OrderStatusActivity.class);
                i.putExtra(ORDER_NUM_KEY,orderNum);
                startActivity(i);
                break;
            case R.id.ll_order_money://订单费用
                // The fee row and the cost detail entry open the same screen, and only once an
                // order has loaded.
                if(orderDetail!=null)
                    OrderCoastDetailActivity.start(this, orderNum);
                break;

            case R.id.cost_detail://费用明细
                if(orderDetail!=null)
                    OrderCoastDetailActivity.start(this, orderNum);
                break;
            case R.id.tv_call:
                // Dials only when the driver's phone is known; otherwise a toast says the driver's
                // details are still being read.
                if(orderDetail!=null && orderDetail.driverInfo!=null && orderDetail.driverInfo.phone!=null)
                    dialPhone(orderDetail.driverInfo.phone);
                else
                    CommonUtils.showToast("正在读取司机师傅信息");
                break;
            case R.id.iv_move_content://搬运工内容
                // The single image URL is wrapped in a list under "picturePaths" for the image
                // viewer; these images only become visible once a URL has been loaded into them.
                ArrayList<String> urlList = new ArrayList<>();
                Intent carringImageIntent = new Intent(this, ScannerImageActivity.class);
                urlList.add(orderDetail.carringImg);
                carringImageIntent.putStringArrayListExtra("picturePaths", urlList);
                startActivity(carringImageIntent);
                break;
            case R.id.iv_receipt_content://回单内容
                ArrayList<String> receiptUrlList = new ArrayList<>();
                Intent receiptImageIntent = new Intent(this, ScannerImageActivity.class);
                receiptUrlList.add(orderDetail.receiptImg);
                receiptImageIntent.putStringArrayListExtra("picturePaths", receiptUrlList);
                startActivity(receiptImageIntent);
                break;
            case R.id.back_barbutton :
                // The back button goes through onBackPressed so the result is set before
                // finishing.
                onBackPressed();
                break;
            case R.id.common_right_button:
                ComplaintActivity.start(this, orderNum);
                break;
            default:
                break;
        }
    }

    /**
     * 打开拨号界面，失败时复制号码到剪贴板
     *
     * @param phoneNumber 电话号码
     */
    private void dialPhone(String phoneNumber) {
        try {
            // ACTION_DIAL only opens the dialer with the number filled in, without placing a call;
            // if starting it throws, the trimmed number is copied to the clipboard and the user is
            // told to paste it.
            Intent intent = new Intent(Intent.ACTION_DIAL);
            intent.setData(Uri.parse("tel:" + phoneNumber));
            startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            ClipboardManager cmb = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
            cmb.setText(phoneNumber.trim());
            CommonUtils.showToast("电话号码已经复制,请在拨号界面粘贴");
        }
    }

    @Override
    public void onBackPressed() {
        // Always returns RESULT_OK with isRefreshed, so the caller can tell whether the order was
        // reloaded here; super is not called, and finish ends the screen.
        Intent intent_data = new Intent();
        intent_data.putExtra(IS_REFRESHED_KEY, isRefreshed);
        setResult(RESULT_OK, intent_data);
        finish();
    }

    /**
     * 收藏司机
     */

    private void favouriteDriver(){
        RequestParams params = new RequestParams();
        params.put("did", orderDetail.driverInfo.id);
        RequestController.getInstance().requestFavouriteDriver(this,new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int code, String message) {
                CommonUtils.showToast(message);
            }

            @Override
            public void onSuccessRespose(String response) {
                favDriverTextView.setText("已收藏");
                favDriverTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        cancelFavouriteDriver();
                    }
                });
            }
        },params,TAG);
    }

    /**
     * Mirror of favouriteDriver: it removes the driver from favourites and on success rebinds the
     * click to favouriting; it is also sent under TAG, so a reload cancels it if it is still
     * pending.
     */
    private void cancelFavouriteDriver(){
        RequestParams params = new RequestParams();
        params.put("did",orderDetail.driverInfo.id);
        RequestController.getInstance().requestCancelFavouriteDriver(this,new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int code, String message) {
                CommonUtils.showToast(message);
            }

            @Override
            public void onSuccessRespose(String response) {
                favDriverTextView.setText("收藏司机");
                favDriverTextView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        favouriteDriver();
                    }
                });
            }
        },params,TAG);
    }
}
