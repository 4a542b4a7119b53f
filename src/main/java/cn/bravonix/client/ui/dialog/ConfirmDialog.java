/*
 * Base for two-button dialogs on the shared common_dialog layout. Subclasses pass the message and
 * the button captions to the constructor and implement onConfirm. initViews fills the three text
 * views. The left button only dismisses, while the right one dismisses and then calls onConfirm.
 */
package cn.bravonix.client.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * common_dialog 上的确认框：左键只关闭，右键关闭后回调 onConfirm。
 */
abstract class ConfirmDialog extends FastDialog {

    private final String message;
    private final String cancelText;
    private final String confirmText;

    ConfirmDialog(Context context, boolean cancelable, String message, String cancelText, String confirmText) {
        super(context, R.layout.common_dialog, cancelable);
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
    }

    protected abstract void onConfirm();

    @Override
    protected void initViews() {
        ((TextView) findViewById(R.id.tv_dialog_message)).setText(message);
        TextView negative = (TextView) findViewById(R.id.tv_dialog_nagative_btn);
        negative.setText(cancelText);
        negative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView positive = (TextView) findViewById(R.id.tv_dialog_positive_btn);
        positive.setText(confirmText);
        positive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Order matters here: the dialog is already gone when onConfirm runs, so a
                // callback that shows another dialog or finishes the activity does not leave this
                // one open.
                dismiss();
                onConfirm();
            }
        });
    }
}
