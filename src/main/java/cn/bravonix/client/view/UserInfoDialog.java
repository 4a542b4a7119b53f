/*
 * Bottom-anchored dialog with two choice buttons and a close button that reports the choice to a
 * UserInfoHandler as a message code. The mode given to the constructor picks the button texts:
 * MODE_FIRST offers man and woman, MODE_SECOND take photo and choose photo. Each choice dismisses
 * the dialog, then sends what code 0 or 1 in MODE_FIRST and 2 or 3 in any other mode; close only
 * dismisses.
 */
package cn.bravonix.client.view;

import android.app.Dialog;
import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.controller.activity.UserInfoActivity.UserInfoHandler;

public class UserInfoDialog extends Dialog implements View.OnClickListener {

    public static final int MODE_FIRST = 1;//第一次进入设置性别界面
    public static final int MODE_SECOND = 0;//修改个人信息

    private Context context;
    private TextView primaryButton;
    private TextView secondaryButton;
    private TextView closeButton;
    private UserInfoHandler handler;
    /**
     * Fixed by the constructor; it selects both the labels in bindViews and the message codes in
     * onClick.
     */
    private int mode;
    private Resources resources;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.widget_userinfo_dialog);
        Window window = getWindow();
        android.view.WindowManager.LayoutParams params = window.getAttributes();
        // The window background is made transparent and the window sits at the bottom of the
        // screen.
        window.setGravity(Gravity.BOTTOM);
        // resources must be set before bindViews, which reads the button labels from it.
        resources = getContext().getResources();
        bindViews();
    }

    private void bindViews() {
        primaryButton = (TextView) findViewById(R.id.userinfo_dialog_primary);
        primaryButton.setOnClickListener(this);
        secondaryButton = (TextView) findViewById(R.id.userinfo_dialog_secondary);
        secondaryButton.setOnClickListener(this);
        closeButton = (TextView) findViewById(R.id.userinfo_dialog_close);
        closeButton.setOnClickListener(this);

        // A mode matching neither constant keeps the layout's own button texts.
        if (mode == MODE_FIRST) {//先进入设置Identity界面
            primaryButton.setText(resources.getString(R.string.userinfo_man));
            secondaryButton.setText(resources.getString(R.string.userinfo_woman));
        } else if (mode == MODE_SECOND) {//修改个人信息
            primaryButton.setText(resources.getString(R.string.takePhoto));
            secondaryButton.setText(resources.getString(R.string.choicePhoto));
        }
    }


    /**
     * This constructor leaves handler null and mode 0, equal to MODE_SECOND, so the photo labels
     * show and every click only dismisses.
     */
    public UserInfoDialog(Context context) {
        super(context);
    }

    public UserInfoDialog(Context context, int theme, UserInfoHandler handler, int mode) {
        super(context, theme);
        this.context = context;
        this.handler = handler;
        this.mode = mode;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.userinfo_dialog_primary:
                // The dialog is dismissed before the message goes out; with no handler nothing is
                // sent.
                this.dismiss();
                if (handler == null) {
                    break;
                }
                // Primary sends 0 in MODE_FIRST and 2 otherwise; secondary below sends 1 and 3 the
                // same way.
                if (mode == MODE_FIRST) {
                    handler.sendMessage(handler.obtainMessage(0));
                } else {
                    handler.sendMessage(handler.obtainMessage(2));
                }
                break;
            case R.id.userinfo_dialog_secondary:
                this.dismiss();
                if (handler == null) {
                    break;
                }
                if (mode == MODE_FIRST) {
                    handler.sendMessage(handler.obtainMessage(1));
                } else {
                    handler.sendMessage(handler.obtainMessage(3));
                }
                break;
            // Close dismisses without telling the handler.
            case R.id.userinfo_dialog_close:
                this.dismiss();
                break;
            default:
                break;
        }
    }

}
