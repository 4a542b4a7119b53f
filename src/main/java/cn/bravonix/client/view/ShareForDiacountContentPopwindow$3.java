/*
 * Receives the QQ SDK's result for a share started by shareToQq and reports it to the user through
 * short toasts on the popup's context.
 */
package cn.bravonix.client.view;

import android.widget.Toast;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

class ShareForDiacountContentPopwindow$3 implements IUiListener {
    final ShareForDiacountContentPopwindow popwindow;

    ShareForDiacountContentPopwindow$3(ShareForDiacountContentPopwindow popwindow) {
        this.popwindow = popwindow;
    }

    @Override
    public void onError(UiError error) {

    }

    @Override
    public void onComplete(Object response) {
        // Completion and cancel each show their own fixed message.
        Toast.makeText(popwindow.context, "分享成功", Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onCancel() {
        Toast.makeText(popwindow.context, "取消分享", Toast.LENGTH_SHORT)
                .show();
    }
}
