/*
 * Lists past orders of the type given in the "orderType" extra, loading them page by page into
 * OrdersListAdapter. The refresh-start listener resets pageIndex to 1, and the load-more-start
 * listener advances it while fewer than totalCount orders are shown; both call loadOrders.
 * loadOrders sets loading, so no second request starts until the first answers. On success, Gson
 * parses the page, each order's status is filled from the raw JSON, and the adapter's list is
 * replaced on page 1 or extended on later pages. onActivityResult resets pageIndex to 1 before
 * calling mListView.b().
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.BRModelPageList;
import cn.bravonix.client.mode.Order;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.OrdersListAdapter;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CommonUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.BrListView;
import zrc.widget.BrListViewAdapter;

public class HistoryOrderActivity extends FastActivity {

    private static final String tag = HistoryOrderActivity.class.getSimpleName();

    @BindView(R.id.common_title)
    TextView tvTitle;
    @BindView(R.id.history_order_recyclerView)
    BrListView mListView;

    /**
     * Read from the intent in initViews, defaulting to 0, and sent as "type" on every request.
     */
    private int orderType;

    private OrdersListAdapter adapter;

    private final int pageSize=10;
    private int pageIndex=1;
    /**
     * Total order count from the last successful response; load-more stops once the adapter holds
     * this many.
     */
    private int totalCount;

    /**
     * Set to true when loadOrders sends a request and back to false in either callback. Both
     * listeners do nothing while it is true, so a page is never requested twice at once.
     */
    private boolean loading=false;


    @OnClick(R.id.back_barbutton)
    void back(){
        onBackPressed();
    }

    public static void start(Activity activity){
        Intent intent=new Intent(activity,HistoryOrderActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_history_order);

        initViews();

    }

    private void initViews() {
        tvTitle.setText("历史订单");

        mListView.setDividerHeight(20);

        mListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {

                // A refresh that starts while a request is in flight is ignored rather than
                // queued.
                if (!loading) {
                    pageIndex = 1;
                    loadOrders();
                }
            }
        });

        mListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {

                if (!loading){
                    int currentCount=adapter.getDataCount();
                    // Stop when nothing is loaded or every order is already shown. With totalCount
                    // 25 and pageSize 10, counts of 10 and 20 ask for pages 2 and 3; at 25 the
                    // list stops without a request.
                    if (currentCount==0||currentCount>=totalCount){
                        mListView.a();
                        return;
                    }else {
                        pageIndex++;
                        loadOrders();
                    }
                }
            }
        });

        List<Order> orders=new ArrayList<>();
        adapter=new OrdersListAdapter(this, orders, new OrdersListAdapter.OrderDetailClickHelp.OnFinishNeedToRefreshListener() {
            @Override
            public void onNeedRefresh() {
                mListView.b();
            }
        });

        adapter.setOnItemClickListener(new BrListViewAdapter.OnItemClickListener() {
            @Override
            public void a(AdapterView<?> parent, View view, int position, long id) {
                Order order=(Order) adapter.getItemAt(position);
                // Orders whose status description is "已取消" are not opened; any other order opens
                // OrderDetailActivity by its order number.
                if (order!=null&&!"已取消".equals(order.OrderStatus.Desc)){
                    OrderDetailActivity.start(HistoryOrderActivity.this,order.OrderNum);
                }

            }
        });

        mListView.setAdapter(adapter);

        orderType=getIntent().getIntExtra("orderType",0);

        //首次加载
        mListView.b();
    }

    private void loadOrders() {

        loading=true;

        RequestParams params=new RequestParams();
        params.putInt("pageIndex",pageIndex);
        params.putInt("pageSize",pageSize);
        params.putInt("type",orderType);

        RequestController.getInstance().requestHistoryOrders(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String json) {

                loading=false;

                // The view field may already be cleared when the response arrives, so nothing is
                // touched in that case.
                if (mListView==null) return;

                mListView.a();

                try {
                    final BRModelPageList<Order> pageList= new Gson().fromJson(json,new TypeToken<BRModelPageList<Order>>(){}.getType());
                    if (HistoryOrderActivity.this==null||HistoryOrderActivity.this.isFinishing()) return;

                    // Status is filled from the raw JSON. The i-th object of the "orderList" array
                    // is passed with the i-th parsed Order to parseOrderStatus, which relies on
                    // both lists keeping the same order. A JSONException here is only logged, and
                    // the orders are still shown.
                    if (pageList!=null&&pageList.getOrderList()!=null&&pageList.getOrderList().size()>0){

                        try {
                            JSONObject rootJsonObject=new JSONObject(json);

                            JSONArray jsonArray=rootJsonObject.getJSONArray("orderList");
                            if (jsonArray!=null&&jsonArray.length()>0){
                                int length=jsonArray.length();
                                for (int i=0;i<length;i++){
                                    JSONObject jsonObject=jsonArray.getJSONObject(i);
                                    OrdersListAdapter.OrderDetailClickHelp.parseOrderStatus(pageList.getOrderList().get(i),jsonObject);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    // The adapter is updated inside runOnUiThread. The finishing and null checks
                    // are repeated because the activity can finish between posting the runnable
                    // and running it.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (HistoryOrderActivity.this==null||HistoryOrderActivity.this.isFinishing()||mListView==null) return;

                            if (pageList!=null){
                                totalCount=pageList.getTotal();
                                // A total of 0 replaces the list with an empty one, so stale
                                // orders are not kept.
                                if (totalCount==0){
                                    adapter.setOrders(new ArrayList<Order>());
                                }else {
                                    // Page 1 replaces the list, so a refresh drops earlier pages.
                                    // Later pages are appended to the adapter's current list, or
                                    // to a new one if it has none.
                                    if (pageIndex==1){
                                        adapter.setOrders(pageList.getOrderList());
                                    }else {
                                        List<Order> orders=adapter.getOrders();
                                        if (orders==null){
                                            orders=new ArrayList<>();
                                        }
                                        orders.addAll(pageList.getOrderList());
                                        adapter.setOrders(orders);
                                    }
                                }
                            }
                        }
                    });

                } catch (Exception e) {
                    // Any other failure while parsing is only logged; loading was already cleared
                    // at the top, so later refreshes still run.
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String errorMsg) {

                // Clear the flag first so the next refresh or load-more can send a request.
                loading=false;

                // Undo the load-more increment so the same page is requested again; page 1 stays
                // at 1.
                if (pageIndex>1){
                    pageIndex--;
                }

                // The list is touched and the server's message shown only while the view field is
                // still bound.
                if (mListView!=null){
                    mListView.a();

                    CommonUtils.showToast(errorMsg);
                }
            }
        },params,tag);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Delegates result handling to OrderDetailClickHelp. When it reports that a refresh is
        // needed, pageIndex returns to 1 so the reload replaces the list instead of appending to
        // it.
        OrdersListAdapter.OrderDetailClickHelp.handleActivityResult(HistoryOrderActivity.this,
                requestCode,resultCode,data,new OrdersListAdapter.OrderDetailClickHelp.OnFinishNeedToRefreshListener() {
                    @Override
                    public void onNeedRefresh() {
                        if (mListView!=null){
                            pageIndex=1;
                            mListView.b();
                        }
                    }
                });
    }
}
