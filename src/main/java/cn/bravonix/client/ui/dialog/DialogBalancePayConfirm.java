package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 余额支付确认：确认后回调 onPay 发起余额支付。
 */
public class DialogBalancePayConfirm extends FastDialog {

    private BalancePay listener;

    public DialogBalancePayConfirm(Context context) {
        super(context, R.layout.common_dialog, true);
    }

    public void setBalancePay(BalancePay listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_dialog_message)).setText("确定使用账户余额支付该订单吗？");
        TextView negative = (TextView) findViewById(R.id.tv_dialog_nagative_btn);
        negative.setText("取消");
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView positive = (TextView) findViewById(R.id.tv_dialog_positive_btn);
        positive.setText("确认支付");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onPay();
                }
            }
        });
    }

    public interface BalancePay {
        void onPay();
    }
}
