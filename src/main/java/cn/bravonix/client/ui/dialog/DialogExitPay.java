/*
 * Leave-payment confirmation. 继续支付 only closes it so the user stays on the payment page, and 确定离开
 * calls the ExitPay listener if one is set.
 */
package cn.bravonix.client.ui.dialog;

import android.content.Context;

/**
 * 离开支付页确认：确认后回调 onExitPay，取消则留在支付页。
 */
public class DialogExitPay extends ConfirmDialog {

    private ExitPay listener;

    public DialogExitPay(Context context) {
        super(context, true, "订单还未支付，确定要离开吗？", "继续支付", "确定离开");
    }

    public void setExitPayListener(ExitPay listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onExitPay();
        }
    }

    public interface ExitPay {
        void onExitPay();
    }
}
