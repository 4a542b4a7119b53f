/*
 * Turns each JPush broadcast into a PushMessage carrying the title, alert, extra JSON and message
 * text, tags it by action and passes it to PushMain.
 */
package com.belvelia.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.belvelia.PushMain;
import com.belvelia.bean.PushMessage;

/**
 * 自定义极光推送的接收类
 */
public class MyJPushReciever extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every field is read before the action is checked, so all three cases carry the same
        // payload.
        Bundle bundle = intent.getExtras();
        //获取通知的title
        String title = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
        //获取服务器给与的alert
        String alert = bundle.getString(JPushInterface.EXTRA_ALERT);
        //获取额外的信息
        String json = bundle.getString(JPushInterface.EXTRA_EXTRA);
        String content = bundle.getString(JPushInterface.EXTRA_MESSAGE);

        PushMessage message = new PushMessage();
        message.extras = json;
        message.title = title;
        message.alert = alert;
        message.content = content;

        Log.e("xxx", "intent.getAction() " + intent.getAction());
        // Type 0 marks a custom message and type 2 an opened notification, and both are
        // dispatched. A notification that arrives without being opened gets type 1 but is not
        // dispatched, and any other action leaves type unset and is dropped.
        if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) { // 收到自定义消息（透传消息）
            message.type = 0;
            PushMain.dispatchMessage(message);
        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) { // 获取到通知，并没有点击
            message.type = 1;
        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) { // 点击了通知
            message.type = 2;
            PushMain.dispatchMessage(message);
        }
    }
}
