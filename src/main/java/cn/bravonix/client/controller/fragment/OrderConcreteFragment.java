/*
 * Shows one order's details inside the hosting order-detail screen: service-flag icons, bill rows,
 * paid and unpaid amounts, a progress timeline and the driver-contact and follow buttons.
 * onCreateView takes the OrderInfo from the activity, onViewCreated binds it, and onStart asks the
 * server for fresh details, replacing orderInfo and binding again if the fragment is still alive.
 * In dispatch-driver mode the follow button fetches cancel info and then shows a dialog or starts
 * the cancel screen, whose OK result closes the activity. The orderInfo and activity fields are
 * set in onCreateView and read by every click and network handler.
 */
package cn.bravonix.client.controller.fragment;

import android.app.Activity;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.CancelOrderActivity;
import cn.bravonix.client.controller.activity.InRealTimeFollowActivity;
import cn.bravonix.client.controller.activity.OrderDetailActivity;
import cn.bravonix.client.dialog.DialogContent;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.mode.Progress;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.BRResponseError;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.ContactUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.ui.view.OrderDetailProgressView;
import cn.bravonix.client.view.itemview.OrderDetailMoneyItem;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 展示订单详情的Fragment
 */
public class OrderConcreteFragment extends FastFragment {
    /**
     * Serves as page name, log tag and request tag for the detail request.
     */
    final static String TAG = OrderConcreteFragment.class.getSimpleName();

    private final int mode = 1;

    /**
     * Emptied and refilled with one row per bill entry on every bind that has bills.
     */
    @InjectView(R.id.other_money_view)
    LinearLayout mOtherMoneyView;// 订单额外费用容器

    @InjectView(R.id.order_already_payment)
    TextView mAlreadyPayView;

    @InjectView(R.id.order_payment)
    TextView mPayView;// 应付金额

    @InjectView(R.id.order_no_payment)
    TextView mNoPayView;
    /**
     * 横线UI
     */
    @InjectView(R.id.other_money_line_view)
    View mOtherMoneyLineView;

    /**
     * 随车人员
     */
    @InjectView(R.id.follow_car)
    ImageView mRemarkFollowCar;

    /**
     * 带小推车
     */
    @InjectView(R.id.cart)
    ImageView mRemarkCart;

    /**
     * 回单
     */
    @InjectView(R.id.back_order)
    ImageView mRemarkBackOrder;

    /**
     * 代收款
     */
    @InjectView(R.id.collection)
    ImageView mRemarkCollection;

    /**
     * 搬运
     */
    @InjectView(R.id.take)
    ImageView mRemarkTake;

    @InjectView(R.id.order_model_progress_ll)
    LinearLayout mProgressView;//进度播报View

    @InjectView(R.id.remark_view)
    RelativeLayout mRemarkView; //底部功能标识View

    @InjectView(R.id.contact_driver_layout)
    RelativeLayout mContactView; //联系司机和实时跟踪

    @InjectView(R.id.progress_layout)
    LinearLayout mProgressLLView; //进度播报LinearLayout

    /**
     * 联系司机文本
     */
    @InjectView(R.id.contact_driver)
    TextView mContactDriverView;

    /**
     * 实时跟踪textview
     */
    @InjectView(R.id.in_realtime_follow)
    TextView mContactFollowView;


    /**
     * Holds the most recent message dialog; each new message replaces the reference.
     */
    private DialogContent dialog;

    /**
     * Captured from the inflated layout before any bind changes it, so a later bind with a driver
     * phone can restore the original look after the disabled style was applied.
     */
    private Drawable mContactDriverBackground;

    private ColorStateList mContactDriverTextColors;


    /**
     * Starts as the activity's order and is replaced by each parsed detail response; the click
     * handlers always read the latest value.
     */
    OrderInfo orderInfo;

    /**
     * Set by casting getActivity(), so this fragment only works when hosted by
     * OrderDetailActivity.
     */
    private OrderDetailActivity activity;

    @Override
    public String getPageName() {
        return TAG;
    }

    /**
     * Dials the driver's number and records an analytics event; does nothing while no order or an
     * empty phone is present.
     */
    @OnClick(R.id.contact_driver)
    void contanctDriver() {
        if (orderInfo == null || TextUtils.isEmpty(orderInfo.getDriverInfo().getTelephone())) {
            return;
        }
        ContactUtils.getInstance().callPhone(activity, orderInfo.getDriverInfo().getTelephone());
        MobclickAgent.onEvent(activity, "orderdetails_contactDriver");
    }

    /**
     * Chooses what the follow button does. Dispatch mode fetches cancel info. Otherwise
     * flagOrderPath 1 opens the route screen; else a driver position with code 1 opens the
     * tracking screen, any other code shows its message in a dialog, and a null position opens
     * nothing but still records the event.
     */
    @OnClick(R.id.in_realtime_follow)
    void inRealTimeFollow() {
        if (activity.isFromDispatchDriver()) {
            requestCancelInfo();
        } else {
            if (orderInfo.getFlagOrderPath() == 1) {
                openFollowScreen();
                MobclickAgent.onEvent(activity, "orderdetails_travelrecords");
            } else {
                if (orderInfo.getFlagDriverPosition() != null) {
                    if (orderInfo.getFlagDriverPosition().getCode() == 1) {
                        openFollowScreen();
                    } else {
                        dialog = new DialogContent(activity, orderInfo.getFlagDriverPosition().getMsg());
                        dialog.show();
                    }
                }
                MobclickAgent.onEvent(activity, "orderdetails_tracking");
            }
        }
    }

    /**
     * A flag of 0 means the order cannot be cancelled, so only the tips are shown; any other value
     * starts the cancel screen with the tips and order number, using request code 1, which
     * onActivityResult checks.
     */
    private void startCancelOrder(int isFromCancelable, String cancelOrderMsg) {
        if (isFromCancelable == 0) {
            dialog = new DialogContent(activity, cancelOrderMsg);
            dialog.show();
            return;
        }
        Intent intent = new Intent(activity, CancelOrderActivity.class);
        intent.putExtra("cancelOrderMsg", cancelOrderMsg);
        intent.putExtra("orderNumber", orderInfo.getOrderNum());
        startActivityForResult(intent, 1);
    }

    /**
     * Only request code 1 with RESULT_OK, the cancel screen reporting success, closes the host
     * activity; any other result leaves the page open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtils.i(TAG, "取消订单返回这，关闭页面 requestCode=" + requestCode + " resultCode=" + resultCode);
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            activity.finish();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // The original background and text colors are read right after injection, before
        // showOrderInfo can overwrite them.
        View view = inflater.inflate(R.layout.order_concrete_fragment, container, false);
        ButterKnife.inject(this, view);
        mContactDriverBackground = mContactDriverView.getBackground();
        mContactDriverTextColors = mContactDriverView.getTextColors();
        activity = (OrderDetailActivity) getActivity();
        // Reading the order here lets onViewCreated draw the activity's data at once, before the
        // network refresh arrives.
        orderInfo = activity.getOrderInfo();
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        showOrderInfo();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start. Outside dispatch mode the details are always refreshed; in dispatch
        // mode only orders with a flag below 5000 are, e.g. 4000 is refreshed and 5001 is not.
        if (!activity.isFromDispatchDriver() || orderInfo.getOrderFlag() < 5000) {
            //重新获取订单详情
            requestOrderDetail();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }


    /**
     * Binds whatever orderInfo currently holds; the detail response calls it after replacing the
     * field.
     */
    final void showOrderInfo() {
        bindOrderInfo(orderInfo);
    }


    /**
     * The parameter shadows the field, but the progress list is read from the field; both callers
     * pass the field, so they are the same object.
     */
    private void bindOrderInfo(OrderInfo orderInfo) {
        Resources res = getResources();

        //1.各项标识的显示
        if (orderInfo.getIsFollowCar() == 0) {
            mRemarkFollowCar.setVisibility(View.GONE);
        } else {
            mRemarkFollowCar.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getTrolleyNum() == 0) {
            mRemarkCart.setVisibility(View.GONE);
        } else {
            mRemarkCart.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getReceiptType() == 0) {
            mRemarkBackOrder.setVisibility(View.GONE);
        } else {
            mRemarkBackOrder.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getCollectCharges() == 0.0f) {
            mRemarkCollection.setVisibility(View.GONE);
        } else {
            mRemarkCollection.setVisibility(View.VISIBLE);
        }
        if (orderInfo.getCarringType() == 0) {
            mRemarkTake.setVisibility(View.GONE);
        } else {
            mRemarkTake.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(orderInfo.getRemark()) &&
                orderInfo.getIsFollowCar() == 0 &&
                orderInfo.getTrolleyNum() == 0 &&
                orderInfo.getReceiptType() == 0 &&
                orderInfo.getCollectCharges() == 0.0f &&
                orderInfo.getCarringType() == 0) {
            // The remark area is hidden here when nothing is set and shown otherwise; an empty
            // bill list below hides it again.
            mRemarkView.setVisibility(View.GONE);
        } else {
            mRemarkView.setVisibility(View.VISIBLE);
        }

        //2.实际付款与未付款
        List<Map<String, String>> billList = orderInfo.getBillList();

        // An empty bill list hides the bill, contact, progress and remark areas; a non-empty one
        // shows the first three, and the remark area keeps the state set above.
        if (billList.size() == 0) {
            hideBillViews();
        } else {
            showBillViews();
            showContactView();
            showProgressView();

            // Declared outside the loop, so an entry lacking "title" or "content" reuses the
            // previous entry's value.
            String title = "";
            String content = "";
            mOtherMoneyView.removeAllViews();//防止重复加载
            for (Map<String, String> bill : billList) {
                if (bill.containsKey("title")) {
                    title = bill.get("title");
                }
                if (bill.containsKey("content")) {
                    content = bill.get("content");
                }
                OrderDetailMoneyItem moneyItemView;
                moneyItemView = new OrderDetailMoneyItem(activity);
                //去掉费用的‘费’字
                int costIndex = title.indexOf("费");
                if (costIndex != -1) {
                    title = title.substring(0, costIndex);
                    moneyItemView.setItemLeftText(title + "：");//费用标题的名字
                } else {
                    moneyItemView.setItemLeftText(title + "：");
                }

                // Cuts the amount at its first "元", e.g. "120元" shows as "120"; text without it is
                // shown unchanged.
                int priceIndex = content.indexOf("元");
                if (priceIndex != -1) {
                    content = content.substring(0, priceIndex);
                    moneyItemView.setItemRightText(content);
                } else {
                    moneyItemView.setItemRightText(content);
                }
                mOtherMoneyView.addView(moneyItemView);
            }
        }
        // Casting to int truncates, e.g. 99.9 is shown as "99".
        mPayView.setText(String.valueOf((int) orderInfo.getNeedPay()));
        mAlreadyPayView.setText("已付金额：" + String.valueOf((int) orderInfo.getPay()));
        mNoPayView.setText("未付金额：" + String.valueOf((int) orderInfo.getNoPay()));

        //3.进度播报的显示及逻辑
        showProgress(res, this.orderInfo.getProgress());
        // The button is disabled here without a driver phone and restored to its layout style
        // once a later bind has one.
        if (orderInfo.getDriverInfo() == null || TextUtils.isEmpty(orderInfo.getDriverInfo().getTelephone())) {
            //司机电话为空时，联系司机不可用
            mContactDriverView.setBackgroundResource(2130838023);
            mContactDriverView.setEnabled(false);
            mContactDriverView.setTextColor(getResources().getColor(2131296334));
        } else {
            // Restores the background and colors captured in onCreateView, undoing a disabled
            // style from an earlier bind.
            mContactDriverView.setBackgroundDrawable(mContactDriverBackground);
            mContactDriverView.setEnabled(true);
            mContactDriverView.setTextColor(mContactDriverTextColors);
        }
        // This label is also passed as the title to the follow screen, so it decides that screen's
        // heading.
        if (orderInfo.getFlagOrderPath() == 1) {
            mContactFollowView.setText("行驶记录");
        } else {
            mContactFollowView.setText("实时跟踪");
        }
        // In dispatch mode the contact and progress areas are shown even when the bill list was
        // empty and hid them.
        if (activity.isFromDispatchDriver()) {
            //显示联系司机和实时跟踪，并且显示进度view
            showContactView();
            showProgressView();

            // The follow click already routes to the cancel request in dispatch mode; this only
            // hides the driver button and changes the label for cancellable orders.
            if (orderInfo.getOrderStatus().getIsCancelable() != 0) {
                //订单可取消时隐藏联系司机，按钮改为取消订单
                mContactDriverView.setVisibility(View.INVISIBLE);
                mContactFollowView.setText("取消订单");
            }
        }
    }


    /**
     * A null or empty list returns early and leaves any earlier rows in place.
     */
    private void showProgress(Resources res, final List<Progress> progressList) {

        if (progressList == null || progressList.size() == 0) {
            return;
        }
        mProgressView.removeAllViews();
        // Rows are added from the last element to the first, so the first element ends up at the
        // bottom. With three items, index 2 gets the end icon in black, index 1 the unchecked
        // icon, and index 0 the current icon; a single item takes the current branch.
        for (int i = progressList.size() - 1; i >= 0; i--) {
            Progress progress = progressList.get(i);
            OrderDetailProgressView progressView;
            progressView = new OrderDetailProgressView(getAppContext());
            if (i == 0) {
                progressView.setIcon(R.drawable.order_model_progress_point_current);
                progressView.setAddressColor(res.getColor(2131296334));
                progressView.setTimeColor(res.getColor(2131296334));
            } else if (i == progressList.size() - 1) {
                progressView.setIcon(R.drawable.order_model_progress_point_end);
                progressView.setAddressColor(res.getColor(R.color.black));
                progressView.setTimeColor(res.getColor(R.color.black));
            } else {
                progressView.setIcon(R.drawable.order_model_progress_point_unchecked);
                progressView.setAddressColor(res.getColor(2131296334));
                progressView.setTimeColor(res.getColor(2131296334));
            }
            progressView.setAddress(progress.getOperation());
            progressView.setTime(progress.getTime());

            mProgressView.addView(progressView);

            //添加分割线
            View vLine = new View(getAppContext());
            vLine.setBackgroundColor(res.getColor(R.color.gray));
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(getAppContext(), 0.5f));
            lp.setMargins(CommonUtils.dip2px(getAppContext(), 30.0f), 0, 0, 0);
            vLine.setLayoutParams(lp);
            mProgressView.addView(vLine);
        }
    }


    /**
     * Passes the whole order as a Parcelable and the button's current label as the screen title.
     */
    private void openFollowScreen() {
        Bundle bundle = new Bundle();
        bundle.putParcelable("OrderInfo", orderInfo);
        bundle.putString("title", mContactFollowView.getText().toString());
        Intent intent = new Intent(activity, InRealTimeFollowActivity.class);
        intent.putExtras(bundle);
        activity.startActivity(intent);
    }


    /**
     * 隐藏展示费用的布局，同时隐藏联系、进度和备注区域
     */
    private void hideBillViews() {
        mOtherMoneyView.setVisibility(View.GONE);
        mOtherMoneyLineView.setVisibility(View.GONE);
        hideContactView();
        hideProgressView();
        hideRemarkView();
    }

    /**
     * 显示费用的数据view
     */
    private void showBillViews() {
        mOtherMoneyView.setVisibility(View.VISIBLE);
        mOtherMoneyLineView.setVisibility(View.VISIBLE);
    }

    private void hideRemarkView() {
        mRemarkView.setVisibility(View.GONE);
    }

    private void hideContactView() {
        mContactView.setVisibility(View.GONE);
    }

    private void showContactView() {
        mContactView.setVisibility(View.VISIBLE);
    }

    private void hideProgressView() {
        mProgressLLView.setVisibility(View.GONE);
    }

    private void showProgressView() {
        mProgressLLView.setVisibility(View.VISIBLE);
    }


    private void requestCancelInfo() {
        // Disabled until the response or error arrives, so repeated taps cannot start overlapping
        // cancel-info requests.
        mContactFollowView.setEnabled(false);
        BRJsonRequest$BRJsonObjectResponse handler = new BRJsonRequest$BRJsonObjectResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                try {
                    // Re-enabled before the liveness check, so the button recovers even if the
                    // fragment has been detached.
                    mContactFollowView.setEnabled(true);
                    if (!CommonUtils.isFragmentAlive(OrderConcreteFragment.this)) {
                        return;
                    }
                    // A missing "isCancelable" or "cancelTips" key throws JSONException, which is
                    // only printed, so neither the dialog nor the cancel screen appears.
                    startCancelOrder(jsonObject.getInt("isCancelable"), jsonObject.getString("cancelTips"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        };
        Response.ErrorListener errorListener = new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                mContactFollowView.setEnabled(true);
                // Only server-reported errors show a toast; other failures just re-enable the
                // button.
                if (error instanceof BRResponseError) {
                    CommonUtils.showToast(((BRResponseError) error).getMessage());
                }
            }
        };
        RequestParams mRequestParams = new RequestParams(ApplicationController.getInstance().getToken());
        // The order number is sent under "order_id" here, while the detail request uses
        // "OrderNum".
        mRequestParams.put("order_id", orderInfo.getOrderNum());
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(handler)
                .setErrorListener(errorListener)
                .setUrl("https://www.delivery.example/OrderInterface/getOrderCancelInfo")
                .setParams(mRequestParams).build();
        request.enqueue(RequestManager.getInstance().getRequestQueue());
    }


    private void requestOrderDetail() {
        BRJsonRequest$BRJsonObjectResponse handler = new BRJsonRequest$BRJsonObjectResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Gson gson = new Gson();
                Type type = new TypeToken<OrderInfo>() {
                }.getType();
                OrderInfo orderInfo = null;
                try {
                    // A response without an "order" object stops here and keeps the current data.
                    orderInfo = gson.fromJson(jsonObject.getJSONObject("order").toString(), type);
                } catch (JSONException e) {
                    e.printStackTrace();
                    return;
                }
                LogUtils.i(TAG + " 请求回来的OrderInfo数据", orderInfo.toString());
                // The field is replaced even when the fragment is no longer alive; only the
                // rebinding is skipped in that case.
                OrderConcreteFragment.this.orderInfo = orderInfo;
                if (!CommonUtils.isFragmentAlive(OrderConcreteFragment.this)) {
                    return;
                }
                OrderConcreteFragment.this.showOrderInfo();
            }
        };
        // The override has an empty body, so a failed refresh leaves the last bound data on
        // screen.
        BRErrorListener errorListener = new BRErrorListener(activity) {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        };

        RequestParams mRequestParams = new RequestParams(ApplicationController.getInstance().getToken());
        mRequestParams.put("OrderNum", orderInfo.getOrderNum());
        mRequestParams.putInt("auto", 2);
        BRJsonRequest request = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(handler)
                .setErrorListener(errorListener)
                .setParams(mRequestParams)
                .setUrl("https://www.delivery.example/OrderApi/getOrderDetail")
                .setTag(TAG)
                .build();

        // Tagged with TAG, unlike the cancel-info request, which is enqueued without a tag.
        RequestManager.getInstance().getRequestQueue().add(request);
    }

}
