/*
 * Shows a paged list of save-money details for the period chosen in the host activity. The view is
 * inflated and bound, and the list gets a header, footer and animations; after that the adapter,
 * the activity callback and the list listeners are attached. Refresh and load-more listeners set
 * pageIndex and call loadData, and a period change from the activity sets period and resets the
 * list. loadData queues a request whose success handler fills the shared details list and whose
 * error handler reports the failure. The fields are package-private so that these helper classes
 * can read and write them directly.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.AccountSaveMoneyActivity;
import cn.bravonix.client.controller.datasource.AccountSaveMoneyDetailAdapter;
import cn.bravonix.client.mode.SaveMoneyDetail;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

public class AccountSaveMoneyFragment extends FastFragment {
    /**
     * Used as the tag of every request sent by loadData.
     */
    private final static String TAG = AccountSaveMoneyFragment.class.getSimpleName();

    @InjectView(R.id.account_list_view)
    ZrcListView mListView;

    AccountSaveMoneyDetailAdapter adapter;

    private AccountSaveMoneyActivity mActivity;

    /**
     * Shared with the adapter and the response handler; it is replaced outright on page 1, so
     * references to the old list then point to a list that is no longer shown.
     */
    List<SaveMoneyDetail.Detail> details = new ArrayList<>();
    //分页需要
    int pageIndex = 1;
    /**
     * Rows per request, also the divisor when the response handler computes pageCount.
     */
    int pageSize = 20;
    /**
     * Starting value used until the first response recomputes it, so load-more is allowed before
     * any total is known.
     */
    int pageCount = 10;

    @InjectView(R.id.middle_textview)
    TextView mMiddleTextView;
    @InjectView(R.id.right_textview)
    TextView mRightTextView;

    /**
     * Sent with every request and changed only through the activity callback registered in
     * initView.
     */
    int period = 1;

    @Override
    public String getPageName() {

        return "AccountSaveMoneyFragment";
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // The cast requires the host to be an AccountSaveMoneyActivity; any other host activity
        // makes this throw ClassCastException.
        mActivity = (AccountSaveMoneyActivity) activity;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.account_saving_money, container, false);
        // Binding has to come before initListView, which configures mListView.
        ButterKnife.inject(this, view);
        initListView();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView sets the adapter and the activity callback before setListeners attaches the
        // refresh and load-more listeners.
        initView();
        setListeners();
    }

    private void initListView() {
        FragmentActivity context = getActivity();

        SimpleHeader header = new SimpleHeader(context);
        header.a(Color.parseColor("#4cc1d3"));
        header.b(Color.parseColor("#4cc1d3"));
        mListView.setHeadable(header);

        SimpleFooter footer = new SimpleFooter(context);
        footer.a(Color.parseColor("#4cc1d3"));
        mListView.setFootable(footer);

        // Zero here, but initView later sets the divider to 0.5 dp converted to pixels, and that
        // later value is the one that stays.
        mListView.setDividerHeight(0);

        mListView.setItemAnimForTopIn(2130968590);
        mListView.setItemAnimForBottomIn(2130968584);

    }

    private void setListeners() {
        // r() is called before the listeners are registered; the period-change reset ends with the
        // same call.
        mListView.r();

        mListView.setOnRefreshStartListener(new AccountSaveMoneyFragment$1(this));

        mListView.setOnLoadMoreStartListener(new AccountSaveMoneyFragment$2(this));
    }

    private void initView() {
        mMiddleTextView.setText("订单号");
        mRightTextView.setText("节省金额");

        // The adapter receives the same list object that the response handler fills.
        adapter = new AccountSaveMoneyDetailAdapter(getAppContext(), details);
        mListView.setAdapter(adapter);

        mListView.setDividerHeight(CommonUtils.dip2px(getAppContext(), 0.5f));

        // Uses the activity stored in onAttach, so onAttach must have run before this.
        mActivity.setOnChangeAccountDetail(new AccountSaveMoneyFragment$3(this));
    }

    /**
     * 加载数据
     */
    final void loadData() {
        AccountSaveMoneyFragment$4 listener = new AccountSaveMoneyFragment$4(this);

        AccountSaveMoneyFragment$5 errorListener = new AccountSaveMoneyFragment$5(this, getAppContext());

        // The page parameters take the field values at the time of the call, so callers must set
        // pageIndex or period first.
        RequestParams params = new RequestParams(getToken());
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", pageSize);
        params.putInt("period", period);
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(listener)
                .setErrorListener(errorListener)
                .setParams(params)
                .setTag(TAG)
                .setUrl("https://www.service.example/MobileApi/getSaveMoneyDetail")
                .build();
        // The request is sent through the shared queue; its result arrives later in the success or
        // error listener created above.
        RequestManager.getInstance().getRequestQueue().add(request);
    }
}
