package cn.bravonix.client.view;

import android.app.ProgressDialog;
import android.content.Context;

import cn.bravonix.client.R;

/**
 * 加载中: the indeterminate progress dialog the older screens show while a request runs.
 */
public class LoadingDialog extends ProgressDialog {

    public LoadingDialog(Context context) {
        super(context);
        setIndeterminate(true);
        setCanceledOnTouchOutside(false);
        setMessage(context.getString(R.string.older_loading));
    }

    public void showLoading() {
        show();
    }

    public void dismissLoading() {
        dismiss();
    }
}
