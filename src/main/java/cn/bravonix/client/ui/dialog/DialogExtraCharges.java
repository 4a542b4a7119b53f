package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.OrderCoast;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 订单产生额外费用（补差价）的提示，确认后去查看费用明细并支付。
 */
public class DialogExtraCharges extends FastDialog {

    private OrderCoast coast;
    private OnClickOk listener;

    public DialogExtraCharges(Context context, OrderCoast coast, OnClickOk listener) {
        super(context, R.layout.common_dialog, false);
        this.coast = coast;
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        String message = "您的订单产生了额外费用，请补交差价";
        if (coast != null && !TextUtils.isEmpty(coast.noPay)) {
            message = message + coast.noPay + "元";
        }
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView negative = (TextView) findViewById(R.id.tv_dialog_nagative_btn);
        negative.setText("稍后再说");
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView positive = (TextView) findViewById(R.id.tv_dialog_positive_btn);
        positive.setText("查看并支付");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onClickOk();
                }
            }
        });
    }

    public interface OnClickOk {
        void onClickOk();
    }
}
