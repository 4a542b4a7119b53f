package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 订单取消后询问是否按原路线再下一单。
 */
public class DialogReOrder extends FastDialog {

    private OnClickOk listener;

    public DialogReOrder(Context context, OnClickOk listener) {
        super(context, R.layout.common_dialog, true);
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_dialog_message)).setText("订单已取消，是否按原路线再下一单？");
        TextView negative = (TextView) findViewById(R.id.tv_dialog_nagative_btn);
        negative.setText("不用了");
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView positive = (TextView) findViewById(R.id.tv_dialog_positive_btn);
        positive.setText("再下一单");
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
