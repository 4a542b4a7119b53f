/*
 * Reorder prompt shown after a cancellation. The listener given to the constructor runs on 再下一单,
 * while 不用了 only closes the dialog.
 */
package cn.bravonix.client.ui.dialog;

import android.content.Context;

/**
 * 订单取消后询问是否按原路线再下一单。
 */
public class DialogReOrder extends ConfirmDialog {

    private OnClickOk listener;

    public DialogReOrder(Context context, OnClickOk listener) {
        super(context, true, "订单已取消，是否按原路线再下一单？", "不用了", "再下一单");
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
