/*
 * Shows the user's orders as a paged list with refresh, load more and type tabs, and runs the
 * actions tapped on each row. Every list load goes through loadOrders. It builds the request from
 * the shared paging fields and orderType, drops responses for a tab that is no longer selected,
 * derives each row's buttons from the raw JSON, and then replaces or extends orderList. Paying,
 * confirming and returning from request codes 0 and 1 all reload with loadOrders(1), which fetches
 * everything already shown in one page. The loading flag keeps the two list listeners from
 * overlapping, and a BRFlag event can queue a share popup for the next successful load.
 */
package cn.bravonix.client.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import butterknife.ButterKnife;
import butterknife.InjectView;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.client.R;
import cn.bravonix.client.eventbusmode.BRFlag;
import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.DriverOnWayInfoFromOrders;
import cn.bravonix.client.mode.OrderTrackAndLocation;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.ShareInfoData;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.CancelOrderActivity;
import cn.bravonix.client.ui.activity.EvaluateOrderActivity;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.controller.activity.InRealTimeFollowActivity;
import cn.bravonix.client.ui.activity.OrderDetailActivity;
import cn.bravonix.client.ui.activity.OrdersActivity;
import cn.bravonix.client.ui.adapter.OrdersListAdapter;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.dialog.DialogCancelOrder;
import cn.bravonix.client.ui.view.OrdersTabView;
import cn.bravonix.client.ui.view.ShareForDiacountContentPopwindow;
import cn.bravonix.client.ui.view.ShareForDiacountPopwindow;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.ContactUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.utils.PayUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;
import zrc.widget.SimpleHeader;

/**
 * 我的订单-list
 */
public class OrdersFragment extends FastFragment implements View.OnClickListener {
    /**
     * Also used as the tag of every request and loading dialog in this fragment.
     */
    static final String TAG = OrdersFragment.class.getSimpleName();

    @InjectView(R.id.br_orders)
    BrListView mListView;
    @InjectView(R.id.ly_orders)
    LinearLayout mOrdersLL;
    @InjectView(R.id.orderTabView)
    OrdersTabView mTabView;

    /**
     * Page size used by refresh, load more and tab changes; pageSize differs from it only after
     * loadOrders(1).
     */
    private final int defaultPageSize = 10;
    private DriverOnWayInfoFromOrders driverOnWayInfo;
    private PopupWindow popupWindow;
    /**
     * Sent as the request's type. It is read from the intent extra at start and replaced on each
     * tab change; a list response is used only while this still equals the value it was requested
     * with.
     */
    int orderType;
    private final int initialTabType = 0;
    private final int secondaryTabType = 1;
    private final int initialPageIndex = 0;
    private final int initialPageStep = 1;

    /**
     * Shared with the adapter. A first-page response swaps in the response's own list object,
     * which is why each swap is handed to the adapter again through setData.
     */
    List<OrderInfo> orderList;
    /**
     * Set from the tapped row before any row action runs; pay, cancel, confirm and evaluate all
     * read their order number from it.
     */
    OrderInfo selectedOrder;
    OrdersListAdapter orderListAdapter;
    OrdersActivity activity;

    /**
     * 1-based page of the last list request. Refresh, tab change and loadOrders(1) reset it to 1,
     * and load more raises it; a response while it is 1 replaces the list, any other value
     * appends.
     */
    int pageIndex = 1;
    /**
     * Equals defaultPageSize except after loadOrders(1), which sets it to the number of rows
     * already loaded.
     */
    int pageSize = defaultPageSize;
    /**
     * Total from the last response used; a response with total 0 empties the list.
     */
    int totalCount = 0;
    /**
     * Set from a response, as total divided by page size and rounded up, and recomputed at the
     * default size by load more after a reload. It stays 0 until the first load succeeds.
     */
    int pageCount = 0;
    /**
     * Row of the last tapped button. A reload that scrolls returns here, except on types 1 and 2,
     * where it is reset to row 0 first.
     */
    int selectedPosition;

    /**
     * 订单列表需要滚动到指定位置的变量
     */
    boolean needScrollToTop = false;

    /**
     * Set by loadOrders and checked by both list listeners, which do nothing while it is true. A
     * failure or a response for the current tab clears it, and a tab change clears it early.
     */
    boolean loading = false;

    ShareForDiacountPopwindow sharePopwindow;
    ShareForDiacountContentPopwindow shareContentPopwindow;

    ShareInfoData shareInfo = new ShareInfoData();//分享内容

    /**
     * Set by a BRFlag with flag 0; the next used response shows the share popup and clears this,
     * but only if shareInfo.shareCount is above zero.
     */
    boolean pendingShare = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so BRFlag events reach onEventMainThread for
        // the fragment's whole life.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Nulls the injected views, so the list callbacks below return early when mListView is
        // null.
        ButterKnife.reset(this);
        super.onDestroy();
    }

    /**
     * Flag 0 queues the share popup and calls e() on the list; other flag values are ignored.
     */
    public void onEventMainThread(BRFlag flag) {
        switch (flag.getFlag()) {
            case 0:
                pendingShare = true;
                mListView.e();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        // Must come before initHeader, which configures mListView.
        ButterKnife.inject(this, view);
        // The host must be an OrdersActivity, since onViewCreated calls back into it.
        activity = (OrdersActivity) getActivity();
        initHeader();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        activity.onOrdersViewCreated();
        // This order puts the list listeners, orderList, orderType and the adapter in place before
        // e() is called at the end; loadOrders reads orderList and orderType.
        bindListeners();
        initOrderListAdapter();
        setupDivider();
        mListView.e();
    }

    /**
     * Both popups are built from the current shareInfo. The first popup's share callback shows the
     * content popup over this fragment's view and dismisses itself. Nothing is shown once the
     * fragment is no longer added.
     */
    final void showSharePopup() {
        shareContentPopwindow = new ShareForDiacountContentPopwindow(activity, shareInfo);
        sharePopwindow = new ShareForDiacountPopwindow(activity, shareInfo, new ShareForDiacountPopwindow.OnShare() {
            @Override
            public void onShare() {
                shareContentPopwindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
                sharePopwindow.dismiss();
            }
        });
        if (isAdded()) {
            sharePopwindow.showAtLocation(mOrdersLL, Gravity.CENTER, 0, 0);
        }
    }

    private void initOrderListAdapter() {
        orderList = new ArrayList<>();
        orderListAdapter = new OrdersListAdapter(activity, orderList, new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Row buttons carry an OrdersListAdapter.Tag with the row position and an action
                // label. A position outside the current orderList is ignored, so no row action
                // reads an order that is not there.
                if (v.getTag() instanceof OrdersListAdapter.Tag) {
                    OrdersListAdapter.Tag tag = (OrdersListAdapter.Tag) v.getTag();
                    selectedPosition = tag.position;
                    if (selectedPosition < 0 || selectedPosition >= orderList.size()) {
                        return;
                    }
                    selectedOrder = orderList.get(selectedPosition);
                    // Dispatches on the label text of the tapped button; a label matching no case
                    // does nothing.
                    switch (tag.action) {
                        case "确认回单":
                            confirmOrder();
                            break;
                        case "再下一单":
                            // Starts a new order in HomeActivity from the tapped order's point
                            // list and city.
                            HomeActivity.startWithPoiList(getContext(), (ArrayList) selectedOrder.getPoiList(), selectedOrder.getOrderCity());
                            break;
                        case "联系司机":
                            //implement call driver
                            if (selectedOrder != null && selectedOrder.getDriverInfo() != null && !TextUtils.isEmpty(selectedOrder.getDriverInfo().getTelephone())) {
                                ContactUtils.getInstance().callPhone(activity, selectedOrder.getDriverInfo().getTelephone());
                            }
                            break;
                        case "评价订单":
                            MobclickAgent.onEvent(getAppContext(), "toevaluate_serviceevaluation");
                            evaluateOrder();
                            break;
                        case "取消订单":
                            // Cancelling first shows a dialog with the order's cancel description.
                            // Only a confirm there calls cancelOrder, whose result comes back as
                            // request code 1.
                            DialogCancelOrder dialog = new DialogCancelOrder(getActivity(), selectedOrder.getCancelDesc());
                            dialog.setCancelOrderListener(new DialogCancelOrder.CancelOrder() {
                                @Override
                                public void onCancelOrder() {
                                    cancelOrder();
                                }
                            });
                            dialog.show();
                            break;
                        case "立即支付":
                            payOrder();
                            break;
                        case "实时追踪":
                            LogUtils.log(TAG, "实时追踪");
                            trackOrder(selectedOrder.getOrderNum());
                            break;
                    }
                }
            }
        });
        orderListAdapter.setOnItemClickListener(new BrListViewAdapter.OnItemClickListener() {
            @Override
            public void a(AdapterView<?> parent, View view, int position, long id) {
                // Rows with no data, or whose status description marks them cancelled, do not open
                // the detail screen. The order's status object must not be null here.
                OrderInfo orderInfo = (OrderInfo) orderListAdapter.getDataItem(position);
                if (orderInfo == null || "已取消".equals(orderInfo.getOrderStatus().getDesc())){
                    return;
                }
                Intent intent = new Intent(getActivity(), OrderDetailActivity.class);
                intent.putExtra("orderNum", orderInfo.getOrderNum());
                startActivity(intent);
            }
        });
        mListView.setAdapter(orderListAdapter);
        // The starting type comes from the host's intent and is 0 when the extra is absent.
        orderType = getActivity().getIntent().getIntExtra("orderType", 0);
        updateTabVisibility();
    }

    private void showTabView() {
        mTabView.setVisibility(View.VISIBLE);
    }

    private void hideTabView() {
        mTabView.setVisibility(View.GONE);
    }

    private void updateTabVisibility() {
        // Types 3 to 6 hide the tabs and 0 shows them on tab 0; any other type leaves the tab
        // view's visibility unchanged.
        switch (orderType) {
            case 3:
            case 4:
            case 5:
            case 6:
                hideTabView();
                break;
            case 0:
                showTabView();
                mTabView.setCurrentTab(orderType);
                break;
        }
    }

    private void initHeader() {
        FragmentActivity activity = getActivity();
        SimpleHeader header = new SimpleHeader(activity);
        header.a(R.color.transparent);
        header.b(R.color.transparent);
        mListView.setHeadable(header);

        // setupDivider later sets the height to 20 in onViewCreated, so this 0 does not last.
        mListView.setDividerHeight(0); // 去除listview中间的横线
        mListView.setItemAnimForTopIn(R.anim.listview_item_show);
        mListView.setItemAnimForBottomIn(R.anim.listview_item_hide);
    }

    private void bindListeners() {
        // BrListView的下拉刷新
        mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                // Refresh always restarts at page 1 with the default size, and is skipped while a
                // load is pending.
                if (!loading) {
                    pageIndex = 1;
                    loadOrders(0);
                }
            }
        });

        // BrListView的分页加载
        mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                if (!loading) {
                    // After loadOrders(1), pageSize is the old row count, so pageIndex and
                    // pageCount are rebuilt in default-size pages. Example: 17 rows loaded, total
                    // 23: pageIndex = (17+9)/10 = 2 and pageCount = (23+9)/10 = 3, so page 3 is
                    // requested at size 10. loadOrders(0) restores the default size, which ends
                    // this branch.
                    if (pageSize != defaultPageSize) {
                        pageIndex = (orderList.size() + defaultPageSize - 1) / defaultPageSize;
                        pageCount = (totalCount + defaultPageSize - 1) / defaultPageSize;
                    }
                    // With no page left, no request is made and f() is called on the list.
                    if (pageIndex < pageCount) {
                        pageIndex++;
                        loadOrders(0);
                    } else {
                        //拉到最后一页了需要关闭加载的功能
                        mListView.f();
                    }

                }
            }
        });

        mTabView.setOnOrderTabChange(new OrdersTabView.OnOrderTabChange() {
            @Override
            public void onOrderTabChange(int index) {
                // Clearing loading lets the new tab load at once. A reply still pending for the
                // old tab is then dropped by the type check in loadOrders, which is why loading
                // must be cleared here.
                loading = false;
                orderType = index;
                pageIndex = 1;

                // The first response for the new tab then moves the list to selectedPosition, or
                // to row 0 on types 1 and 2.
                needScrollToTop = true;
                mListView.setSelection(0);
                orderList.clear();
                orderListAdapter.setData(orderList);
                // A refresh still running for the old tab would make e() a no-op, and its
                // response is now ignored, so it is ended first.
                mListView.a();
                mListView.e();

            }
        });
    }

    private void setupDivider() {
        mListView.setDividerHeight(20);
    }

    /**
     * pageSupported 0 requests page pageIndex at the default size. 1 requests page 1 sized to the
     * rows already loaded, so a single response rebuilds the whole list in place. Any other value
     * keeps the current pageSize.
     */
    private void loadOrders(int pageSupported) {
        loading = true;

        if (pageSupported == 0) {
            pageSize = defaultPageSize;
        }

        // 设置页面大小为已加载的总数
        if (pageSupported == 1) {
            pageIndex = 1;
            if (orderList != null) {
                pageSize = orderList.size();
            }
        }

        // The params read the fields at this moment, so pageIndex and pageSize must be settled
        // above first.
        RequestParams params = buildOrderListParams();
        final int requestedType = orderType;
        RequestController.getInstance().requestOrderList(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onSuccess(final String response) {
                // A response for a tab that is no longer selected is ignored.
                if (requestedType != orderType) {
                    return;
                }
                // loading is cleared only for a response to the current tab; for a stale one, the
                // tab change has already cleared it.
                loading = false;
                if (mListView == null) {
                    return;
                }
                mListView.a();
                try {
                    // The response is parsed twice: Gson fills the OrderInfo list, and the raw
                    // JSON below supplies the button flags.
                    final BRModelPageList<OrderInfo> orderInfoPageList = new Gson()
                            .fromJson(response, new TypeToken<BRModelPageList<OrderInfo>>() {
                            }.getType());

                    if (!CommonUtils.isFragmentAlive(OrdersFragment.this) || getActivity() == null) {
                        return;
                    }

                    // 解析并设置按钮
                    if (orderInfoPageList != null && orderInfoPageList.getOrderList() != null
                            && orderInfoPageList.getOrderList().size() > 0) {
                        JSONObject json = new JSONObject(response);
                        JSONArray orderListJsonArray = json.getJSONArray("orderList");
                        if (orderListJsonArray != null && orderListJsonArray.length() > 0) {
                            int orderViewLength = orderListJsonArray.length();
                            // Flags are matched to orders by index, so the i-th raw element must
                            // be the i-th parsed OrderInfo. A flag counts only when its string
                            // value is "1"; an absent flag or any other value adds no button. An
                            // element with no OrderStatus object throws, and the catch below drops
                            // the whole response, leaving the list unchanged.
                            for (int i = 0; i < orderViewLength; i++) {
                                JSONObject orderViewJsonObject = orderListJsonArray
                                        .getJSONObject(i);
                                JSONObject orderStatusJsonObject = orderViewJsonObject
                                        .getJSONObject("OrderStatus");

                                // Each entry is the flag's own field name, added in this fixed
                                // order and stored on the order's status through setItems.
                                List<String> buttons = new ArrayList<>();
                                if (orderStatusJsonObject.has("isAgainOrder")
                                        && "1".equals(orderStatusJsonObject
                                        .getString("isAgainOrder"))) {
                                    buttons.add("isAgainOrder");
                                }

                                if (orderStatusJsonObject.has("isConnectDriver")
                                        && "1".equals(orderStatusJsonObject
                                        .getString("isConnectDriver"))) {
                                    buttons.add("isConnectDriver");
                                }

                                if (orderStatusJsonObject.has("isCancelable")
                                        && "1".equals(orderStatusJsonObject
                                        .getString("isCancelable"))) {
                                    buttons.add("isCancelable");
                                }

                                if (orderStatusJsonObject.has("isTraceDriver")
                                        && "1".equals(orderStatusJsonObject
                                        .getString("isTraceDriver"))) {
                                    buttons.add("isTraceDriver");
                                }

                                if (orderStatusJsonObject.has("isNeedComment")
                                        && "1".equals(orderStatusJsonObject
                                        .getString("isNeedComment"))) {
                                    buttons.add("isNeedComment");
                                }

                                if (orderStatusJsonObject.has("isNeedReceipt")
                                        && "1".equals(orderStatusJsonObject
                                        .getString("isNeedReceipt"))) {
                                    buttons.add("isNeedReceipt");
                                }

                                //立即支付的判断
                                if (orderStatusJsonObject.has("isNeedPay")
                                        && "1".equals(orderStatusJsonObject
                                        .getString("isNeedPay"))) {
                                    buttons.add("isNeedPay");
                                }

                                OrderInfo order = orderInfoPageList
                                        .getOrderList().get(i);
                                order.getOrderStatus().setItems(buttons);
                            }
                        }
                    }

                    // 设置内容
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            totalCount = orderInfoPageList.getTotal();

                            shareInfo.setShare_content(orderInfoPageList.getShareContent());
                            shareInfo.setShare_title(orderInfoPageList.getShareTitle());
                            shareInfo.setShare_image(orderInfoPageList.getShareImage());
                            // Share count and URL come from the first order only; an empty page
                            // keeps the previous values.
                            if (orderInfoPageList.getOrderList().size() != 0) {
                                shareInfo.shareCount = orderInfoPageList.getOrderList().get(0).getShareCount();
                                shareInfo.setShare_url (orderInfoPageList.getOrderList().get(0).getShareUrl());
                            }

                            if (shareInfo.shareCount > 0 && pendingShare) {
                                showSharePopup();
                                pendingShare = false;
                            }

                            if (totalCount == 0) {
                                mListView.a();

                                orderList.clear();
                                orderListAdapter.setData(orderList);
                            } else {
                                // Example: total 23 at size 10 gives 23 % 10 = 3, so 2 + 1 = 3
                                // pages. After loadOrders(1) with 17 rows, size 17 gives 2 pages.
                                pageCount = totalCount % pageSize > 0 ? totalCount / pageSize + 1 : totalCount / pageSize;

                                if (getActivity() == null || getActivity().isFinishing() || mListView == null) {
                                    return;
                                }
                                // Page 1, from refresh, tab change or loadOrders(1), replaces the
                                // list with the response's list object; any later page is appended
                                // to the current list.
                                if (pageIndex == 1) {
                                    mListView.a();

                                    orderList.clear();
                                    orderList = orderInfoPageList.getOrderList();
                                    orderListAdapter.setData(orderList);

                                    if (needScrollToTop) {
                                        switch (orderType) {
                                            case 1:
                                            case 2:
                                                selectedPosition = 0;
                                                break;
                                        }
                                        // selectedPosition keeps the last tapped row unless the
                                        // switch above reset it.
                                        mListView.setSelection(selectedPosition);
                                        needScrollToTop = false;
                                    }
                                } else {
                                    mListView.c();

                                    orderList.addAll(orderInfoPageList.getOrderList());
                                    orderListAdapter.refreshData();
                                }
                            }

                        }
                    });
                } catch (Exception e) {
                    // Parse errors are only printed; loading was already cleared, so the next
                    // refresh or load more can still run.
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, final String message) {
                // 加载完成后的提示信息
                loading = false;
                if (mListView == null) {
                    return;
                }
                mListView.b();
                CommonUtils.showToast(message);
            }
        }, params, TAG);
    }

    private void showShareContent() {
        shareInfo.shareCount = selectedOrder.getShareCount();

        shareInfo.setShare_url (selectedOrder.getShareUrl());

        shareContentPopwindow = new ShareForDiacountContentPopwindow(activity, shareInfo);
        shareContentPopwindow.showAtLocation(getView(), Gravity.CENTER, 0, 0);
    }

    private RequestParams buildOrderListParams() {
        String token = Storage.getInstance().getToken();
        RequestParams params = new RequestParams(token);
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", pageSize);
        params.putInt("type", orderType);
        return params;
    }

    @Override
    public String getPageName() {
        return null;
    }

    /**
     * 立即支付订单
     */
    final void payOrder() {

        DialogUtils.showLoadingDialog(getActivity());
        RequestParams params = new RequestParams(Storage.getInstance().getToken());
        params.put("orderNum", selectedOrder.getOrderNum());
        params.putInt("paymentMode", 5);
        params.putInt("isUsedBalance", 0);
        params.putInt("couponsId", -2);


        RequestController.getInstance().requestPayOrder(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onSuccess(String response) {
                DialogUtils.dismissLoadingDialog(getActivity(), TAG);
                try {
                    JSONObject json = new JSONObject(response);
                    String tradeNum = json.getString("tradeNum");
                    float needPay = Float.valueOf(json.getString("needPay"));

                    if (!TextUtils.equals(tradeNum, "0")) {
                        startPay(tradeNum, null, needPay);
                    }
                } catch (JSONException | NumberFormatException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String message) {
                DialogUtils.dismissLoadingDialog(getActivity(), TAG);
                CommonUtils.showToast(message);
            }
        }, params, TAG);
    }

    /**
     * 开始支付
     */
    public void startPay(String tradeNum, String url, float needPay) {
        // The amount goes to PayUtil as text, for example 12.5f becomes "12.5". In the callback, a
        // non-empty message is shown first. Code 1 reloads every loaded row and asks to scroll,
        // code 2 shows a network error, and any other code does nothing more.
        PayUtil.pay(getActivity(), "", tradeNum, needPay + "", new IPayMethodCallBack() {
            @Override
            public void callback(int code, String message) {
                if (!"".equals(message)) {
                    CommonUtils.showToast(message);
                }
                if (code == 1) {
                    loadOrders(1);
                    needScrollToTop = true;
                } else if (code == 2) {
                    CommonUtils.showToast("网络错误,请重试");
                }
            }
        });
    }

    final void cancelOrder() {
        Intent intent = new Intent(activity, CancelOrderActivity.class);
        intent.putExtra("orderNumber", selectedOrder.getOrderNum());
        // Request code 1 makes onActivityResult reload the list whatever the result code.
        startActivityForResult(intent, 1);
    }

    final void evaluateOrder() {
        Intent intent = new Intent(activity, EvaluateOrderActivity.class);
        intent.putExtra("orderNum", selectedOrder.getOrderNum());
        startActivity(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 0 and 1 both reload with loadOrders(1) regardless of resultCode.
        if (requestCode == 0) {
            loadOrders(1);
            needScrollToTop = true;
        }
        if (requestCode == 1) {
            loadOrders(1);
            needScrollToTop = true;
        }

        // Every result, whatever its code, is also forwarded to the share content popup if one was
        // created.
        if (shareContentPopwindow != null) {
            shareContentPopwindow.onActivityResult(requestCode, resultCode, data);
        }

    }

    // 确认回单
    final void confirmOrder() {
        DialogUtils.showLoadingDialog(getActivity());
        RequestParams params = new RequestParams(Storage.getInstance().getToken());
        params.put("orderNum", selectedOrder.getOrderNum());

        // On success, all loaded rows are fetched again so the confirmed row's buttons change; the
        // response body itself is not read.
        RequestController.getInstance().requestConfirmReceipt(getActivity(), new RequestController.OnResponse() {
            @Override
            public void onSuccess(String response) {
                DialogUtils.dismissLoadingDialog(getActivity(), TAG);
                loadOrders(1);
                needScrollToTop = true;
            }

            @Override
            public void onFailure(int code, String message) {
                DialogUtils.dismissLoadingDialog(getActivity(), TAG);
                CommonUtils.showToast(message);
            }
        }, params, TAG);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.share_dialog:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * 车辆追踪-实时追踪
     */
    private void trackOrder(final String orderNum) {
        // Fetches the tracking data for orderNum, parses it with Gson and opens the live tracking
        // screen with it; a failure only shows the server's message.
        RequestParams params = new RequestParams(getToken());
        params.put("orderNum", orderNum);
        RequestController.getInstance().requestRealTimeTracking((Activity) getActivity(),
                (RequestController.OnResponseSuccess) new RequestController.OnResponse() {
            @Override
            public void onSuccess(String response) {
                //进入实时追踪界面
                Type type = new TypeToken<OrderTrackAndLocation>(){}.getType();
                OrderTrackAndLocation inRealTime = new Gson().fromJson(response.toString(), type);
                InRealTimeFollowActivity.start(getActivity(), "实时跟踪", orderNum, inRealTime);
            }

            @Override
            public void onFailure(int code, String message) {
                CommonUtils.showToast(message);
            }
        }, params, TAG);
    }
}
