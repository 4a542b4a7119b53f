/*
 * Registers, unregisters and sends in-process broadcasts through LocalBroadcastManager via a
 * lazily created singleton. Intents sent here reach only receivers registered with the same
 * manager, never other apps.
 */
package cn.bravonix.client.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;

import cn.bravonix.client.application.ApplicationController;

/**
 * 应用内广播（LocalBroadcastManager）
 */
public class LocalBroadCastUtils {

    private static LocalBroadCastUtils instance;

    public static LocalBroadCastUtils getInstance() {
        if (instance == null) {
            instance = new LocalBroadCastUtils();
        }
        return instance;
    }

    public void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // Registration is not tied to any lifecycle, so every receiver added here must later be
        // passed to unregisterReceiver.
        LocalBroadcastManager.getInstance(context.getApplicationContext()).registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        // null receivers are ignored; the manager comes from the application instance but is the
        // same process-wide instance used when registering.
        if (receiver != null) {
            LocalBroadcastManager.getInstance(ApplicationController.getInstance()).unregisterReceiver(receiver);
        }
    }

    public void sendBroadcast(Context context, Intent intent) {
        LocalBroadcastManager.getInstance(context.getApplicationContext()).sendBroadcast(intent);
    }
}
