/*
 * Shows the signed-in user's orders as a paged list of ten per request, with tabs that switch the
 * order type and a footer linking to history orders. onCreate binds the views, registers the list
 * and tab listeners, builds the adapter, then calls the list's b(). Refresh resets pageIndex to 1
 * and load-more advances it, and both go through loadOrders, whose callbacks replace or append the
 * adapter's orders and set totalCount. pageIndex, orderType, totalCount and the loading flag are
 * shared by these callbacks, which check the page and type captured at request time before using a
 * response.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.Order;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.adapter.OrdersListAdapter;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.dialog.DialogAutoDistributeDriver;
import cn.bravonix.client.ui.view.EmptyView;
import cn.bravonix.client.ui.view.OrdersTabView;
import cn.bravonix.client.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;

public class OrdersActivity extends FastActivity {

    private static final String TAG = OrdersActivity.class.getSimpleName();

    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.fragment_zrclist)
    BrListView mListView;
    @BindView(R.id.fragment_tab_view)
    OrdersTabView mTabView;
    @BindView(R.id.ll_history_order)
    LinearLayout llHistroy;
    @BindView(R.id.tv_history_order)
    TextView tvHistoryOrder;
    @BindView(R.id.tv_history_order_pre)
    TextView tvHistoryOrderPre;

    private int orderType;

    public static final int TYPE_ALL = 0;
    public static final int TYPE_PROCESSING = 1;
    public static final int TYPE_DONE = 3;
    public static final int TYPE_COMMENT = 4;
    public static final int TYPE_CANCELED = 5;
    public static final int TYPE_REFUND = 6;

    private DialogAutoDistributeDriver autoDistributeDialog;

    private OrdersListAdapter ordersAdapter;

    private final int pageSize = 10;
    private int pageIndex = 1;
    private int totalCount;
    /**
     * Set while a request is in flight so refresh and load-more do not start a second one; both
     * response callbacks clear it, except a success for a type no longer shown (the tab change
     * clears it then).
     */
    private boolean loading = false;

    /**
     * Sends the user to the verification-code login screen when there is no cached login or its
     * token is empty; otherwise opens the list on the all-orders type.
     */
    public static void start(Activity fromActivity) {
        UserLoginInfo userLoginInfo = new StorageUserLoginInfo().getCached();
        if (userLoginInfo == null || TextUtils.isEmpty(userLoginInfo.getToken())) {
            LoginByVerificationCodeActivity.launch(fromActivity);
        } else {
            Intent intent = new Intent(fromActivity, OrdersActivity.class);
            intent.putExtra("orderType", OrdersActivity.TYPE_ALL);
            fromActivity.startActivity(intent);
        }
    }

    @OnClick(R.id.back_barbutton)
    void jumpToMainActivity() {
        finish();
    }
    @Override
    public void onBackPressed() {
        jumpToMainActivity();
    }

    @OnClick(R.id.tv_history_order)
    void toHistory() {
        HistoryOrderActivity.start(OrdersActivity.this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_orders);

        CommonUtils.reportEvent("myspace_indent");

        // The dialog is shown only when the launching intent has WaitServiceTimeOver equal to 0,
        // so an intent without that extra (default -1) never shows it; it is kept in a field so
        // onDestroy can dismiss it.
        if (getIntent().getIntExtra("WaitServiceTimeOver", -1) == 0) {
            autoDistributeDialog = new DialogAutoDistributeDriver(this);
            autoDistributeDialog.show();
        }
        mTitle.setText(R.string.orders_title);
        mListView.setDividerHeight(20);
        // The first empty view matches the all-orders type, and its button restarts the home
        // screen; tab changes may replace it with a message for that type.
        mListView.setEmptyView(new EmptyView(this, R.drawable.no_order, R.string.no_order_all, true, "前往下单", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HomeActivity.restart(OrdersActivity.this);
            }
        }));

        // setFlags replaces all of the paint's flags with the underline flag instead of adding to
        // the existing ones.
        tvHistoryOrder.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // setListeners runs before setupAdapter, so the tab listener is already registered when
        // applyOrderType calls setCurrentTab.
        setListeners();
        setupAdapter();
        mListView.b();
    }

    private void setupAdapter() {

        List<Order> orders = new ArrayList<>();
        // The adapter starts empty; its refresh callback goes back to the first page unless a
        // request is in flight, then calls the list's b().
        ordersAdapter = new OrdersListAdapter(this, orders, new OrdersListAdapter.OrderDetailClickHelp.OnFinishNeedToRefreshListener() {
            @Override
            public void onNeedRefresh() {

                if (!loading) pageIndex = 1;
                mListView.b();
            }
        });
        ordersAdapter.a(new BrListViewAdapter.OnItemClickListener() {
            @Override
            public void a(AdapterView<?> parent, View view, int position, long id) {
                Order order = (Order) ordersAdapter.b(position);
                // The null check skips positions that give no order, so a click there opens
                // nothing.
                if (order != null) {
                    OrderDetailActivity.start(OrdersActivity.this,order.OrderNum);
                }
            }
        });
        mListView.setAdapter(ordersAdapter);

        // A missing extra falls back to the all-orders type.
        orderType = getIntent().getIntExtra("orderType", OrdersActivity.TYPE_ALL);
        applyOrderType();
    }

    private void showTabs() {
        mTabView.setVisibility(View.VISIBLE);
    }

    private void hideTabs() {
        mTabView.setVisibility(View.GONE);
    }

    /**
     * Only the all-orders type shows the tabs and selects its tab; the done, comment, canceled and
     * refund types hide them, and any other value, TYPE_PROCESSING included, changes nothing here.
     */
    private void applyOrderType() {
        switch (orderType) {
            case TYPE_ALL:
                tvHistoryOrderPre.setText("没有更多订单了, ");
                showTabs();
                mTabView.setCurrentTab(orderType);
                break;
            case TYPE_DONE:
            case TYPE_COMMENT:
            case TYPE_CANCELED:
            case TYPE_REFUND:
                hideTabs();
                break;
        }
    }

    private void setListeners() {
        mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {

                // Ignored while a request is in flight, so a second refresh cannot start a
                // parallel page-1 load; the history footer stays hidden until load-more finds no
                // more rows.
                if (loading) return;
                pageIndex = 1;
                loadOrders();
                llHistroy.setVisibility(View.GONE);
            }
        });

        mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {

                if (loading) return;
                // Load-more stops and shows the history footer when the adapter's a() gives 0 or a
                // value of at least totalCount. For example, with totalCount 25 and pageSize 10,
                // pages 1 and 2 give 20, so page 3 is requested; at 25 the next attempt shows the
                // footer.
                int orderNum = ordersAdapter.a();
                if (orderNum == 0 || orderNum >= totalCount) {
                    mListView.a();
                    llHistroy.setVisibility(View.VISIBLE);
                    return;
                }
                // pageIndex moves forward before the request, and onErrorResponse moves it back if
                // that page fails.
                pageIndex++;
                loadOrders();
            }
        });

        mTabView.setOnOrderTabChange(new OrdersTabView.OnOrderTabChange() {
            @Override
            public void onOrderTabChange(int tabIndex) {

                // Clearing loading lets the new type load at once, and the type check in
                // loadOrders drops any response that arrives for the old type.
                loading = false;
                orderType = tabIndex;

                // Holds a string resource for the empty view. Only the all, processing and comment
                // types set it, so for the other types the previous empty view and footer text
                // stay.
                int drawable = -1;

                switch (orderType) {
                    case OrdersActivity.TYPE_ALL:
                        drawable = R.string.no_order_all;
                        tvHistoryOrderPre.setText("没有更多订单了, ");
                        break;

                    case OrdersActivity.TYPE_PROCESSING:
                        drawable = R.string.no_order_processing;
                        tvHistoryOrderPre.setText("没有更多进行中订单了, ");
                        break;

                    case OrdersActivity.TYPE_COMMENT:
                        drawable = R.string.no_order_comment;
                        tvHistoryOrderPre.setText("没有更多评价订单了, ");
                        break;
                }

                if (drawable != -1) {
                    mListView.setEmptyView(new EmptyView(OrdersActivity.this, R.drawable.no_order, drawable, true, "前往下单", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            HomeActivity.restart(OrdersActivity.this);
                        }
                    }));
                }
                // Going back to page 1 and clearing the adapter means no rows of the old type stay
                // on screen under the new tab.
                pageIndex = 1;
                mListView.setSelection(0);
                // 清空数据
                List<Order> orders = new ArrayList<Order>();
                ordersAdapter.setOrders(orders);
                // A refresh still running for the old type would make b() a no-op, and its
                // response is now ignored, so it is ended first.
                mListView.a();
                mListView.b();

            }
        });
    }

    private void loadOrders() {
        loading = true;
        // The page and type are captured because pageIndex and orderType can change before the
        // response arrives. The captured type decides whether the response still applies, and the
        // captured page decides whether its rows replace the list or are appended.
        final int requestPage = pageIndex;
        final int requestType = orderType;
        RequestParams params = new RequestParams();
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", pageSize);
        params.putInt("type", orderType);
        RequestController.getInstance().requestOrderList(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String result) {

                if (requestType != orderType) return;
                loading = false;
                if (mListView == null) return;
                mListView.a();
                BRModelPageList<Order> orderList = null;
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<BRModelPageList<Order>>() {
                    }.getType();
                    // Gson maps the page model, and the status fields are then read from the raw
                    // JSON. The loop pairs each orderList element with the parsed order at the
                    // same index; if there are fewer parsed orders, get throws and the outer catch
                    // ends the update.
                    orderList = gson.fromJson(result, type);
                    if (OrdersActivity.this == null || OrdersActivity.this.isFinishing()) return;
                    if (orderList != null && orderList.getOrderList() != null && orderList.getOrderList().size() > 0) {
                        try {
                            //获取订单中的一些状态
                            JSONObject jsonObject = new JSONObject(result);
                            JSONArray array = jsonObject.getJSONArray("orderList");
                            if (array != null && array.length() > 0) {
                                int s = array.length();
                                for (int i = 0; i < s; i++) {
                                    JSONObject obj = array.getJSONObject(i);
                                    Order order = orderList.getOrderList().get(i);
                                    OrdersListAdapter.OrderDetailClickHelp.parseOrderStatus(order, obj);
                                }
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    if (OrdersActivity.this == null || OrdersActivity.this.isFinishing() || mListView == null || orderList == null) return;
                    // totalCount is the server's total across all pages, and load-more compares
                    // against it. A total of 0 shows the history footer on the empty background
                    // and clears the list.
                    totalCount = orderList.getTotal();
                    if (totalCount == 0) {  // 数据为0时 显示历史订单
                        llHistroy.setBackgroundResource(R.color.empty_bg);
                        llHistroy.setVisibility(View.VISIBLE);
                        ordersAdapter.setOrders(new ArrayList<Order>());
                    } else {
                        llHistroy.setBackgroundResource(R.color.item_bg);
                        // Page 1 replaces the list, so a refresh drops the pages loaded earlier;
                        // later pages are appended to the adapter's current orders.
                        if (requestPage == 1) {
                            ordersAdapter.setOrders(orderList.getOrderList());
                        } else {
                            List<Order> data = ordersAdapter.getOrders();
                            if (data == null) data = new ArrayList<>();
                            data.addAll(orderList.getOrderList());
                            ordersAdapter.setOrders(data);
                        }
                    }
                } catch (Exception e) {
                    // A parse or view failure is only logged; loading was already cleared above,
                    // so the list can still be refreshed.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int code, String errorResult) {
                CommonUtils.showToast(errorResult);
                // A failed later page moves pageIndex back so the next load-more asks for the same
                // page again; for example, a failed page 3 leaves pageIndex at 2. A failure for a
                // type that is no longer shown leaves pageIndex alone.
                if (requestType == orderType && requestPage > 1) pageIndex = requestPage - 1;
                loading = false;
                if (mListView != null) mListView.a();
            }
        }, params, TAG);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The adapter's helper handles results for the actions it started and may call back to
        // reload from the first page, with the same in-flight guard as the adapter callback.
        OrdersListAdapter.OrderDetailClickHelp.handleActivityResult(OrdersActivity.this, requestCode, resultCode, data, new OrdersListAdapter.OrderDetailClickHelp.OnFinishNeedToRefreshListener() {
            @Override
            public void onNeedRefresh() {
                if (mListView != null) {
                    if (!loading) pageIndex = 1;
                    mListView.b();
                }

            }
        });
        // Only a return from the order detail reloads, and only when the returned intent carries IS_REFRESHED_KEY set to true.
        if (resultCode == RESULT_OK && requestCode == OrderDetailActivity.REQUEST_CODE_ORDER_DETAIL) {
            if (data != null) {
                if (data.hasExtra(OrderDetailActivity.IS_REFRESHED_KEY)) {
                    boolean refreshedTAG = data.getBooleanExtra(OrderDetailActivity.IS_REFRESHED_KEY, false);
                    if (refreshedTAG) {
                        if (!loading) pageIndex = 1;
                        mListView.b();
                    }
                }
            }

        }
    }

    /** 订单列表 fragment 带着自己的列表和标签页, 本页的列表和标签页让位 */
    public void onOrdersViewCreated() {
        // Both views are hidden instead of removed, so their listeners and adapter stay attached.
        mListView.setVisibility(View.GONE);
        mTabView.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        // The auto-distribute dialog shown in onCreate would otherwise leak its window.
        if (autoDistributeDialog != null) {
            // The dialog exists only if onCreate created it, so the null check covers every other
            // launch.
            autoDistributeDialog.dismiss();
        }
        super.onDestroy();
    }
}
