/*
 * Screen for choosing a coupon for an order, shown as a list that pages through the server's
 * results. start() puts the order number into the arguments. onViewCreated() reads it and, when it
 * is present, builds the request parameters, the shared list, the adapter and the list listeners,
 * then sets the title and list styling. A tapped coupon, or the placeholder from the right button,
 * is posted on the default EventBus before the activity finishes.
 */
package cn.bravonix.client.controller.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.base.TerminalActivity;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestController.OnResponse;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import zrc.widget.SimpleFooter;
import zrc.widget.SimpleHeader;
import zrc.widget.ZrcListView;

/**
 * 优惠劵
 *
 */
public class SelectDiscountVoucherFragment extends FastFragment {
    /**
     * TAG names the page and tags both coupon requests, so onDestroyView() can cancel them
     * together.
     */
    static final String TAG = SelectDiscountVoucherFragment.class.getSimpleName();

    public static void start(FragmentActivity activity, String orderNum) {
        Bundle args = new Bundle();
        // The "orderNum" key must match the key that readArguments() reads.
        args.putString("orderNum", orderNum);
        TerminalActivity.start(activity, SelectDiscountVoucherFragment.class, args);
    }


    @InjectView(R.id.common_back_bt)
    ImageButton backBarbutton;
    @InjectView(R.id.common_left_text)
    TextView commonLeftText;
    @InjectView(R.id.common_title)
    TextView commonTitle;
    @InjectView(R.id.common_right_button)
    Button commonRightButton;
    @InjectView(R.id.common_right_iv)
    ImageView commonRightIv;

    @Override
    public String getPageName() {
        return TAG;
    }

    //返回
    @OnClick(R.id.common_back_bt)
    void finishSelf() {
        getActivity().finish();
    }

    @OnClick(R.id.common_right_button)
    void noUserCoupons() {
        // A placeholder coupon with price 0, id "0" and order price -1 is posted in place of a
        // real coupon.
        Discount discount = new Discount();
        discount.setPrice(0);
        discount.setTitle("");
        discount.setCouponsId("0");
        discount.setOrderPrice(-1);
        EventBus.getDefault().post(discount);
        finishSelf();
    }

    private static final int PAGE_SIZE = 10;
    private RequestParams params;
    private OnResponse responseListener;
    /**
     * pageIndex starts at 1 and totalPages at 0, so loadMore() does nothing until a reply sets
     * totalPages.
     */
    int pageIndex = 1;
    int totalPages;
    /**
     * These are created in loadCoupons() and shared with the response handler; they stay null when
     * no order number is given.
     */
    List<Discount> discounts;
    SelectDiscountVoucherFragment$DiscountAdapter adapter;
    @InjectView(R.id.list_lv)
    ZrcListView listLv;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_select_discount, container, false);
        ButterKnife.inject(this, view);
        return view;
    }


    @Override
    public void onDestroyView() {
        //取消请求
        RequestController.getInstance().cancelAllRequests(TAG);
        // Requests are cancelled before reset() sets listLv to null, because the response handler
        // writes to listLv.
        super.onDestroyView();
        ButterKnife.reset(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // readArguments() runs first because it creates the adapter and listeners on listLv;
        // initListView() then adds the header, footer and animations.
        readArguments();
        initTitle();
        initListView();
    }

    private void readArguments() {
        Bundle args = getArguments();
        String orderNum = args.getString("orderNum");
        // An empty or missing order number skips loading entirely, which leaves params and
        // responseListener null.
        if (!TextUtils.isEmpty(orderNum)) {
            loadCoupons(orderNum);
        }
    }

    private void loadCoupons(String orderNum) {
        params = new RequestParams(getToken());
        // pageSize and orderNum are set once here; refresh() and loadMore() change only pageIndex
        // on this shared params object.
        params.putInt("pageSize",PAGE_SIZE);
        params.put("orderNum", orderNum);
        responseListener = new SelectDiscountVoucherFragment$1(this);

        discounts = new ArrayList<>();
        adapter = new SelectDiscountVoucherFragment$DiscountAdapter(getActivity(), discounts);
        listLv.setAdapter(adapter);
        //刷新请求
        listLv.r();

        // 下拉刷新事件回调
        listLv.setOnRefreshStartListener(new SelectDiscountVoucherFragment$2(this));

        // 加载更多事件回调
        listLv.setOnLoadMoreStartListener(new SelectDiscountVoucherFragment$3(this));
        listLv.setOnItemClickListener(new SelectDiscountVoucherFragment$4(this));
    }


    //刷新事件
    final void refresh() {
        // When the reply reports page 1, the handler clears the list, so a refresh replaces the
        // rows rather than adding to them.
        pageIndex = 1;
        params.putInt("pageIndex", pageIndex);
        RequestController.getInstance().requestOrderCouponList(getActivity(), responseListener, params, TAG);
    }

    //加载更多
    final void loadMore() {
        // Asks for the next page only while one remains. On page 2 of 3 it requests page 3; on
        // page 3 of 3 it does nothing.
        if (pageIndex < totalPages) {

            pageIndex += 1;

            params.putInt("pageIndex", pageIndex);
            RequestController.getInstance().requestOrderCouponList(getActivity(), responseListener, params, TAG);
        }
    }

    private void initTitle() {
        commonTitle.setText("优惠券");
        commonRightButton.setVisibility(View.VISIBLE);
        commonRightButton.setText("不使用");

    }

    private void initListView() {

        final FragmentActivity activity = getActivity();
        // 设置下拉刷新的样式
        SimpleHeader header = new SimpleHeader(activity);
        header.a(Color.parseColor("#4cc1d3"));
        header.b(Color.parseColor("#4cc1d3"));
        listLv.setHeadable(header);
        // 设置加载更多的样式
        SimpleFooter footer = new SimpleFooter(activity);
        footer.a(Color.parseColor("#4cc1d3"));
        listLv.setFootable(footer);

        // 设置列表项出现动画
        listLv.setItemAnimForTopIn(R.anim.topitem_in);
        listLv.setItemAnimForBottomIn(R.anim.bottomitem_in);

        listLv.setDividerHeight(30);

    }

}
