/*
 * Lets the user pick a coupon for an order that is being priced. The caller passes the order
 * details as a JSON string, and its keys become parameters of one coupon-list request. The reply
 * is sorted usable-first into the list shared with the adapter. Tapping a usable coupon, or the
 * right-hand 不使用 button, ends the screen with RESULT_OK and a disCount extra. The request carries
 * TAG so that onDestroy can cancel it.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.Discount;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.adapter.SelectDiscountListAdapter;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 更换优惠券: 列出本单可用的优惠券, 选中一张或"不使用"后以 "disCount" 返回 (不使用为 null)
 */
public class SelectDisCountActivity extends FastActivity {

    private static final String TAG = SelectDisCountActivity.class.getSimpleName();

    private static final String ORDER_INFO_KEY = "orderInfoTAG";

    /**
     * One page holds all the coupons a user has for the order, so the list is not paged.
     */
    private static final int PAGE_SIZE = 50;

    @BindView(R.id.common_title)
    TextView mTitle;
    @BindView(R.id.common_right_button)
    Button mBtnNoUse;
    @BindView(R.id.lv_discount)
    ListView mLvDiscount;
    @BindView(R.id.tv_discount_empty)
    TextView mTvEmpty;

    /**
     * This is the same list instance the adapter holds. It is cleared and refilled in place and
     * then followed by notifyDataSetChanged, so assigning a new list here would leave the adapter
     * showing the old one.
     */
    private List<Discount> discounts = new ArrayList<>();

    private SelectDiscountListAdapter adapter;

    /**
     * @param json 订单信息: city, service, orderType, carType, distance, charge, channel
     */
    public static void startForResult(Activity activity, int requestCode, String json) {
        Intent intent = new Intent(activity, SelectDisCountActivity.class);
        intent.putExtra(ORDER_INFO_KEY, json);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_discount);
        mTitle.setText("选择优惠券");
        mBtnNoUse.setVisibility(View.VISIBLE);
        mBtnNoUse.setText("不使用");

        adapter = new SelectDiscountListAdapter(this, discounts, SelectDiscountListAdapter.MODE_NORMAL);
        mLvDiscount.setAdapter(adapter);
        // Kept hidden until the request finishes, so the empty message does not flash while
        // loading.
        mTvEmpty.setVisibility(View.GONE);
        mLvDiscount.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Discount discount = discounts.get(position);
                // An isEnabled value of 0 means the coupon does not apply to this order; such
                // entries stay visible, but tapping one only shows a toast.
                if (discount.getIsEnabled() == 0) {
                    CommonUtils.showToast("该优惠券本单不可用");
                    return;
                }
                returnResult(discount);
            }
        });

        loadDiscounts(getIntent().getStringExtra(ORDER_INFO_KEY));
    }

    private void loadDiscounts(String json) {
        RequestParams params = new RequestParams();
        params.putInt("pageIndex", 1);
        params.putInt("pageSize", PAGE_SIZE);
        // Without order info, the request still goes out with only the paging fields.
        if (json != null) {
            try {
                JSONObject orderInfo = new JSONObject(json);
                Iterator<String> keys = orderInfo.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // optString renders every value as text, numbers included, so each order field
                    // is sent as a string parameter.
                    params.put(key, orderInfo.optString(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        DialogUtils.showLoading(this);
        RequestController.getInstance().requestOrderCouponList(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(SelectDisCountActivity.this, TAG);
                // Cleared before parsing, so a failed parse or a reply without coupons shows the
                // empty view instead of stale items.
                discounts.clear();
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.has("coupons")) {
                        List<Discount> items = new JsonHelp<Discount>(Discount.class).getItemList(json.getString("coupons"));
                        if (items != null) {
                            // 可用的排在前面, 适配器在第一张不可用券上方显示"不可用"标签
                            for (Discount item : items) {
                                if (item.getIsEnabled() != 0) {
                                    discounts.add(item);
                                }
                            }
                            // The second pass appends the unusable coupons, and within each group
                            // the server's order is kept; e.g. [A off, B on, C on] becomes [B, C,
                            // A].
                            for (Discount item : items) {
                                if (item.getIsEnabled() == 0) {
                                    discounts.add(item);
                                }
                            }
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                adapter.notifyDataSetChanged();
                mTvEmpty.setVisibility(discounts.isEmpty() ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onErrorResponse(int errorCode, String message) {
                DialogUtils.hideLoading(SelectDisCountActivity.this, TAG);
                CommonUtils.showToast(message);
                // On error the list keeps whatever it already had, so the empty view appears only
                // if nothing was loaded before.
                mTvEmpty.setVisibility(discounts.isEmpty() ? View.VISIBLE : View.GONE);
            }
        }, params, TAG);
    }

    /**
     * @param discount 选中的优惠券, null 表示不使用
     */
    private void returnResult(Discount discount) {
        Intent data = new Intent();
        // putExtra with a null value still records the key, so a receiver reading disCount gets
        // null for 不使用.
        data.putExtra("disCount", discount);
        setResult(RESULT_OK, data);
        finish();
    }

    @Override
    protected void onDestroy() {
        // 页面关闭后不再回调列表请求
        RequestController.getInstance().cancelAllRequests(TAG);
        super.onDestroy();
    }

    @OnClick({R.id.back_barbutton, R.id.common_right_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_barbutton:
                // Back finishes without setResult, so the caller gets RESULT_CANCELED with no
                // data.
                finish();
                break;
            case R.id.common_right_button:
                returnResult(null);
                break;
        }
    }
}
