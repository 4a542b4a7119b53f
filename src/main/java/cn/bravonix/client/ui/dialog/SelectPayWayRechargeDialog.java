/*
 * Shows a bottom-anchored pop-up where the user picks a payment method, in one of two modes.
 * `show` handles the choice itself and starts `PayUtil.pay` with the order number.
 * `showWithBalance` shows the extra balance row and passes every click to the caller's listener.
 * Both modes first call `setupDialog`, which inflates the layout, builds and shows a new
 * `PopupWindow`, and stores it and its rows in static fields. The two modes then attach a listener
 * to those fields, so the pop-up, its views and the listener always come from the latest call.
 */
package cn.bravonix.client.ui.dialog;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import client.bravonix.cn.lib_pay.IPayMethodCallBack;

import cn.bravonix.client.R;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.PayUtil;

/**
 * 支付方式选择弹出框
 * 目前支持微信，支付宝，易宝支付
 */
public class SelectPayWayRechargeDialog {

    /**
     * Replaced on every `setupDialog` call; the click listeners dismiss whatever window this holds
     * when the click arrives.
     */
    private static PopupWindow payPopupWindow;

    /**
     * These row references are overwritten by each `setupDialog` call and read immediately
     * afterwards to attach listeners.
     */
    private static View weixinView;
    private static View zhifubaoView;
    private static View yibaoView;
    private static View cancelView;
    private static View balanceView;

    /**
     * 显示微信、支付宝界面
     *
     * @param activity    上下文Activity
     * @param parent      万能父View
     * @param orderNumber 订单号
     * @param callBack    支付方式回调接口
     */
    public static void show(final Activity activity, View parent, final String orderNumber,
                            final IPayMethodCallBack callBack) {
        // Must run before the listeners are attached, because it fills the static row fields;
        // false keeps the balance row hidden here.
        setupDialog(activity, parent, false);
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.weixin:
                        if (CommonUtils.isWeChatInstalled(activity)) {
                            // Each payment button passes its own way code to `PayUtil.pay`,
                            // together with the order number and the caller's callback.
                            PayUtil.pay(activity, orderNumber, 1, callBack);
                        } else {
                            // Without WeChat installed no payment starts; the user only sees a
                            // toast, and the pop-up still closes below.
                            CommonUtils.showToast("\u8bf7\u5148\u5b89\u88c5\u5fae\u4fe1\u5ba2\u6237\u7aef");
                        }
                        break;
                    case R.id.zhifubao:
                        PayUtil.pay(activity, orderNumber, 0, callBack);
                        break;
                    case R.id.yibao:
                        PayUtil.pay(activity, orderNumber, 2, callBack);
                        break;
                }
                // Reached for every row: cancel and balance match no case, so for them a click
                // only closes the pop-up.
                payPopupWindow.dismiss();
            }
        };
        weixinView.setOnClickListener(onClickListener);
        zhifubaoView.setOnClickListener(onClickListener);
        yibaoView.setOnClickListener(onClickListener);
        // The balance row is hidden in this mode, but it shares the listener and would only
        // dismiss.
        cancelView.setOnClickListener(onClickListener);
        balanceView.setOnClickListener(onClickListener);
    }

    /**
     * 设置Dialog的一些参数和View
     *
     * @param activity    上下文Activity
     * @param parent      万能父View
     * @param isRecharge  当前的BalanceView是否显示
     */
    private static void setupDialog(final Activity activity, View parent, boolean isRecharge) {
        View descView = activity.getLayoutInflater().inflate(R.layout.layout_payway_dialog,
                null, false);
        weixinView = descView.findViewById(R.id.weixin);
        zhifubaoView = descView.findViewById(R.id.zhifubao);
        yibaoView = descView.findViewById(R.id.yibao);
        cancelView = descView.findViewById(R.id.cancel);
        balanceView = descView.findViewById(R.id.balance);
        // Only `showWithBalance` passes true; `show` passes false, which removes the balance row
        // from the layout.
        balanceView.setVisibility(isRecharge ? View.VISIBLE : View.GONE);

        // Fills the screen width and wraps the rows' height; the last argument makes the window
        // focusable so it takes key input.
        payPopupWindow = new PopupWindow(descView, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        // 设置PopupWindow透明背景
        payPopupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置进入退出动画
        payPopupWindow.setAnimationStyle(R.style.contact_popup_anim_bottom);

        payPopupWindow.setFocusable(true);
        if (!payPopupWindow.isShowing()) {
            //显示窗口
            payPopupWindow.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        } else {
            payPopupWindow.dismiss();
        }
    }

    /**
     * 显示微信、支付宝、余额支付选择界面
     *
     * @param activity      上下文Activity
     * @param parent        万能父View
     * @param payWayListner 各支付方式的点击事件
     */
    public static void showWithBalance(final Activity activity, View parent,
                                       final OnClickListener payWayListner) {
        // Passes true so the balance row is visible; the caller decides what each row does.
        setupDialog(activity, parent, true);
        OnClickListener onClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's listener receives the clicked view and can tell rows apart by ID;
                // the pop-up is dismissed after it returns.
                payWayListner.onClick(v);
                payPopupWindow.dismiss();
            }
        };
        weixinView.setOnClickListener(onClickListener);
        zhifubaoView.setOnClickListener(onClickListener);
        yibaoView.setOnClickListener(onClickListener);
        cancelView.setOnClickListener(onClickListener);
        balanceView.setOnClickListener(onClickListener);
    }
}
