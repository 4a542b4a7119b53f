/*
 * Shows the signed-in user's vouchers in a paged pull-to-refresh list. onViewCreated builds the
 * shared request parameters and response handler, sets up the list, adapter and listeners, then
 * calls the list's e(). The refresh and load-more listeners call loadFirstPage and loadPage. Their
 * responses fill the voucher lists that this class shares with its adapter and callbacks.
 * showContent and showDisconnected switch between the list and the offline view and report the
 * outcome to the host activity.
 */
package cn.bravonix.client.ui.fragment;

import android.graphics.Paint;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.UserCounpons.CounponsEntity;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.activity.DiscountVoucherActivity;
import cn.bravonix.client.ui.activity.DiscountVoucherOverDueActivity;
import cn.bravonix.client.ui.base.FastFragment;
import cn.bravonix.client.ui.view.EmptyView;
import cn.bravonix.client.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.BrListView;
import zrc.widget.SimpleHeader;

public class DiscountVoucherFragment extends FastFragment {
    private static final String tag = DiscountVoucherFragment.class.getSimpleName();

    @OnClick(R.id.tv_out_date_voucher)
    void outDateVoucher() {
        // 跳转到过期优惠券
        DiscountVoucherOverDueActivity.start(getContext());
    }

    /**
     * Set at the end of onViewCreated and used by showContent and showDisconnected. The cast
     * throws ClassCastException unless the host is a DiscountVoucherActivity.
     */
    protected DiscountVoucherActivity activity;
    @InjectView(R.id.rv_voucher)
    BrListView mRefreshListView;
    /**
     * Every loaded voucher in display order; the adapter reads this list directly for count, items
     * and rows.
     */
    protected List<CounponsEntity> vouchers = new ArrayList<>();
    DiscountVoucherFragment$DiscountVoucherAdapter adapter;
    /**
     * The adapter checks membership in these lists to choose each row's styling and stamp.
     */
    List<CounponsEntity> unusedVouchers = new ArrayList<>();
    List<CounponsEntity> usedVouchers = new ArrayList<>();
    List<CounponsEntity> expiredVouchers = new ArrayList<>();
    private static final int pageSize = 15;
    /**
     * pageIndex is the last page the server reported and pageCount the total number of pages. Both
     * are set by each successful response and compared by the load-more listener.
     */
    int pageIndex;
    int pageCount;

    @InjectView(2131689821)
    LinearLayout mDisconnectNetworkRoot;

    @OnClick(R.id.again_refresh)
    void agaiRefresh() {
        mRefreshListView.e();
    }

    @InjectView(R.id.ll_isOverdue)
    LinearLayout ll;
    @InjectView(R.id.tv_out_date_voucher)
    TextView tvOutDateVoucher;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.framgent_discount_voucher, container, false);
        // Injection has to follow inflation, because every bound view is looked up in the inflated
        // layout.
        ButterKnife.inject(this, view);
        return view;
    }

    private void initRefreshList() {
        FragmentActivity context = getActivity();
        SimpleHeader header = new SimpleHeader(context);
        header.a(R.color.text_normal_9);
        header.b(R.color.text_normal_9);
        mRefreshListView.setHeadable(header);
        mRefreshListView.setItemAnimForTopIn(R.anim.brlistview_topitem_in);
        mRefreshListView.setItemAnimForBottomIn(R.anim.brlistview_bottomitem_in);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Setting the paint flags directly leaves only the underline flag set on this text.
        tvOutDateVoucher.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        // initRequest runs before any listener is attached, so requestParams and responseListener
        // exist when the first load starts.
        initRequest();
        initRefreshList();
        adapter = new DiscountVoucherFragment$DiscountVoucherAdapter(this, getActivity());
        mRefreshListView.setAdapter(adapter);
        mRefreshListView.setOnRefreshStartListener(new DiscountVoucherFragment$1(this));
        mRefreshListView.setOnLoadMoreStartListener(new DiscountVoucherFragment$2(this));

        EmptyView emptyView = new EmptyView(getActivity(), getActivity().getResources().getString(R.string.home_lv_empty));
        mRefreshListView.setmEmptyView(emptyView);
        mRefreshListView.e();
        adapter.a(new DiscountVoucherFragment$3(this));

        activity = (DiscountVoucherActivity) getActivity();
    }

    @Override
    public String getFragmentTag() {
        return tag;
    }

    final void loadFirstPage(){
        // Reuses the one shared RequestParams and only overwrites pageIndex. pageSize and isOver
        // stay as initRequest set them.
        requestParams.putInt("pageIndex", 1);
        RequestController.getInstance().requestUserCoupons(getActivity(), responseListener, requestParams, tag);
        LogUtils.log(tag,"    请求的参数："+requestParams);
    }

    final void loadPage(int pageIndex){
        // The page number comes from the load-more listener, which has already advanced the
        // fragment's pageIndex.
        requestParams.putInt("pageIndex", pageIndex);
        RequestController.getInstance().requestUserCoupons(getActivity(), responseListener, requestParams, tag);
        LogUtils.log(tag,"    请求的参数："+requestParams);

    }
    private RequestController.OnResponse responseListener;
    private RequestParams requestParams;
    private void initRequest() {
        // The token is read once when the view is created, so every later page and refresh request
        // carries that same token.
        requestParams = new RequestParams(Storage.getInstance().getToken());
        requestParams.putInt("pageSize", 15);
        requestParams.put("isOver", "0");
        responseListener = new DiscountVoucherFragment$4(this);
    }

    /**
     * Public entry point that restarts loading from page one.
     */
    public void reload(){
        loadFirstPage();
    }

    /**
     * Hides both the list and the out-of-date row, then tells the host activity the load failed.
     */
    final void showDisconnected() {
        mRefreshListView.setVisibility(View.GONE);
        ll.setVisibility(View.GONE);
        activity.onLoadFailed();
        mDisconnectNetworkRoot.setVisibility(View.VISIBLE);
    }
    /**
     * Reverses showDisconnected: hides the offline view, reports success to the host and shows the
     * list and the out-of-date row again.
     */
    final void showContent() {
        if (vouchers != null) {
            mDisconnectNetworkRoot.setVisibility(View.GONE);
            activity.onLoadSucceeded();
            mRefreshListView.setVisibility(View.VISIBLE);
            ll.setVisibility(View.VISIBLE);
        }
    }
}
