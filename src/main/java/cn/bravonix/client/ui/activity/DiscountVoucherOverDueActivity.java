/*
 * Shows the user's expired coupons in a paged pull-to-refresh list using the same paging scheme as
 * the valid-coupon screen, but fetched through requestOverdueCouponList. The refresh listener
 * loads page 1, and the load-more listener computes the next page from the number of coupons
 * already held. Each response is appended to the discounts list behind the adapter. A failed
 * request shows a retry layout whose button calls b() on the list, and the next successful
 * response hides that layout again.
 */
package cn.bravonix.client.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.PersoncenterDiscountListAdapter;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.EmptyView;
import cn.bravonix.client.utils.CommonUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import zrc.widget.BrListView;

public class DiscountVoucherOverDueActivity extends FastActivity {
    private static final String tag = DiscountVoucherOverDueActivity.class.getSimpleName();
    /**
     * Sent with every request and used by the load-more listener to decide whether another page
     * can exist.
     */
    private static final int pageSize = 10;

    /**
     * 过期优惠券
     */

    @BindView(R.id.fragment_discount_voucher_zrclist)
    BrListView mRefreshListView;
    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.ll_app_disconnect_network_retry)
    LinearLayout mDisconnectNetworkRoot;


    private PersoncenterDiscountListAdapter adapter;
    /**
     * Accumulates coupons across pages; a page-1 response clears it first.
     */
    private List<Discount> discounts = new ArrayList<>();


    /**
     * Opens the expired-coupons screen with no login check, unlike DiscountVoucherActivity.start.
     */
    public static void start(Context context) {
        Intent intent = new Intent();
        intent.setClass(context, DiscountVoucherOverDueActivity.class);
        context.startActivity(intent);

    }

    /**
     * The retry button calls b() on the list, the same call onCreate makes after setup.
     */
    @OnClick(R.id.app_disconnect_network_retry)
    void agaiRefresh(){
        mRefreshListView.b();
    }

    @OnClick(R.id.back_barbutton)
    void handlerBack(){
        finish();
    }





    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_discount_over_due);
        // initView sets up the title, empty view, listeners and adapter before b() is called on
        // the list.
        initView();

        //加载优惠券列表, 表格中展示的是过期优惠券
        mRefreshListView.b();
    }

    private void initView() {
        mTitle.setText("历史劵");

        // This empty view has no button: the flag is false, the text is empty and the listener is
        // null.
        EmptyView ev= new EmptyView(this, R.drawable.no_coupon, R.string.no_coupon, false, "", null);
        mRefreshListView.setEmptyView(ev);
        mRefreshListView.setOnRefreshStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                // A refresh always requests page 1, so its response replaces the current rows.
                loadDiscounts(1);
            }
        });

        mRefreshListView.setOnLoadMoreStartListener(new BrListView.OnStartListener() {
            @Override
            public void a() {
                if (discounts == null) return;
                // A count that is not a multiple of pageSize means no further page is requested,
                // and only a() is called. Otherwise 10 coupons give page 2 and 0 give page 1.
                if (discounts.size() % pageSize != 0)
                    mRefreshListView.a();
                else
                    loadDiscounts(discounts.size() / pageSize + 1);
            }
        });

        //展示优惠券列表
        adapter = new PersoncenterDiscountListAdapter(this, R.layout.item_disount, discounts,2);
        mRefreshListView.setAdapter(adapter);
    }

    /**
     * 分页加载过期优惠券列表
     *
     * @param pageIndex 页码, 从1开始
     */
    private void loadDiscounts(final int pageIndex) {
        RequestParams params = new RequestParams();
        params.putInt("pageIndex", pageIndex);
        params.putInt("pageSize", pageSize);

        RequestController.getInstance().requestOverdueCouponList(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                mRefreshListView.a();
                // Any successful response hides the retry layout, even one whose body fails to
                // parse.
                mDisconnectNetworkRoot.setVisibility(View.GONE);
                // Page 1 clears the old rows first, so a refresh replaces them rather than adding
                // duplicates.
                if (pageIndex == 1) {
                    discounts.clear();
                    adapter.notifyDataChanged();
                }

                // Parsed "coupons" items are appended; malformed JSON is only printed and leaves
                // the list as it is.
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("coupons")) {
                        String data = json.getString("coupons");
                        List<Discount> items = new JsonHelp<Discount>(Discount.class).getItemList(data);
                        discounts.addAll(items);
                        adapter.notifyDataChanged();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                // An error shows the server message, calls a() on the list and reveals the retry
                // layout, whose button triggers another load.
                CommonUtils.showToast(message);
                mRefreshListView.a();
                mDisconnectNetworkRoot.setVisibility(View.VISIBLE);
            }
        }, params, tag);
    }


}
