/*
 * Balance-payment confirmation built on ConfirmDialog. The confirm button calls the BalancePay
 * listener's onPay; with no listener set, it only closes.
 */
package cn.bravonix.client.ui.dialog;

import android.content.Context;

/**
 * 余额支付确认：确认后回调 onPay 发起余额支付。
 */
public class DialogBalancePayConfirm extends ConfirmDialog {

    private BalancePay listener;

    public DialogBalancePayConfirm(Context context) {
        super(context, true, "确定使用账户余额支付该订单吗？", "取消", "确认支付");
    }

    public void setBalancePay(BalancePay listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onPay();
        }
    }

    public interface BalancePay {
        void onPay();
    }
}
