/*
 * Fragment that shows the amount the user owes, with a pay button above a paged, pull-to-refresh
 * list of orders. Once the view exists it requests the amount, registers refresh and load-more
 * listeners on the list and calls e() on it. The listener and response classes in this package
 * read and write its package-private fields (pageIndex, pageCount, orderList, adapter and the
 * views). Paying runs requestPay, then onPayResult, then the payment helper; on success its result
 * handler reloads the amount and calls e() on the list.
 */
package cn.bravonix.client.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.OweFeeActivity;
import cn.bravonix.client.ui.adapter.OrdersListAdapter;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.utils.PayUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import zrc.widget.BrListView;
import zrc.widget.SimpleHeader;

public class OweFeeFragment extends FastFragment {

    private static final String TAG = OweFeeFragment.class.getSimpleName();

    /**
     * Host activity, set in onAttach and passed to each new order adapter.
     */
    OweFeeActivity activity; //Context
    @InjectView(R.id.money)
    TextView mMoneyView;
    /**
     * Pay button handler, reached through the injector's debounced listener; it starts the
     * pay-debt request.
     */
    @OnClick(R.id.bTn_pay_owe_fee)
    void oweFee() {
        requestPay("");
    }
    @InjectView(R.id.list)
    BrListView mListView;

    @InjectView(R.id.bTn_pay_owe_fee)Button mPayOweFeeView;
    private String pendingNum;
    OrdersListAdapter adapter; //OrderAdapter

    /**
     * Created in onViewCreated and replaced by each first-page response.
     */
    List<OrderInfo> orderList; //OrderData
    /**
     * Set together with selectedPosition by the row click listener, from the clicked view's tag.
     */
    OrderInfo selectedOrder;
    int selectedPosition;

    /**
     * Both list listeners pass 0 (MODE_REFRESH) through access$6000.
     */
    private final int PAGE_SIZE_DEFAULT = 20;
    private final int MODE_REFRESH = 0;
    private final int MODE_LOAD_MORE = 1;
    /**
     * Starts at 1; refresh resets it to 1 and load-more advances it while pages remain.
     */
    int pageIndex = 1; //Current PageIndex
    int pageSize = PAGE_SIZE_DEFAULT; //Page Size
    int totalCount = 0; //Total Order Size
    /**
     * Recomputed from totalCount and pageSize on each order response; it is 0 until the first
     * response arrives.
     */
    int pageCount = 0; //Total Page Number
    /**
     * Amount string exactly as the server sent it; it is compared with "0" as text.
     */
    String oweMoney;

    // Lets the listener classes trigger a page load
    static void access$6000(OweFeeFragment fragment, int mode) {
        fragment.loadOrders(mode);
    }

    @Override
    public String getRequestTag() {
        return TAG;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host is not an OweFeeActivity.
        activity = (OweFeeActivity) context;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_owe_fee, container, false);
        // Injection must come before initHeader, which configures mListView.
        ButterKnife.inject(this, contentView);

        initHeader();

        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadOweFee(); //请求欠费接口
        initListeners(); //刷新加载回调
        // orderList must exist before any order response arrives, because the first-page path
        // clears it.
        initOrderList();
    }

    private void initHeader() {
        Context context = getActivity();

        SimpleHeader simpleHeader = new SimpleHeader(context);

        simpleHeader.a(R.drawable.ic_loading_head);
        simpleHeader.b(R.drawable.ic_loading_head);
        mListView.setHeadable(simpleHeader);
        mListView.setDividerHeight(0);
        mListView.setItemAnimForTopIn(R.anim.top_item_in);
        mListView.setItemAnimForBottomIn(R.anim.bottom_item_in);

    }

    private void initListeners() {
        mListView.setOnRefreshStartListener(new OweFeeFragment$1(this));
        mListView.setOnLoadMoreStartListener(new OweFeeFragment$2(this));
        mListView.e();
    }

    private void initOrderList() {
        orderList = new ArrayList<>();
    }

    /**
     * Mode 0 restores the default page size of 20. Mode 1 restarts at page 1 with pageSize set to
     * the number of orders already loaded, so 40 loaded orders are fetched again as one page of
     * 40.
     */
    private void loadOrders(int mode) {
        if (mode == MODE_REFRESH) {
            pageSize = PAGE_SIZE_DEFAULT;
        }
        if (mode == MODE_LOAD_MORE) {
            pageIndex = 1;
            pageSize = orderList.size();
        }
        RequestParams reqBody = buildPageParams();
        // The response handler replaces or appends depending on pageIndex; TAG labels the request.
        RequestController.getInstance().requestOrderList(getActivity(), new OweFeeFragment$3(this), reqBody, TAG);
    }

    /**
     * Each order request carries the stored token, the current pageIndex and pageSize, and type 8.
     */
    private RequestParams buildPageParams() {
        String token = Storage.getInstance().getToken();
        RequestParams requestParams = new RequestParams(token);
        requestParams.putInt("pageIndex", pageIndex);
        requestParams.putInt("pageSize", pageSize);
        requestParams.putInt("type", 8);
        return requestParams;
    }

    /**
     * Also called by the payment result handler after a successful payment.
     */
    void loadOweFee() {
        RequestParams params = new RequestParams(getToken());
        RequestController.getInstance().requestOweFee(getActivity(), new OweFeeFragment$4(this), params, TAG);
    }

    /**
     * The amount is formatted to two decimals in the US locale, so 12.5 becomes "12.50" and never
     * uses a comma as the decimal separator.
     */
    public void onPayResult(final String tradeNo, final String body, final float money) {
        PayUtil.payAlipay(getActivity(), "pay", tradeNo, String.format(Locale.US, "%.2f", money),
                new OweFeeFragment$5(this));
    }

    /**
     * subject is sent as orderNum; the reply carries the trade number and amount that onPayResult
     * pays.
     */
    private void requestPay(String subject) {
        RequestParams postBody = new RequestParams(getToken());
        postBody.put("orderNum", subject);
        RequestController.getInstance().requestPayOweFee(getActivity(), new OweFeeFragment$6(this), postBody, TAG);
    }
}
