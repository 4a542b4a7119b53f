/*
 * Offers a bottom popup of payment options for an order. It either starts the payment itself or
 * passes taps to a caller's listener. Both public methods first call showPopup, which inflates the
 * layout and stores the button views and the popup in static fields. They then attach one shared
 * listener to every button and finally call clearViews, so the statics are only valid between
 * those two calls.
 */
package cn.bravonix.client.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.client.R;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.PayUtil;

/**
 * Views and popup are static, so only one popup is tracked at a time. Each show overwrites them
 * and clears them once its listeners are attached; each popup's buttons dismiss that popup.
 */
public class SelectPayWayPayDialog {

    private static PopupWindow popupWindow;
    private static View weixinView;
    private static View zhifubaoView;
    private static View yibaoView;
    private static View cancelView;
    private static View balanceView;

    public static void showPayWay(final Activity activity, View viewForPopup, final String orderId, final IPayMethodCallBack callBack) {
        showPopup(activity, viewForPopup, true);
        // The popup is captured in a local variable because clearViews nulls the static field
        // before any tap arrives. The listener dismisses through this local copy.
        final PopupWindow popup = popupWindow;
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each payment button passes its own fixed argument set to PayUtil.payOrder, with
                // the same order id and callback. Cancel matches no case and only reaches the
                // dismiss below.
                switch (v.getId()) {
                    case R.id.weixin:
                        // WeChat payment starts only when CommonUtils reports the client
                        // available. Otherwise a toast asks the user to install it and payOrder is
                        // not called.
                        if (CommonUtils.isWeixinAvailable(activity)) {
                            PayUtil.payOrder(activity, orderId, "-2", 11, 0, 0, 1, 1, callBack);
                        } else {
                            CommonUtils.showToast("请先安装微信客户端");
                        }
                        break;
                    case R.id.zhifubao:
                        PayUtil.payOrder(activity, orderId, "-2", 5, 0, 0, 1, 0, callBack);
                        break;
                    case R.id.yibao:
                        PayUtil.payOrder(activity, orderId, "-2", 9, 0, 0, 1, 2, callBack);
                        break;
                    // Balance payment goes through a confirmation dialog, and payOrder runs only
                    // from its onPay callback. This popup is dismissed right after the
                    // confirmation is shown.
                    case R.id.balance:
                        DialogBalancePayConfirm dialogBalancePayConfirm = new DialogBalancePayConfirm(activity);
                        dialogBalancePayConfirm.setBalancePay(new DialogBalancePayConfirm.BalancePay() {
                            @Override
                            public void onPay() {
                                PayUtil.payOrder(activity, orderId, "-2", 1, 1, 0, 1, 2, callBack);
                            }
                        });
                        dialogBalancePayConfirm.show();
                        break;
                }
                popup.dismiss();

            }
        };
        weixinView.setOnClickListener(click);
        zhifubaoView.setOnClickListener(click);
        yibaoView.setOnClickListener(click);
        cancelView.setOnClickListener(click);
        balanceView.setOnClickListener(click);
        clearViews();
    }

    private static void showPopup(final Activity activity, View viewForPopup, boolean showYeePayBtn) {
        View layout = activity.getLayoutInflater().inflate(R.layout.layout_payway_pay_dialog, null, false);
        weixinView = layout.findViewById(R.id.weixin);
        zhifubaoView = layout.findViewById(R.id.zhifubao);
        yibaoView = layout.findViewById(R.id.yibao);
        cancelView = layout.findViewById(R.id.cancel);
        balanceView = layout.findViewById(R.id.balance);
        // showYeePayBtn controls the balance button; both callers pass true, so the button is
        // always shown.
        balanceView.setVisibility(showYeePayBtn ? View.VISIBLE : View.GONE);

        popupWindow = new PopupWindow(layout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setAnimationStyle(R.style.contact_popup_anim_bottom);
        popupWindow.setFocusable(true);
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            popupWindow.showAtLocation(viewForPopup, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        }
    }

    /**
     * Shows the same popup but lets the caller handle every button, including cancel, by view id.
     * The caller's handler runs first and the popup is dismissed afterwards.
     */
    public static void showPayWayWithClick(final Activity activity, View viewForPopup, final View.OnClickListener click) {
        showPopup(activity, viewForPopup, true);
        final PopupWindow popup = popupWindow;
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click.onClick(v);
                popup.dismiss();
            }
        };
        weixinView.setOnClickListener(clickListener);
        zhifubaoView.setOnClickListener(clickListener);
        yibaoView.setOnClickListener(clickListener);
        cancelView.setOnClickListener(clickListener);
        balanceView.setOnClickListener(clickListener);
        clearViews();
    }

    /**
     * Releases the static references once the listeners are attached, so the next show starts from
     * fresh views.
     */
    private static void clearViews() {
        popupWindow = null;
        weixinView = null;
        zhifubaoView = null;
        yibaoView = null;
        cancelView = null;
        balanceView = null;
    }
}
