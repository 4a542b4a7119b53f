/*
 * A Handler that declares two message codes but handles no message itself. Every message falls
 * through to Handler's default handling, so subclasses must override handleMessage.
 */
package cn.bravonix.client.utils;

import android.os.Handler;
import android.os.Message;

public class BaseDialogHandler extends Handler {
    public static final int MSG_DIALOG_FIRST = 3355443;
    public static final int MSG_DIALOG_SECOND = 3355444;

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {

            default:
                super.handleMessage(msg);
                break;
        }
    }

}
