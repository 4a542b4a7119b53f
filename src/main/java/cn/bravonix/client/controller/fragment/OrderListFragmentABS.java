/*
 * Shows orders in a pull-to-refresh, paged ZrcListView, fetched from the URL in mURL and
 * optionally narrowed by subclasses to one status through getOrderStatusFilter. A view-less child
 * fragment, HandlerOrderRefresh, holds the page state and the Volley request, and it reports each
 * result to a RefreshDelegate that this fragment installs in onCreate. The delegate fills
 * mOrderInfoList, which the adapter shares, and switches among the list, the no-order panel and
 * the retry panel. Pulls, scroll-state changes, the retry button and an UPDATA_ORDER_LIST
 * broadcast all go through onRefresh or onLoadMore, which expect onCreate to have set up the
 * handler already.
 */
package cn.bravonix.client.controller.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.datasource.OrderListMemento;
import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.OrderInfoListRequest;
import cn.bravonix.client.network.OrderInfoListRequest$OrderInfoListResponse;
import cn.bravonix.client.network.OrderInfoListRequest$OrderInfoListBuilder;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.network.framework.RequestManager;
import client.bravonix.cn.lib_http.PhoneAgent;
import cn.bravonix.client.view.OrderListItemView;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public abstract class OrderListFragmentABS extends FastFragment {
    private static final String TAG = OrderListFragmentABS.class.getSimpleName();
    /**
     * Static, so every instance shares it. createRequest reads it as the URL for every page, so it
     * must be set before the first refresh.
     */
    public static String mURL;
    @InjectView(R.id.no_order)
    protected LinearLayout mNoOrder;

    @InjectView(R.id.fragment_swipe_container)
    protected ZrcListView mRefreshListView;

    /**
     * The same list instance is handed to OrderListAdapter. It is changed in place and never
     * replaced, and notifyDataSetChanged after each change redraws the rows.
     */
    protected ArrayList<OrderInfo> mOrderInfoList = new ArrayList<OrderInfo>();
    protected OrderListAdapter mListAdapter;
    /**
     * Stays false until the first onResume. While it is false, onViewCreated starts an automatic
     * load whenever the activity is not the task root.
     */
    protected boolean isRefreshList;

    private IntentFilter mIntentFilter = new IntentFilter("UPDATA_ORDER_LIST");
    private MyBroadcastReceiver mMyBroadcastReceiver = new MyBroadcastReceiver();
    private OrderInfo deleteOrderInfo;   // delete item
    private int deletePosition;   //  delete position

    @InjectView(R.id.ll_app_disconnect_network_retry)
    protected LinearLayout mDisconnectNetwork;
    /**
     * Set by the retry button. The next scroll-state change that finds more orders to load
     * restarts the refresh instead of asking for the next page.
     */
    private boolean isAgainRefresh = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, its order list and its handler across configuration changes, so a
        // recreated view binds to the data already loaded.
        setRetainInstance(true);
        isRefreshList = false;
        initHandlerRefreshOrder();
        // Registered for the whole life of the fragment and paired with the unregister call in
        // onDestroy.
        registerReceiver(mMyBroadcastReceiver, mIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mMyBroadcastReceiver);
    }

    private OrderListMemento mOrderListMemento;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The memento stays null until the first successful refresh.
        outState.putParcelable("memento_orderlist", mOrderListMemento);
    }

    private HandlerOrderRefresh mHandlerOrderRefresh;

    protected void initHandlerRefreshOrder() {
        // The handler is looked up by tag, so after recreation the existing one is reused,
        // together with its page state and any request still pending.
        FragmentManager fm = getChildFragmentManager();
        mHandlerOrderRefresh = (HandlerOrderRefresh) fm.findFragmentByTag(HandlerOrderRefresh.TAG);
        if (mHandlerOrderRefresh == null) {
            //下拉刷新数据
            mHandlerOrderRefresh = new HandlerOrderRefresh(0, 0);
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(mHandlerOrderRefresh, HandlerOrderRefresh.TAG);
            ft.commit();
        }
        // The delegate is set on every call, whether the handler was found or just created,
        // because it refers to this fragment's fields. The handler drops the delegate in its own
        // onDestroy.
        mHandlerOrderRefresh.setDelegate(new HandlerOrderRefresh.RefreshDelegate() {
            @Override
            public void onRefreshSucceed(BRModelPageList<OrderInfo> orderInfoList) {
                List<OrderInfo> orderList = orderInfoList.getOrderList();
                // An empty page clears the list and shows the no-order panel.
                if (!orderList.isEmpty()) {
                    mOrderInfoList.clear();
                    // A filter of 0 keeps every order. Any other value keeps only the orders whose
                    // status flag equals it, so a page of 10 may add fewer rows.
                    int orderTypeFilter = getOrderStatusFilter();
                    if (orderTypeFilter != 0) {
                        for (OrderInfo orderInfo : orderList) {
                            int flag = orderInfo.getOrderStatus().getFlag();
                            if (flag == orderTypeFilter) {
                                Log.i(TAG,orderInfo.toString());
                                mOrderInfoList.add(orderInfo);
                            }
                        }
                    } else {
                        mOrderInfoList.addAll(orderList);
                    }
                    // showOrder runs before notShowDisconnectNetwork. If the filter removed every
                    // order, the no-order panel is shown and the other panels are left as they
                    // were.
                    showOrder();
                    notShowDisconnectNetwork();
                    mListAdapter.notifyDataSetChanged();
                    mRefreshListView.setRefreshSuccess("加载成功"); //  通知加载成功
                    // The memento takes a snapshot of the filtered list, and onSaveInstanceState
                    // writes that snapshot out.
                    mOrderListMemento = createOrderListMemento(mOrderInfoList);
                } else {
                    mOrderInfoList.clear();
                    // Only the disconnect panel is hidden here; the visibility of the list itself
                    // is not changed.
                    mDisconnectNetwork.setVisibility(View.GONE);
                    showOrder();
                    mListAdapter.notifyDataSetChanged();
                    mRefreshListView.setRefreshSuccess("加载成功");
                    mOrderListMemento = createOrderListMemento(mOrderInfoList);
                }
            }

            @Override
            public void onRefreshFailed() {
                // Hides the list and the no-order panel and shows the retry panel. The rows
                // already loaded stay in mOrderInfoList.
                showDisconnectNetwork();
                mRefreshListView.setRefreshFail("刷新失败"); // 通知加载失败
            }

            @Override
            public void onLoadMoreSucceed(BRModelPageList<OrderInfo> orderInfoList) {
                List<OrderInfo> orderList = orderInfoList.getOrderList();
                // An empty page changes neither the list nor the footer.
                if (!orderList.isEmpty()) {
                    // Load-more pages are appended after the existing rows, using the same status
                    // filter as a refresh.
                    int orderTypeFilter = getOrderStatusFilter();
                    if (orderTypeFilter != 0) {
                        for (OrderInfo orderInfo : orderList) {
                            int flag = orderInfo.getOrderStatus().getFlag();
                            if (flag == orderTypeFilter){
                                mOrderInfoList.add(orderInfo);
                            }
                        }
                    } else {
                        mOrderInfoList.addAll(orderList);
                    }
                    mListAdapter.notifyDataSetChanged();
                    mRefreshListView.setLoadMoreSuccess();
                }
            }

            @Override
            public void onLoadMoreFailed() {
                mRefreshListView.stopLoadMore();
            }
        });
    }

    /**
     * Holds the page index, the page size, the server's total and the one pending
     * OrderInfoListRequest. It sends each outcome to the delegate as a refresh result or a
     * load-more result, depending on isLoadMore.
     */
    public static class HandlerOrderRefresh extends Fragment {
        private static final String TAG = HandlerOrderRefresh.class.getSimpleName();
        public static final String BUNDLE_PAGE_INDEX = "pageIndex";
        public static final String BUNDLE_PAGE_SIZE = "pageSize";
        private OrderInfoListRequest mOrderInfoListRequest;
        private RefreshDelegate mRefreshDelegate;
        private int pageIndex, pageSize;
        /**
         * Decides which delegate callbacks a response reaches, and is set by whichever request
         * method started that request.
         */
        private boolean isLoadMore;
        private int total; //总共的订单数
        private int totalPages = 0;  // 需要的总页数

        public int getTotal() {
            return total;
        }

        /** Used by the framework to rebuild this fragment; the values come from the arguments. */
        public HandlerOrderRefresh() {
        }

        /**
         * The values go into the arguments so that an instance the framework recreates gets the
         * same starting values back in onCreate.
         */
        HandlerOrderRefresh(int pageIndex, int pageSize) {
            super();
            Bundle args = new Bundle();
            args.putInt(BUNDLE_PAGE_INDEX, pageIndex);
            args.putInt(BUNDLE_PAGE_SIZE, pageSize);
            setArguments(args);
        }

        @Override
        public void onSaveInstanceState(Bundle outState) {
            super.onSaveInstanceState(outState);
            outState.putInt(BUNDLE_PAGE_INDEX, pageIndex);
            outState.putInt(BUNDLE_PAGE_SIZE, pageSize);
        }

        void setDelegate(RefreshDelegate refreshDelegate) {
            this.mRefreshDelegate = refreshDelegate;
        }

        RefreshDelegate getDelegate() {
            return mRefreshDelegate;
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Saved values are read first, but the arguments are read after them and take
            // precedence; arguments exist whenever this constructor was used.
            if (savedInstanceState != null) {
                pageIndex = savedInstanceState.getInt(BUNDLE_PAGE_INDEX);
                pageSize = savedInstanceState.getInt(BUNDLE_PAGE_SIZE);
            }
            Bundle args = getArguments();
            if (args != null) {
                pageIndex = args.getInt(BUNDLE_PAGE_INDEX);
                pageSize = args.getInt(BUNDLE_PAGE_SIZE);
            }
        }

        @Override
        public void onActivityCreated(Bundle savedInstanceState) {
            super.onActivityCreated(savedInstanceState);
        }

        /**
         * Starts over from page 1 with 10 rows, and the response goes to onRefreshSucceed, which
         * replaces the list.
         */
        public void refresh() {
            pageIndex = 1;  //  默认第一页
            pageSize = 10;  // 默认10条
            isLoadMore = false;
            requestOrderList();
        }

        /**
         * Reloads page 1 sized to cover the given row plus five more. For example, position 12
         * asks for 17 orders, so every row up to the changed one is fetched again in a single
         * request.
         */
        public void refresh(int position) {
            pageIndex = 1;  //  默认第一页
            pageSize = position + 5; // 多拉取五条
            isLoadMore = false;
            requestOrderList();
        }

        /**
         * pageIndex is advanced before sending so the request asks for the next page, and its
         * outcome goes to onLoadMoreSucceed or onLoadMoreFailed.
         */
        public void loadMore() {
            if (canLoadMore()) {
                isLoadMore = true;
                pageIndex = pageIndex + 1;
                requestOrderList();
            }

        }

        /**
         * Counts pages by rounding total divided by pageSize up, and counts zero pages when total
         * is below one page. Total 23 with pageSize 10 gives 2 with remainder 3, so 3 pages, and
         * page 1 can load more. Total 20 gives exactly 2 pages. Total 7 gives 0 pages, so it can
         * never load more.
         */
        public boolean canLoadMore() {
            boolean result = false;
            totalPages = total / pageSize;
            if (total < pageSize) {   //总数小于加载的条数,禁止加载下一页
                totalPages = 0;
            } else {
                totalPages = total % pageSize == 0 ? totalPages : totalPages + 1;
            }
            if (pageIndex < totalPages) {
                result = true;
            }
            return result;
        }

        /**
         * Any earlier request is cancelled first. Volley does not deliver a response for a
         * cancelled request, so only the newest outcome reaches the delegate and isLoadMore
         * matches it.
         */
        private void requestOrderList() {
            if (mOrderInfoListRequest != null) {
                mOrderInfoListRequest.cancel();
            }
            mOrderInfoListRequest = createRequest();
            mOrderInfoListRequest.enqueue(RequestManager.getInstance().getRequestQueue());
        }

        @SuppressWarnings("serial")
        private Map<String, String> getHeaders() {
            return new HashMap<String, String>() {
                {
                    // Sends the device agent string as the PhoneAgent header with each request.
                    put("PhoneAgent", PhoneAgent.getPhoneAgent(ApplicationController.getInstance()));
                }
            };
        }

        private RequestParams getRequestParams() {
            final String token = ApplicationController.getInstance().getToken();
            // The login token is read from the application on each call, so a changed token is
            // used for the next page.
            RequestParams params = new RequestParams(token);
            params.putInt("pageIndex", pageIndex);
            params.putInt("pageSize", pageSize);
            return params;
        }

        private OrderInfoListRequest createRequest() {
            // A new request is built each time from the listeners, the headers, the current page
            // parameters and the shared mURL, and it is tagged with this class's TAG.
            return (OrderInfoListRequest) new OrderInfoListRequest$OrderInfoListBuilder().setResponseListener(mOrderInfoListResponse)
                    .setErrorListener(mErrorListener).setHeaders(getHeaders()).setParams(getRequestParams())
                    .setUrl(mURL).setTag(TAG).build();
        }

        private final OrderInfoListRequest$OrderInfoListResponse mOrderInfoListResponse = new OrderInfoListRequest$OrderInfoListResponse() {
            @Override
            public void onResponse(BRModelPageList<OrderInfo> orderInfoList) {
                notifyRefreshSucceed(orderInfoList);
            }
        };

        private final Response.ErrorListener mErrorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only messages from a server-reported BRResponseError are shown as a toast. Any
                // other Volley error reaches only the delegate.
                if (error instanceof BRResponseError) {
                    BRResponseError resError = (BRResponseError) error;
                    Toast.makeText(getActivity(), resError.getMessage(), Toast.LENGTH_SHORT).show();
                }
                notifyRefreshFailed();
            }
        };

        final void notifyRefreshSucceed(BRModelPageList<OrderInfo> orderInfoList) {
            // Takes the page index, size and total that the server reports, so canLoadMore and the
            // next loadMore work from the server's figures rather than the requested ones.
            pageIndex = orderInfoList.getPageIndex();
            pageSize = orderInfoList.getPageSize();
            total = orderInfoList.getTotal();
            RefreshDelegate delegate = getDelegate();
            // With no delegate, as after onDestroy, the result is dropped.
            if (delegate != null) {
                if (!isLoadMore) {
                    Log.i(TAG, "invoke onRefreshSucceed");
                    delegate.onRefreshSucceed(orderInfoList);
                } else {
                    Log.i(TAG, "invoke onLoadMoreSucceed");
                    delegate.onLoadMoreSucceed(orderInfoList);
                }
            }
        }

        final void notifyRefreshFailed() {
            RefreshDelegate delegate = getDelegate();
            if (delegate != null) {
                if (!isLoadMore) {
                    delegate.onRefreshFailed();
                } else {
                    delegate.onLoadMoreFailed();
                }
            }
        }

        public interface RefreshDelegate {
            public void onRefreshSucceed(BRModelPageList<OrderInfo> modelPageList);

            public void onRefreshFailed();

            public void onLoadMoreSucceed(BRModelPageList<OrderInfo> modelPageList);

            public void onLoadMoreFailed();
        }

        @Override
        public void onDestroy() {
            // Cancels the pending request and drops the delegate, so no callback reaches the
            // owning fragment after this one is destroyed.
            if (mOrderInfoListRequest != null) {
                mOrderInfoListRequest.cancel();
                mOrderInfoListRequest = null;
            }
            if (mRefreshDelegate != null) {
                mRefreshDelegate = null;
            }
            super.onDestroy();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The injected views must exist before the header and footer below are set up.
        View view = inflater.inflate(R.layout.fragment_orderlist, container, false);
        ButterKnife.inject(this, view);
        Context context = getActivity();
        SimpleHeader header = new SimpleHeader(context);
        header.setTextColor(Color.parseColor("#ff0066aa"));
        header.setCircleColor(Color.parseColor("#ff33bbee"));
        mRefreshListView.setHeadable(header);
        SimpleFooter footer = new SimpleFooter(context);
        footer.setCircleColor(Color.parseColor("#ff33bbee"));
        mRefreshListView.setFootable(footer);
        mRefreshListView.setDividerHeight(0);
        mRefreshListView.setItemAnimForTopIn(R.anim.topitem_in);
        mRefreshListView.setItemAnimForBottomIn(R.anim.bottomitem_in);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mRefreshListView.setOnRefreshStartListener(new ZrcListView.OnStartListener() {  // 下拉刷新
            @Override
            public void onStart() {
                onRefresh();
            }
        });
        mRefreshListView.setOnScrollStateListener(new ZrcListView.OnScrollStateListener() {  //滑动
            @Override
            public void onChange(int state) {
                // State 1 triggers loading more. The row count comes from the filtered list, while
                // total is the server's unfiltered count, and nothing happens once the row count
                // reaches that total.
                if (state == 1) {
                    if (mOrderInfoList.size() < mHandlerOrderRefresh.getTotal()) {
                        // After a retry the list is refreshed and load more restarted instead of
                        // asking for the next page.
                        if (isAgainRefresh) {
                            mRefreshListView.refresh();
                            mRefreshListView.startLoadMore();
                            isAgainRefresh = false;
                        } else {
                            onLoadMore();
                        }
                    }
                }
            }
        });
        // The adapter is rebuilt each time the view is created, but it wraps the retained
        // mOrderInfoList, so rows loaded earlier show up again.
        mListAdapter = new OrderListAdapter(getActivity(), mOrderInfoList);
        mRefreshListView.setAdapter(mListAdapter);
        // isRefreshList becomes true in onResume, so only a view created before the first resume
        // starts this automatic load.
        if (!isRefreshList && !getActivity().isTaskRoot()) {
            mRefreshListView.refresh(); // 自动刷新数据
            mRefreshListView.startLoadMore();  // 自动刷新数据
        }
    }

    /**
     * 判断是否显示订单
     */
    private void showOrder() {
        if (mOrderInfoList == null || mOrderInfoList.size() == 0) {
            mNoOrder.setVisibility(View.VISIBLE);
        } else {
            mNoOrder.setVisibility(View.GONE);
        }
    }

    /**
     * 显示无网络连接
     */
    private void showDisconnectNetwork() {
        mNoOrder.setVisibility(View.GONE);
        mRefreshListView.setVisibility(View.GONE);
        mDisconnectNetwork.setVisibility(View.VISIBLE);
    }

    /**
     * 不显示无网络连接
     */
    private void notShowDisconnectNetwork() {
        // Acts only when rows exist; with an empty list, the panels are left to showOrder.
        if (!(mOrderInfoList == null || mOrderInfoList.size() == 0)) {
            mNoOrder.setVisibility(View.GONE);
            mDisconnectNetwork.setVisibility(View.GONE);
            mRefreshListView.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.no_order)
    void startMainActivity() {
        // An implicit intent with a custom action and the DEFAULT category, so any activity that
        // declares that action can handle it.
        Intent mStartMainActvity = new Intent();
        mStartMainActvity.setAction("android.intent.action.open.MAIN");
        mStartMainActvity.addCategory("android.intent.category.DEFAULT");
        startActivity(mStartMainActvity);
    }

    @OnClick(R.id.app_disconnect_network_retry)
    void agaiRefresh() {
        // The flag is set before the view refreshes, so the next scroll-state change restarts the
        // load instead of moving on to another page.
        isAgainRefresh = true;
        mRefreshListView.refresh();
    }

    @Override
    public void onResume() {
        // 不再进行视图刷新,除非修改订单
        super.onResume();
        // From here on, onViewCreated skips its automatic refresh; later reloads come from pulls,
        // the retry button or the broadcast.
        isRefreshList = true;
    }

    private class MyBroadcastReceiver extends BroadcastReceiver {
        private String ACTION_INTENT;

        @Override
        public void onReceive(Context context, Intent intent) {
            // The removed order is located with indexOf, which relies on OrderInfo's equals. An
            // order that is not in the list triggers a full reload and a jump to the top.
            // Otherwise the list reloads up to that row and keeps its scroll position.
            ACTION_INTENT = intent.getAction();
            if ("UPDATA_ORDER_LIST".equals(ACTION_INTENT)) {
                deleteOrderInfo = intent.getParcelableExtra("delete_orderinfo");
                deletePosition = mOrderInfoList.indexOf(deleteOrderInfo);
                if (deletePosition == -1) {
                    onRefresh();
                    mRefreshListView.setSelection(0);
                } else {
                    onRefresh(deletePosition);
                    mRefreshListView.setSelection(mRefreshListView.getFirstVisiblePosition());
                }
            }
        }
    }

    private void onRefresh() {
        mHandlerOrderRefresh.refresh();
    }

    //  实现删除了item后刷新数据，然后显示item
    private void onRefresh(int position) {
        mHandlerOrderRefresh.refresh(position);
    }

    /**
     * Stops the footer when no page remains, so its loading state does not linger.
     */
    private void onLoadMore() {
        if (mHandlerOrderRefresh.canLoadMore()) {
            mHandlerOrderRefresh.loadMore();
        } else {
            mRefreshListView.stopLoadMore();
        }
    }

    /**
     * @return 订单状态过滤值,0表示全部
     */
    protected int getOrderStatusFilter() {
        // The value is read for each result, so filtering happens on every page after it is
        // fetched, not in the request.
        return 0;
    }

    /**
     * Called after every successful refresh. It is public and non-final, so a subclass may build
     * the snapshot differently.
     */
    public OrderListMemento createOrderListMemento(List<OrderInfo> orderInfos) {
        return new OrderListMemento(orderInfos);
    }

    /**
     * Reads the fragment's live list by reference and reuses views through convertView. The root
     * of the orderlist_item layout must be an OrderListItemView, or the cast in buildCellItem
     * fails.
     */
    private static class OrderListAdapter extends BaseAdapter {
        private Context mContext;
        private LayoutInflater mInflater;
        private List<OrderInfo> mOrderList;

        public OrderListAdapter(Context context, List<OrderInfo> orderList) {
            super();
            this.mContext = context;
            this.mOrderList = orderList;
            init();
        }

        private void init() {
            mInflater = LayoutInflater.from(mContext);
        }

        @Override
        public int getCount() {
            return mOrderList.size();
        }

        @Override
        public OrderInfo getItem(int position) {
            return mOrderList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position serves as the id, so ids do not stay stable across reloads.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.orderlist_item, parent, false);
            }
            OrderInfo orderInfo = getItem(position);
            buildCellItem(orderInfo, convertView);
            return convertView;
        }

        private void buildCellItem(OrderInfo orderInfo, View convertView) {
            OrderListItemView oliv = (OrderListItemView) convertView;
            oliv.onViewBuilt(orderInfo);
        }
    }

}
