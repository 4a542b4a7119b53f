/*
 * Shows an order while a driver is being dispatched, and lets the user cancel it. onCreate reads
 * the OrderInfo parcelable from the intent, hands it to the DispatchDriverFragment declared in the
 * layout, creates the cancel and loading dialogs, and registers the listener on the cancel dialog.
 * Both the cancel button and the back press open the dialog. Confirming it sends an orderCancel
 * request with the order number. On success or failure the dialogs are closed and the user is sent
 * to HomeActivity.
 */
package cn.bravonix.client.controller.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.R;
import cn.bravonix.client.controller.fragment.DispatchDriverFragment;
import cn.bravonix.client.dialog.DialogCancelOrder;
import cn.bravonix.client.mode.OrderInfo;
import cn.bravonix.client.network.BRErrorListener;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.network.framework.BRJsonRequest;
import cn.bravonix.client.network.framework.BRJsonRequest$BRJsonObjectResponse;
import cn.bravonix.client.network.framework.BRJsonRequest$JsonBuilder;
import cn.bravonix.client.network.framework.RequestManager;
import cn.bravonix.client.ui.activity.HomeActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.view.LoadingDialog;

import com.android.volley.Response;
import com.android.volley.VolleyError;

import org.json.JSONObject;

public class DispatchDriverActivity extends FastActivity {

    private DispatchDriverFragment fragment;

    @InjectView(R.id.share_cancel_order)
    Button mCancelOrder;

    @InjectView(R.id.common_title_tv)
    TextView mTitle;

    @InjectView(R.id.common_title_back_ib)
    ImageButton mTitleBack;

    private OrderInfo orderInfo;

    DialogCancelOrder cancelDialog;

    LoadingDialog loadingDialog;

    /**
     * Set while a cancel request is in flight, so that a second confirmation sends no duplicate
     * request.
     */
    boolean cancelling = false;



    /**
     * 初始化View
     */
    private void initViews() {
        // The title back button is hidden, so the system back press, which opens the cancel
        // dialog, is the only other way out.
        mTitleBack.setVisibility(View.GONE);
        mCancelOrder.setVisibility(View.VISIBLE);
        mCancelOrder.setText(getResources().getString(R.string.cancel_order));
        mTitle.setText(getResources().getString(R.string.dispatch_driver));
    }

    /**
     * 注册取消事件监听
     */
    private void registerCancelListener() {
        cancelDialog.setCancelOrderListener(new DialogCancelOrder.CancelOrder() {

            @Override
            public void onCancelOrder() {
                sendCancelRequest();
            }
        });
    }

    /**
     * 取消订单
     */
    final void sendCancelRequest() {
        // A repeated confirmation while a request is pending is dropped.
        if (cancelling) return;
        cancelling = true;
        loadingDialog.showLoading();
        // order_id 订单号
        BRJsonRequest$BRJsonObjectResponse sccessResponse = new BRJsonRequest$BRJsonObjectResponse() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                handleCancelResponse(jsonObject);
            }

            public void handleCancelResponse(JSONObject json) {
                // On success both dialogs are closed, the user goes home, and the toast is shown
                // after the activity has started finishing.
                CommonUtils.dismissDialog(DispatchDriverActivity.this, loadingDialog);// 删除等待框
                CommonUtils.dismissDialog(DispatchDriverActivity.this, cancelDialog);
                returnHome();
                CommonUtils.showToast("订单已成功取消!");
                cancelling = false;
            }
        };
        Response.ErrorListener errorResopnseListener = new BRErrorListener(this) {
            @Override
            public void onErrorResponse(VolleyError error) {
                // BRErrorListener's own error handling runs first, then this screen's cleanup.
                super.onErrorResponse(error);
                loadingDialog.dismissLoading();
                CommonUtils.dismissDialog(DispatchDriverActivity.this, cancelDialog);
                cancelling = false;
                CommonUtils.showToast("订单取消失败");
                // A failed cancel also leaves the screen, so the user never stays here after a
                // confirmation.
                returnHome();
            }
        };
        RequestParams params = new RequestParams(ApplicationController
                .getInstance().getToken());
        params.put("order_id", orderInfo.getOrderNum());
        BRJsonRequest jsonRequest = (BRJsonRequest) new BRJsonRequest$JsonBuilder()
                .setListener(sccessResponse).setErrorListener(errorResopnseListener)
                .setUrl("https://www.freight.example/OrderInterface/orderCancel").setParams(params)
                .build();
        // The request goes onto the shared queue held by RequestManager.
        jsonRequest.enqueue(RequestManager.getInstance().getRequestQueue());
    }

    private void openOrders() {
        Intent ordersIntent = new Intent(getApplicationContext(),
                OrdersActivity.class);
        ordersIntent.putExtra("orderType", 0);
        startActivity(ordersIntent);
        // This activity is finished, so going back from the orders list does not return here.
        finish();
    }

    final void returnHome() {
        startActivity(new Intent(getApplicationContext(), HomeActivity.class));
        // This activity is finished after HomeActivity starts, so it is removed from the back
        // stack.
        finish();
    }

    private void initFragment() {
        FragmentManager fm = getSupportFragmentManager();
        fragment =(DispatchDriverFragment) fm.findFragmentById(R.id.dispatch_driver_fragment);
        getIntent().getIntExtra("OrderNum", 0);
        // orderInfo must already be set; onCreate reads it from the intent before calling
        // initFragment.
        fragment.setOrderInfo(orderInfo);
    }

    /**
     * 点击后取消订单
     */
    @OnClick(R.id.share_cancel_order)
    void cancelOrder() {
        // This only shows the dialog; the request is sent from the dialog's listener registered in
        // onCreate.
        cancelDialog.show();
    }

    @Override
    public void onBackPressed() {
        // super is never called, so pressing back alone never closes the screen; it opens the
        // cancel dialog instead.
        cancelDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dispatch_driver);
        ButterKnife.inject(this);
        // The intent must carry extras with an "OrderInfo" parcelable, because it is read here
        // without a check.
        orderInfo = (OrderInfo) getIntent().getExtras().getParcelable("OrderInfo");
        initFragment();
        // The dialogs are created before registerCancelListener, which needs cancelDialog to
        // exist.
        cancelDialog = new DialogCancelOrder(this);
        loadingDialog = new LoadingDialog(this);
        registerCancelListener();
        initViews();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
