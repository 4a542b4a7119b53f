/*
 * Confirmation shown when leaving driver selection. Only 确定离开 reaches the OnConfirmLeave listener,
 * and if none was set the button only closes the dialog.
 */
package cn.bravonix.client.ui.dialog;

import android.content.Context;

/**
 * 离开选择司机页确认：确认离开后由系统自动派单。
 */
public class DialogLeaveDispatchDriver extends ConfirmDialog {

    private OnConfirmLeave listener;

    public DialogLeaveDispatchDriver(Context context) {
        super(context, true, "离开后将由系统为您自动派单，确定要离开吗？", "取消", "确定离开");
    }

    public void setOnConfirmLeave(OnConfirmLeave listener) {
        this.listener = listener;
    }

    @Override
    protected void onConfirm() {
        if (listener != null) {
            listener.onConfirmLeave();
        }
    }

    public interface OnConfirmLeave {
        void onConfirmLeave();
    }
}
