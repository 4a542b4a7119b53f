package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 离开选择司机页确认：确认离开后由系统自动派单。
 */
public class DialogLeaveDispatchDriver extends FastDialog {

    private OnConfirmLeave listener;

    public DialogLeaveDispatchDriver(Context context) {
        super(context, R.layout.common_dialog, true);
    }

    public void setOnConfirmLeave(OnConfirmLeave listener) {
        this.listener = listener;
    }

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_dialog_message)).setText("离开后将由系统为您自动派单，确定要离开吗？");
        TextView negative = (TextView) findViewById(R.id.tv_dialog_nagative_btn);
        negative.setText("取消");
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
                    listener.onConfirmLeave();
                }
            }
        });
    }

    public interface OnConfirmLeave {
        void onConfirmLeave();
    }
}
