package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 离开支付页确认：确认后回调 onExitPay，取消则留在支付页。
 */
public class DialogExitPay extends FastDialog {

    private ExitPay listener;

    public DialogExitPay(Context context) {
        super(context, R.layout.common_dialog, true);
    }

    public void setExitPayListener(ExitPay listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_dialog_message)).setText("订单还未支付，确定要离开吗？");
        TextView negative = (TextView) findViewById(R.id.tv_dialog_nagative_btn);
        negative.setText("继续支付");
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView positive = (TextView) findViewById(R.id.tv_dialog_positive_btn);
        positive.setText("确定离开");
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onExitPay();
                }
            }
        });
    }

    public interface ExitPay {
        void onExitPay();
    }
}
