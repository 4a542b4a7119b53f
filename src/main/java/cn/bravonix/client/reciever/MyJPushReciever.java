/*
 * Handles JPush broadcasts and acts only when the user taps a notification, by restarting the app
 * at a target taken from the notification's extra data. Any action other than the received and
 * opened broadcasts is logged as a warning.
 */
package cn.bravonix.client.reciever;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.bravonix.client.ui.activity.SchemeCenterActivity;
import cn.bravonix.client.utils.LogUtils;
import cn.jpush.android.api.JPushInterface;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义JPush消息广播接收类
 */
public class MyJPushReciever extends BroadcastReceiver {
    private static final String logTag = MyJPushReciever.class
            .getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {
            String title = bundle
                    .getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);


        } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent.getAction())) {
            LogUtils.info(logTag, "用户点击打开了通知");

            String title = bundle
                    .getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            String content = bundle.getString(JPushInterface.EXTRA_ALERT);
            String extra = bundle.getString(JPushInterface.EXTRA_EXTRA);
            Log.e("xxx", "extra=" + extra);
            // The extra must be a JSON object with an action key. A missing key or bad JSON throws
            // JSONException, which is printed, and no restart happens. The share key is optional
            // and defaults to an empty string, so {"action":"a"} leads to restartApp(context, "a",
            // "").
            if (extra != null) {
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(extra);
                    String action = jsonObject.getString("action");
                    String share = "";
                    if (jsonObject.has("share")) {
                        share = jsonObject.getString("share");
                    }
                    SchemeCenterActivity.restartApp(context, action, share);
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        } else {
            // Only the received and opened actions are matched above; every other action ends
            // here.
            LogUtils.warn(logTag, "Unhandled intent - " + intent.getAction());
        }
    }
}
