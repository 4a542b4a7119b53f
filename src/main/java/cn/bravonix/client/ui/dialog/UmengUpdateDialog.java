/*
 * Update prompt that reads its text and options from the DataSource each time it starts and
 * forwards each button to the Delegate. It is created non-cancelable. In a forced update it also
 * stays open after the update starts, so the user can only update or exit.
 */
package cn.bravonix.client.ui.dialog;

import android.app.Activity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.bravonix.client.R;
import cn.bravonix.client.ui.base.FastDialog;

/**
 * 版本更新提示。Views and clicks are wired by UmengUpdateDialog_ViewBinding. In a forced update the
 * ignore box is hidden and cancelling exits the app through the delegate.
 */
public class UmengUpdateDialog extends FastDialog {

    TextView mMessageTextView;
    Button mOkayButton;
    Button mCancelButton;
    CheckBox mUpdateIgnoreCheckBox;

    private Delegate delegate;
    private DataSource dataSource;

    public UmengUpdateDialog(Activity activity, Delegate delegate, DataSource dataSource) {
        super(activity, R.layout.umeng_update_dialog, false);
        this.delegate = delegate;
        this.dataSource = dataSource;
    }

    @Override
    protected void initViews() {
    }

    /**
     * 每次显示时按当前数据刷新
     */
    @Override
    protected void onStart() {
        super.onStart();
        // Filled in onStart rather than initViews, so a dialog shown again later reflects the
        // current DataSource.
        mMessageTextView.setText(dataSource.getUpdateLog());
        if (dataSource.isForceUpdate()) {
            mCancelButton.setText("退出应用");
            mUpdateIgnoreCheckBox.setVisibility(View.GONE);
        } else {
            mCancelButton.setText("以后再说");
            // 已忽略过的版本不再显示忽略选项
            mUpdateIgnoreCheckBox.setVisibility(dataSource.isIgnored() ? View.GONE : View.VISIBLE);
        }
    }

    void downLoadApk() {
        delegate.onUpdate();
        // In a forced update the dialog stays open after onUpdate, leaving the user only the
        // update or exit.
        if (!dataSource.isForceUpdate()) {
            dismiss();
        }
    }

    void cancelUpdate() {
        // Dismissed before onExit, so the dialog is not left attached when the delegate exits the
        // app.
        dismiss();
        if (dataSource.isForceUpdate()) {
            delegate.onExit();
        }
    }

    void onIgonreCheckUpdate(boolean checked) {
        delegate.onIgnore(checked);
    }

    public interface Delegate {
        void onUpdate();

        void onExit();

        void onIgnore(boolean checked);
    }

    public interface DataSource {
        boolean isForceUpdate();

        boolean isIgnored();

        String getUpdateLog();
    }
}
