/*
 * Static entry point for push. Each control call first makes sure the JPushHelp singleton exists,
 * which initializes JPush, and then hands the request to it. Incoming messages flow the other way:
 * the receiver calls dispatchMessage, which forwards them to the single listener set through
 * setOnGetPushMessageListener.
 */
package com.belvelia;

import android.content.Context;

import com.belvelia.bean.PushMessage;
import com.belvelia.jpush.JPushHelp;

/**
 * 推送对外工具类
 */
public class PushMain {

    public static OnGetPushMessageListener listener;

    /**
     * 恢复推送
     */
    public static void resumePush(Context context) {
        // Called only for its side effect: the first call builds the singleton, whose constructor
        // initializes JPush before resumePush runs.
        JPushHelp.getInstance(context);
        JPushHelp.resumePush(context);
    }

    /**
     * 停止推送
     */
    public static void stopPush(Context context) {
        JPushHelp.getInstance(context);
        JPushHelp.stopPush(context);
    }

    /**
     * 设置别名
     */
    public static void setAlias(Context context, String alias) {
        JPushHelp.getInstance(context).setAlias(context, alias);
    }

    /**
     * 绑定用户：以手机号作为别名，推送按别名发给该用户
     */
    public static void bind(Context context, String alias) {
        setAlias(context, alias);
    }

    /**
     * 清除别名
     */
    public static void clearAlias(Context context) {
        JPushHelp.getInstance(context).clearAlias(context);
    }


    public static void setOnGetPushMessageListener(OnGetPushMessageListener listener) {
        PushMain.listener = listener;
    }

    /**
     * 收到消息，推送到application上面，然后application进行dispatch
     */
    public static void dispatchMessage(PushMessage pushMessage) {
        // With no listener set, the message is dropped without notice.
        if (listener != null) {
            listener.onGetPushMessage(pushMessage);
        }
    }

    public interface OnGetPushMessageListener {
        public void onGetPushMessage(PushMessage pushMessage);
    }
}
