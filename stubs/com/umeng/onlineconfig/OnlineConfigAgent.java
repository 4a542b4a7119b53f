/* Stand-in for Umeng's OnlineConfigAgent: parameters are held in memory and are null unless set (setConfigParams, as its console would); there is no server to fetch from. */
package com.umeng.onlineconfig;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class OnlineConfigAgent {
    private static final OnlineConfigAgent instance = new OnlineConfigAgent();

    final Map<String, String> params = new HashMap<String, String>();
    private UmengOnlineConfigureListener listener;

    public static OnlineConfigAgent getInstance() {
        return instance;
    }

    public void setDebugMode(boolean debug) {
    }

    /** No server answers, so the listener gets no data. */
    public void updateOnlineConfig(Context context) {
    }

    public String getConfigParams(Context context, String key) {
        synchronized (params) {
            return params.get(key);
        }
    }

    /** Sets a parameter as the console would (null: unset). */
    public void setConfigParams(String key, String value) {
        synchronized (params) {
            params.put(key, value);
        }
    }

    public void setOnlineConfigListener(UmengOnlineConfigureListener listener) {
        this.listener = listener;
    }

    public void removeOnlineConfigListener() {
        listener = null;
    }
}
