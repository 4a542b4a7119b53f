/*
 * Binds order rows for a list widget from one of two sources: Order objects given to the first
 * constructor, or OrderInfo records given to the second. Whenever orderInfos is non-null, the
 * count, item and view overrides take the OrderInfo path. Each row shows the order number, amount,
 * arrears, time, a stop list built by addPoiViews and up to four action buttons.
 * OrderDetailClickHelp turns the flag keys collected by parseOrderStatus into button labels and
 * tags. It also sends clicks on Order rows to the payment, cancel, reorder, call, tracking,
 * receipt or review flows. Finally it handles the activity results those flows return, including a
 * two-step share popup whose content window is kept in a static field.
 */
package cn.bravonix.client.ui.adapter;

import android.app.Activity;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.BRPoi;
import cn.bravonix.client.mode.Order;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.activity.CancelOrderActivity;
import cn.bravonix.client.ui.activity.EvaluateOrderActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.controller.activity.InRealTimeFollowActivity;
import cn.bravonix.client.ui.activity.OrderCoastDetailActivity;
import cn.bravonix.client.ui.dialog.DialogReOrder;
import cn.bravonix.client.ui.dialog.SelectPayWayPayDialog;
import cn.bravonix.client.ui.view.ShareForDiacountContentPopwindow;
import cn.bravonix.client.ui.view.ShareForDiacountPopwindow;
import cn.bravonix.client.ui.view.itemview.AffirmOrderPoiItem;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.ContactUtils;
import cn.bravonix.client.utils.DialogUtils;

import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.BrListViewAdapter;

/**
 * Both constructors pass R.layout.adapter_orders to super, so both modes draw into the same row
 * layout and the same button ids.
 */
public class OrdersListAdapter extends BrListViewAdapter {
    /**
     * Rows for the Order mode; the first constructor replaces this list with the caller's
     * reference, and it is read only while orderInfos is null.
     */
    private List<Order> orders = new ArrayList<>();
    private Activity activity;
    /**
     * Handed to bindButtons on every Order row; its onNeedRefresh runs after a successful payment
     * or receipt confirmation.
     */
    private OrderDetailClickHelp.OnFinishNeedToRefreshListener refreshListener;
    /**
     * Used as the request tag and as the key for hiding the loading dialog in the
     * receipt-confirmation flow.
     */
    private static final String TAG = OrdersListAdapter.class.getSimpleName();

    /**
     * Order-mode constructor: the list reference is stored as given, and orderInfos and
     * buttonListener stay null.
     */
    public OrdersListAdapter(Activity activity, List<Order> orders, OrderDetailClickHelp.OnFinishNeedToRefreshListener listener) {
        super(activity, R.layout.adapter_orders);
        this.orders = orders;
        this.activity = activity;
        this.refreshListener = listener;
    }

    /**
     * 刷新适配器
     */
    public void setOrders(List<Order> orders) {
        // Only takes effect while orderInfos is null, because a(), b() and the view override check
        // orderInfos first.
        this.orders = orders;
        e();
    }

    public List<Order> getOrders() {
        return orders;
    }

    @Override
    public int a() {
        // When orderInfos is set, its size wins even if orders also holds items; a null orders
        // list counts as zero rows.
        if (orderInfos != null) {
            return orderInfos.size();
        }
        return orders == null ? 0 : orders.size();
    }

    @Override
    public Object b(int position) {
        if (orderInfos != null) {
            return orderInfos.get(position);
        }
        // An empty orders list yields null instead of indexing; a non-empty list with an
        // out-of-range position still throws IndexOutOfBoundsException.
        return orders == null || orders.size() == 0 ? null : orders.get(position);
    }

    @Override
    public long a(int position) {
        // Row ids are positions, so an id follows the slot, not the order, when the data changes.
        return position;
    }

    @Override
    public View a(int position, View convertView, ViewGroup parent) {
        // OrderInfo mode has its own binder; everything below handles only Order rows.
        if (orderInfos != null) {
            return bindOrderInfo(position, convertView);
        }
        // The holder wraps the given row view and finds children lazily; it is not stored on the
        // view, so each bind looks the children up again.
        ViewHolder holder = new ViewHolder(convertView);
        // Only the first row shows the top spacer, which gives the list a leading gap without
        // spacing between rows.
        holder.getFirstMariginView().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        // In this branch orderInfos is null, so b() returns an element of orders and the cast
        // holds.
        final Order order = (Order) b(position);
        List<BRPoi> poiList = order.poiList;
        Order.OrderStatus orderStatus = order.OrderStatus;
        holder.getContent().setText("订单号: " + order.OrderNum);
        // Only order types "1" and "5" set a type icon here; other types clear it.
        if ("1".equals(order.orderType)) {
            holder.getImgType().setImageResource(R.drawable.freight);
        } else if ("5".equals(order.orderType)) {
            holder.getImgType().setImageResource(R.drawable.house_move);
        } else {
            holder.getImgType().setImageDrawable(null);
        }
        // The colour is set on every bind because rows are reused.
        holder.getTvMoney().setTextColor(b.getResources().getColor(R.color.emphasize));
        holder.getTvMoney().setText("¥" + order.needPay);
        // 订单类型为5且状态为5时，展示取消费用
        if ("5".equals(order.orderType) && orderStatus.Flag == 5) {
            holder.getTvMoney().setText("¥" + order.cancelMoney);
        }
        // 显示欠费
        if (order.noPay > 0) {
            holder.getTvNoPayMoney().setText("(欠" + order.noPay + "元)");
        } else {
            holder.getTvNoPayMoney().setText("");
        }
        holder.getRemarkIcon().setBackgroundResource(R.drawable.adapter_order_time);
        holder.getTimeText().setText(CommonUtils.formatTime((long) order.TransTime));
        // Any waitTime other than the string "0" shows the wait notice; "0" hides the view.
        if (!"0".equals(order.waitTime)) {
            String waitString = "已等待" + order.waitTime + "分钟";
            SpannableString msp = new SpannableString(waitString);
            // The span skips the three-character prefix and the two-character suffix, so only the
            // number is coloured: for waitTime "12" the text 已等待12分钟 has length 7 and the span
            // covers 3 to 5.
            msp.setSpan(new ForegroundColorSpan(b.getResources().getColor(R.color.emphasize)), 3, waitString.length() - 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            holder.getRemarkRightText().setText(msp);
            holder.getRemarkRightText().setVisibility(View.VISIBLE);
        } else {
            holder.getRemarkRightText().setVisibility(View.GONE);
        }
        // 添加订单地址
        addPoiViews(holder.getAdapterOrdersPois(), poiList);
        // The image is chosen from the status text; a text not listed here leaves whatever image
        // the reused row held.
        switch (orderStatus.Desc) {
            case "待服务":
                holder.getImageStatus().setImageResource(R.drawable.order_wait_service);
                break;
            case "待支付":
                holder.getImageStatus().setImageResource(R.drawable.order_wair_payfor);
                break;
            case "服务中":
                holder.getImageStatus().setImageResource(R.drawable.order_servicing);
                break;
            case "已取消":
                holder.getImageStatus().setImageResource(R.drawable.order_canceled);
                break;
            case "待评价":
                holder.getImageStatus().setImageResource(R.drawable.order_wait_comment);
                break;
            case "已完成":
                holder.getImageStatus().setImageResource(R.drawable.order_finished);
                break;
        }
        // 添加按钮
        OrderDetailClickHelp.bindButtons(position, convertView, order, activity,
                refreshListener);
        // 产生额外费用
        if (order.extraPayCount == null || "0".equals(order.extraPayCount)) {
            holder.getExterChangeLayout().setVisibility(View.GONE);
        } else {
            holder.getExterChangeLayout().setVisibility(View.VISIBLE);
            holder.getExterChange().setText("产生额外费用" + order.extraPayCount + "元");
            // The listener is set again on each bind so that a reused row opens the fee details of
            // the order it now shows.
            holder.getExterChangeGoto().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    OrderCoastDetailActivity.start(activity, order.OrderNum);
                }
            });
        }
        return holder.getConvertView();
    }

    /**
     * 添加订单poi列表
     */
    private void addPoiViews(LinearLayout container, List<BRPoi> poiList) {
        AffirmOrderPoiItem poiItem;
        // Clearing comes first because the container belongs to a reused row; lists of size 0 or 1
        // end up empty after this, and poiList must not be null.
        container.removeAllViews();
        int size = poiList.size();
        // Two stops: a start item and an end item, the end drawn with a solid top edge.
        if (size == 2) {
            for (int i = 0; i < poiList.size(); i++) {
                if (i == 0) {
                    poiItem = new AffirmOrderPoiItem(b);
                    poiItem.setItemLeftIcon(R.drawable.adapter_order_from);
                    poiItem.setItemTextDefault(poiList.get(i).getDeliverAddress());
                    poiItem.setItemMarginLeft(0);
                    poiItem.setFirstPlace();
                    container.addView(poiItem);
                } else if (i == poiList.size() - 1) {
                    poiItem = new AffirmOrderPoiItem(b);
                    poiItem.setItemLeftIcon(R.drawable.adapter_order_from);
                    poiItem.setItemTextDefault(poiList.get(i).getDeliverAddress());
                    poiItem.setTopSolid();
                    poiItem.setItemMarginLeft(0);
                    container.addView(poiItem);
                }
            }
        } else if (size == 3) {
            // Three stops: index 2 matches the last-item test before the i == 1 test, and index 1
            // is drawn as a middle item with solid edges above and below.
            for (int i = 0; i < poiList.size(); i++) {
                if (i == 0) {
                    poiItem = new AffirmOrderPoiItem(b);
                    poiItem.setItemLeftIcon(R.drawable.adapter_order_from);
                    poiItem.setItemTextDefault(poiList.get(i).getDeliverAddress());
                    poiItem.setItemMarginLeft(0);
                    poiItem.setFirstPlace();
                    container.addView(poiItem);
                } else if (i == poiList.size() - 1) {
                    poiItem = new AffirmOrderPoiItem(b);
                    poiItem.setItemLeftIcon(R.drawable.adapter_order_from);
                    poiItem.setItemTextDefault(poiList.get(i).getDeliverAddress());
                    poiItem.setItemMarginLeft(0);
                    poiItem.setTopSolid();
                    container.addView(poiItem);
                } else if (i == 1) {
                    poiItem = new AffirmOrderPoiItem(b);
                    poiItem.setItemLeftIcon(R.drawable.affirm_order_middle_poi);
                    poiItem.setItemTextDefault(poiList.get(i).getDeliverAddress());
                    poiItem.setItemMarginLeft(0);
                    poiItem.setTopSolidBottomSolid();
                    container.addView(poiItem);
                }
            }
        } else if (size > 3) {
            // More than three stops: only index 0, index 1 and the last index are drawn, so five
            // stops show items 0, 1 and 4; index 1 gets a dotted bottom and text_main colour, and
            // the last uses setLastPlace.
            for (int i = 0; i < poiList.size(); i++) {
                if (i == 0) {
                    poiItem = new AffirmOrderPoiItem(b);
                    poiItem.setItemLeftIcon(R.drawable.adapter_order_from);
                    poiItem.setItemTextDefault(poiList.get(i).getDeliverAddress());
                    poiItem.setItemMarginLeft(0);
                    poiItem.setFirstPlace();
                    container.addView(poiItem);
                } else if (i == poiList.size() - 1) {
                    poiItem = new AffirmOrderPoiItem(b);
                    poiItem.setItemLeftIcon(R.drawable.adapter_order_from);
                    poiItem.setItemTextDefault(poiList.get(i).getDeliverAddress());
                    poiItem.setItemMarginLeft(0);
                    poiItem.setLastPlace();
                    container.addView(poiItem);
                } else if (i == 1) {
                    poiItem = new AffirmOrderPoiItem(b);
                    poiItem.setItemLeftIcon(R.drawable.affirm_order_middle_poi);
                    poiItem.setItemTextDefault(poiList.get(i).getDeliverAddress());
                    poiItem.setItemMarginLeft(0);
                    poiItem.setTopSolidBottomDotted();
                    poiItem.setItemTextColor(b.getResources().getColor(R.color.text_main));
                    container.addView(poiItem);
                }
            }
        }
    }

    /**
     * Holds one row view and finds each child by id on the first call to its getter, keeping it in
     * the matching field for later calls.
     */
    static class ViewHolder {
        ImageView imgType;
        ImageView imageStatus;
        TextView content;
        TextView remarkRightText;
        TextView tvMoney;
        TextView time_text;
        LinearLayout adapter_orders_pois;
        ImageView remark_icon;
        LinearLayout exter_change_layout;
        TextView exter_change;
        TextView exter_change_goto;
        TextView tvNoPayMoney;
        private View convertView;
        View firstMarigin;


        public View getConvertView() {
            return convertView;
        }

        public ViewHolder(View convertView) {
            this.convertView = convertView;
        }

        public ImageView getRemarkIcon() {
            if (remark_icon == null)
                remark_icon = (ImageView) convertView.findViewById(R.id.remark_icon);
            return remark_icon;
        }

        public TextView getTimeText() {
            if (time_text == null)
                time_text = (TextView) convertView.findViewById(R.id.time_text);
            return time_text;
        }

        public TextView getRemarkRightText() {
            if (remarkRightText == null)
                remarkRightText = (TextView) convertView.findViewById(R.id.remark_right_text);
            return remarkRightText;
        }

        public LinearLayout getAdapterOrdersPois() {
            if (adapter_orders_pois == null)
                adapter_orders_pois = (LinearLayout) convertView.findViewById(R.id.adapter_orders_pois);
            return adapter_orders_pois;
        }

        public ImageView getImageStatus() {
            if (imageStatus == null)
                imageStatus = (ImageView) convertView.findViewById(R.id.image_status);
            return imageStatus;
        }

        public TextView getTvMoney() {
            if (tvMoney == null)
                tvMoney = (TextView) convertView.findViewById(R.id.tvMoney);
            return tvMoney;
        }

        public ImageView getImgType() {
            if (imgType == null)
                imgType = (ImageView) convertView.findViewById(R.id.imgType);
            return imgType;
        }

        public TextView getContent() {
            if (content == null)
                content = (TextView) convertView.findViewById(R.id.content);
            return content;
        }

        public TextView getExterChangeGoto() {
            if (exter_change_goto == null)
                exter_change_goto = (TextView) convertView.findViewById(R.id.exter_change_goto);
            return exter_change_goto;
        }

        public TextView getExterChange() {
            if (exter_change == null)
                exter_change = (TextView) convertView.findViewById(R.id.exter_change);
            return exter_change;
        }

        public LinearLayout getExterChangeLayout() {
            if (exter_change_layout == null)
                exter_change_layout = (LinearLayout) convertView.findViewById(R.id.exter_change_layout);
            return exter_change_layout;
        }

        public TextView getTvNoPayMoney() {
            if (tvNoPayMoney == null)
                tvNoPayMoney = (TextView) convertView.findViewById(R.id.tvNoPayMoney);
            return tvNoPayMoney;
        }

        public View getFirstMariginView() {
            if (firstMarigin == null)
                firstMarigin = convertView.findViewById(R.id.first_margin);
            return firstMarigin;
        }

    }

    /**
     * Static helpers used by the Order rows and by the host screen; the key constants name flags
     * inside the JSON OrderStatus object, and the label constants are both the button text and the
     * value handleButtonClick switches on.
     */
    public static class OrderDetailClickHelp {
        public static final String PAY_NOW_LABEL = "立即支付";
        public static final String CANCEL_ORDER_LABEL = "取消订单";
        public static final String ORDER_AGAIN_LABEL = "再下一单";
        public static final String TRACE_DRIVER_LABEL = "实时追踪";
        public static final String CONTACT_DRIVER_LABEL = "联系司机";
        public static final String CONFIRM_RECEIPT_LABEL = "确认回单";
        public static final String COMMENT_ORDER_LABEL = "评价订单";

        public static final String NEED_PAY_KEY = "isNeedPay";// 是否需要支付
        public static final String CANCELABLE_KEY = "isCancelable";// 是否可取消
        public static final String AGAIN_ORDER_KEY = "isAgainOrder";// 是否可再下一单
        public static final String TRACE_DRIVER_KEY = "isTraceDriver";// 是否可以追踪司机
        public static final String CONNECT_DRIVER_KEY = "isConnectDriver";// 是否可联系司机
        public static final String NEED_RECEIPT_KEY = "isNeedReceipt";// 是否需要确认回单
        public static final String NEED_COMMENT_KEY = "isNeedComment";// 是否需要评价

        /**
         * CancelOrderActivity is started with REORDER_REQUEST_CODE and EvaluateOrderActivity with
         * SHARE_REQUEST_CODE; handleActivityResult matches on the same constants.
         */
        private static final int REORDER_REQUEST_CODE = 1;
        private static final int SHARE_REQUEST_CODE = 2;

        /**
         * Set only when the user shares from the first popup, and kept static so that
         * handleActivityResult, which has no popup reference, can pass later activity results to
         * it.
         */
        private static ShareForDiacountContentPopwindow mContentPopwindow;

        /**
         * Fills the row's four buttons from order.OrderStatus.items from right to left: item 0
         * takes the highest-numbered button in use and the last item always takes btnFirst. For
         * example, items [isCancelable, isNeedPay] give btnSecond 取消订单 and btnFirst 立即支付. Lists of
         * zero items or more than four hit the default case and leave all buttons hidden.
         */
        public static void bindButtons(int index, View convertView, Order order, final Activity activity,
                                       final OnFinishNeedToRefreshListener listener) {

            // 获取订单item中的按钮
            Button btnFirst = (Button) convertView.findViewById(R.id.btnFirst);
            Button btnSecond = (Button) convertView.findViewById(R.id.btnSecond);
            Button btnThird = (Button) convertView.findViewById(R.id.btnThird);
            Button btnForth = (Button) convertView.findViewById(R.id.btnForth);
            // 添加点击事件
            final View.OnClickListener btnListener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Tag tag = (Tag) v.getTag();
                    handleButtonClick(order, tag, activity, listener);
                }
            };

            // 隐藏buttons
            btnFirst.setVisibility(View.INVISIBLE);
            btnSecond.setVisibility(View.INVISIBLE);
            btnThird.setVisibility(View.INVISIBLE);
            btnForth.setVisibility(View.INVISIBLE);

            // 清空数据
            btnFirst.setTag(null);
            btnSecond.setTag(null);
            btnThird.setTag(null);
            btnForth.setTag(null);
            List<String> items = order.OrderStatus.items;
            switch (items.size()) {
                default:
                    break;
                case 1:
                    setupButton(btnFirst, items.get(0), index);
                    break;
                case 2:
                    setupButton(btnSecond, items.get(0), index);
                    setupButton(btnFirst, items.get(1), index);
                    break;
                case 3:
                    setupButton(btnThird, items.get(0), index);
                    setupButton(btnSecond, items.get(1), index);
                    setupButton(btnFirst, items.get(2), index);
                    break;
                case 4:
                    setupButton(btnForth, items.get(0), index);
                    setupButton(btnThird, items.get(1), index);
                    setupButton(btnSecond, items.get(2), index);
                    setupButton(btnFirst, items.get(3), index);
                    break;

            }
            // Every button gets the listener; untagged ones do nothing on click because
            // handleButtonClick returns on a null tag.
            btnFirst.setOnClickListener(btnListener);
            btnSecond.setOnClickListener(btnListener);
            btnThird.setOnClickListener(btnListener);
            btnForth.setOnClickListener(btnListener);
        }

        /**
         * Shows the button, maps the flag key to a code from 0 to 6, and then sets the matching
         * label both as the text and as a Tag carrying the row index. An unknown key leaves
         * keyCode at -1, so the button is shown but neither its text nor its tag changes.
         */
        private static void setupButton(Button button, String key, int index) {
            button.setVisibility(View.VISIBLE);
            int keyCode = -1;
            switch (key) {
                case NEED_PAY_KEY:
                    keyCode = 0;
                    break;
                case CANCELABLE_KEY:
                    keyCode = 1;
                    break;
                case AGAIN_ORDER_KEY:
                    keyCode = 2;
                    break;
                case TRACE_DRIVER_KEY:
                    keyCode = 3;
                    break;
                case CONNECT_DRIVER_KEY:
                    keyCode = 4;
                    break;
                case NEED_RECEIPT_KEY:
                    keyCode = 5;
                    break;
                case NEED_COMMENT_KEY:
                    keyCode = 6;
                    break;
            }
            switch (keyCode) {
                case 0:
                    button.setText(PAY_NOW_LABEL);
                    button.setTag(new Tag(index, PAY_NOW_LABEL));
                    break;
                case 1:
                    button.setText(CANCEL_ORDER_LABEL);
                    button.setTag(new Tag(index, CANCEL_ORDER_LABEL));
                    break;
                case 2:
                    button.setText(ORDER_AGAIN_LABEL);
                    button.setTag(new Tag(index, ORDER_AGAIN_LABEL));
                    break;
                case 3:
                    button.setText(TRACE_DRIVER_LABEL);
                    button.setTag(new Tag(index, TRACE_DRIVER_LABEL));
                    break;
                case 4:
                    button.setText(CONTACT_DRIVER_LABEL);
                    button.setTag(new Tag(index, CONTACT_DRIVER_LABEL));
                    break;
                case 5:
                    button.setText(CONFIRM_RECEIPT_LABEL);
                    button.setTag(new Tag(index, CONFIRM_RECEIPT_LABEL));
                    break;
                case 6:
                    button.setText(COMMENT_ORDER_LABEL);
                    button.setTag(new Tag(index, COMMENT_ORDER_LABEL));
                    break;
            }
        }

        /**
         * Dispatches on the label stored in the tag. The cancel and review screens report their
         * results back through handleActivityResult, not here.
         */
        private static void handleButtonClick(final Order order, Tag tag,
                                              final Activity activity,
                                              final OnFinishNeedToRefreshListener listener) {
            if (tag == null) return;
            switch (tag.label) {
                case PAY_NOW_LABEL:
                    // Opens the pay-way dialog anchored on the window's decor view. The callback
                    // always toasts msg, refreshes the list on status 1 and adds a network-error
                    // toast on status 2.
                    SelectPayWayPayDialog.showPayWay(activity, activity
                            .getWindow().getDecorView(), order.OrderNum + "",
                            new IPayMethodCallBack() {
                                @Override
                                public void callback(int status, String msg) {
                                    CommonUtils.showToast(msg);
                                    switch (status) {
                                        case 1:
                                            listener.onNeedRefresh();
                                            break;
                                        case 2:
                                            CommonUtils.showToast("网络错误,请重试");
                                            break;
                                        default:
                                            break;
                                    }
                                }
                            });
                    break;
                case CANCEL_ORDER_LABEL:
                    // Started for a result with REORDER_REQUEST_CODE, so a successful cancel leads
                    // to the reorder dialog in handleActivityResult.
                    CancelOrderActivity.start(activity, order, REORDER_REQUEST_CODE);
                    break;
                case ORDER_AGAIN_LABEL:
                    // The cast needs order.poiList to be an ArrayList at runtime; its stops and
                    // the city fill the home screen for a new order.
                    HomeActivity.startWithPoiList(activity, (ArrayList<BRPoi>) order.poiList, order.orderCity);
                    break;
                case CONTACT_DRIVER_LABEL:
                    // Dials only when driver info and a non-empty phone number are present;
                    // otherwise the click has no effect.
                    if (order != null && order.driverInfo != null && !TextUtils.isEmpty(order.driverInfo.phone))
                        ContactUtils.call(activity, order.driverInfo.phone);
                    break;
                case TRACE_DRIVER_LABEL:
                    InRealTimeFollowActivity.start(activity, order.OrderNum, order.orderCity);
                    break;
                case CONFIRM_RECEIPT_LABEL:
                    // The loading dialog opens before the request and closes in both callbacks
                    // under the same TAG; success refreshes the list, and failure only toasts the
                    // server message.
                    DialogUtils.showLoading(activity);
                    RequestParams params = new RequestParams();
                    params.putString("orderNum", order.OrderNum);
                    RequestController.getInstance()
                            .requestConfirmReceipt(activity, new RequestController.OnResponse() {
                                        @Override
                                        public void onSuccessRespose(String response) {
                                            DialogUtils.hideLoading(activity, TAG);
                                            listener.onNeedRefresh();
                                        }

                                        @Override
                                        public void onErrorResponse(int code,
                                                                    String msg) {
                                            DialogUtils.hideLoading(activity, TAG);
                                            CommonUtils.showToast(msg);
                                        }
                                    }, params, TAG
                            );
                    break;
                case COMMENT_ORDER_LABEL:
                    MobclickAgent.c(ApplicationController.getInstance(),"toevaluate_serviceevaluation");
                    // Started for a result with SHARE_REQUEST_CODE, so a successful review opens
                    // the share popup through handleActivityResult.
                    Intent intent = new Intent(activity,
                            EvaluateOrderActivity.class);
                    intent.putExtra("orderNum", order.OrderNum);
                    activity.startActivityForResult(intent, SHARE_REQUEST_CODE);
                    break;
                default:
                    break;
            }
        }

        /**
         * The host activity must pass its onActivityResult calls here for these flows to finish.
         * Only RESULT_OK with a non-null activity triggers the refresh and the follow-up step:
         * REORDER_REQUEST_CODE offers a reorder dialog, and SHARE_REQUEST_CODE shows the share
         * popup.
         */
        public static void handleActivityResult(final Activity activity, int requestCode, int resultCode, final Intent data,
                                                OnFinishNeedToRefreshListener listener) {
            if (resultCode == Activity.RESULT_OK && activity != null) {
                if (requestCode == REORDER_REQUEST_CODE) {
                    listener.onNeedRefresh();
                    DialogReOrder dialog = new DialogReOrder(activity,
                            new DialogReOrder.OnClickOk() {
                                @Override
                                public void onClickOk() {
                                    // The cancelled Order is read from the result Intent under
                                    // "orderNumber" only when OK is pressed; if that extra is
                                    // missing, no new order is started.
                                    Order order = data.getParcelableExtra("orderNumber");
                                    if (order != null) {
                                        HomeActivity.startWithPoiList(activity, (ArrayList<BRPoi>) order.poiList, order.orderCity);
                                    }
                                }
                            });
                    dialog.show();
                }
                if (requestCode == SHARE_REQUEST_CODE) {
                    listener.onNeedRefresh();
                    // The review result carries its share content under ShareInfoDataTag.
                    ShareInfoData mShareData = data.getParcelableExtra(ShareInfoDataTag);
                    showSharePopup(activity, mShareData);
                }

            }
            // Runs for every request and result code, failed ones included, so the content popup
            // from the last share receives every activity result.
            if (mContentPopwindow != null) {
                mContentPopwindow.onActivityResult(requestCode, resultCode, data);
            }
        }

        /**
         * Both popups are centred on the first child of the activity's content frame. Pressing
         * share in the first popup creates the content popup and stores it in mContentPopwindow,
         * replacing any earlier one.
         */
        private static void showSharePopup(final Activity activity,
                                           final ShareInfoData shareInfo) {
            // 父布局
            final View content = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
            final ShareForDiacountPopwindow mSharePopwindow = new ShareForDiacountPopwindow(activity, shareInfo, new ShareForDiacountPopwindow.OnShare() {
                @Override
                public void onShare() {
                    mContentPopwindow = new ShareForDiacountContentPopwindow(activity, shareInfo);
                    mContentPopwindow.showAtLocation(content, Gravity.CENTER, 0, 0);
                }
            });
            if (!mSharePopwindow.isShowing())
                mSharePopwindow.showAtLocation(content, Gravity.CENTER, 0, 0);
        }


        /**
         * Called after payment, receipt confirmation, a successful cancel or a successful review
         * so that the host can reload its orders.
         */
        public interface OnFinishNeedToRefreshListener {
            void onNeedRefresh();
        }

        /**
         * position is the row index; label is one of the *_LABEL constants, and handleButtonClick
         * switches on it.
         */
        public static class Tag {
            public int position;
            public String label;

            public Tag(int index, String label) {
                this.position = index;
                this.label = label;
            }

        }

        /**
         * Intent extra key for the ShareInfoData read in handleActivityResult.
         */
        public static final String ShareInfoDataTag = "ShareInfoDataTag";

        /**
         * Builds OrderStatus.items from the flags in json's OrderStatus object, counting a flag
         * only when it is present with the value "1". The order of the add calls fixes the button
         * order: all seven set gives again, connect, cancel, trace, comment, receipt, pay, which
         * bindButtons cannot place, so none show. order.OrderStatus must already exist, and its
         * items list is replaced, not merged.
         */
        public static void parseOrderStatus(Order order, JSONObject json) throws JSONException {
            JSONObject statusJson = json.getJSONObject("OrderStatus");
            List<String> items = new ArrayList<>();
            if (statusJson.has(AGAIN_ORDER_KEY) && "1".equals(statusJson.getString(AGAIN_ORDER_KEY))) {
                items.add(AGAIN_ORDER_KEY);
            }
            if (statusJson.has(CONNECT_DRIVER_KEY) && "1".equals(statusJson.getString(CONNECT_DRIVER_KEY))) {
                items.add(CONNECT_DRIVER_KEY);
            }
            if (statusJson.has(CANCELABLE_KEY) && "1".equals(statusJson.getString(CANCELABLE_KEY))) {
                items.add(CANCELABLE_KEY);
            }
            if (statusJson.has(TRACE_DRIVER_KEY) && "1".equals(statusJson.getString(TRACE_DRIVER_KEY))) {
                items.add(TRACE_DRIVER_KEY);
            }
            if (statusJson.has(NEED_COMMENT_KEY) && "1".equals(statusJson.getString(NEED_COMMENT_KEY))) {
                items.add(NEED_COMMENT_KEY);
            }
            if (statusJson.has(NEED_RECEIPT_KEY) && "1".equals(statusJson.getString(NEED_RECEIPT_KEY))) {
                items.add(NEED_RECEIPT_KEY);
            }
            if (statusJson.has(NEED_PAY_KEY) && "1".equals(statusJson.getString(NEED_PAY_KEY))) {
                items.add(NEED_PAY_KEY);
            }
            order.OrderStatus.items = items;
        }

    }

    /**
     * When non-null, switches the adapter to OrderInfo rows; only the second constructor or
     * setData sets it.
     */
    private List<OrderInfo> orderInfos;
    /**
     * Receives the clicks of every row button in OrderInfo mode, with the outer Tag on the buttons
     * in use.
     */
    private View.OnClickListener buttonListener;

    /**
     * Rows of OrderInfo (the list fragments): each row's buttons, from its OrderStatus items, carry a
     * Tag and go to the given listener.
     */
    public OrdersListAdapter(Activity activity, List<OrderInfo> orderInfos, View.OnClickListener listener) {
        super(activity, R.layout.adapter_orders);
        this.activity = activity;
        this.orderInfos = orderInfos;
        this.buttonListener = listener;
    }

    /**
     * Passing null falls back to the orders list, which in this mode is still the empty list from
     * the field initializer.
     */
    public void setData(List<OrderInfo> orderInfos) {
        this.orderInfos = orderInfos;
        e();
    }

    /**
     * Fills the same layout from an OrderInfo with a smaller set of parts: the wait text and the
     * extra-fee block are always hidden, the type and status images are not touched, and a null
     * stop list is drawn as empty.
     */
    private View bindOrderInfo(int position, View convertView) {
        ViewHolder holder = new ViewHolder(convertView);
        holder.getFirstMariginView().setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        OrderInfo info = orderInfos.get(position);
        holder.getContent().setText("订单号: " + info.getOrderNum());
        holder.getTvMoney().setText("¥" + info.getNeedPay());
        holder.getTvNoPayMoney().setText(info.getNoPay() > 0 ? "(欠" + info.getNoPay() + "元)" : "");
        holder.getTimeText().setText(Clock.formatTimeString(info.getTransTime()));
        holder.getRemarkRightText().setVisibility(View.GONE);
        addPoiViews(holder.getAdapterOrdersPois(), info.getPoiList() == null ? new ArrayList<BRPoi>() : info.getPoiList());
        holder.getExterChangeLayout().setVisibility(View.GONE);
        // Buttons fill from the right, as in OrderDetailClickHelp.bindButtons.
        int[] ids = {R.id.btnFirst, R.id.btnSecond, R.id.btnThird, R.id.btnForth};
        // A null status leaves items null, so all four buttons end up hidden and untagged.
        List<String> items = info.getOrderStatus() == null ? null : info.getOrderStatus().getItems();
        for (int i = 0; i < ids.length; i++) {
            Button button = (Button) convertView.findViewById(ids[i]);
            button.setVisibility(View.INVISIBLE);
            button.setTag(null);
            if (items != null && i < items.size()) {
                // Index size-1-i puts the last item on btnFirst, as in bindButtons; with more than
                // four items the last four are shown rather than none.
                OrderDetailClickHelp.setupButton(button, items.get(items.size() - 1 - i), position);
                // setupButton wrote an OrderDetailClickHelp.Tag; it is replaced with this class's
                // Tag, using the label as the action, only for known keys.
                if (button.getTag() != null) {
                    button.setTag(new Tag(position, button.getText().toString()));
                }
            }
            // Untagged buttons also get the listener, so buttonListener must accept a null tag.
            button.setOnClickListener(buttonListener);
        }
        return convertView;
    }

    /** A row button's tag: the row and the button's action (its label). */
    public static class Tag {
        /**
         * action holds a button label such as 立即支付, copied from the button text in bindOrderInfo.
         */
        public int position;
        public String action;

        public Tag(int position, String action) {
            this.position = position;
            this.action = action;
        }
    }
}
