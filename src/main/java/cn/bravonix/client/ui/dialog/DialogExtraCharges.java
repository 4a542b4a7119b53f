/*
 * Non-cancelable prompt for an extra charge; 查看并支付 calls the listener given to the constructor.
 */
package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.text.TextUtils;

import cn.bravonix.client.mode.OrderCoast;

/**
 * 订单产生额外费用（补差价）的提示，确认后去查看费用明细并支付。
 */
public class DialogExtraCharges extends ConfirmDialog {

    private OnClickOk listener;

    public DialogExtraCharges(Context context, OrderCoast coast, OnClickOk listener) {
        // The amount is appended only when coast and its noPay text are present, e.g. a noPay of
        // "12.5" adds "12.5元". Otherwise the sentence ends without an amount.
        super(context, false, "您的订单产生了额外费用，请补交差价"
                + (coast != null && !TextUtils.isEmpty(coast.noPay) ? coast.noPay + "元" : ""), "稍后再说", "查看并支付");
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onClickOk();
        }
    }

    public interface OnClickOk {
        void onClickOk();
    }
}
