/* Stand-in for Umeng analytics' MobclickAgent (obfuscated one-letter names as the app calls them): records nothing. */
package com.umeng.analytics;

import android.content.Context;

import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.onlineconfig.OnlineConfigAgent;

public class MobclickAgent {

    public static class UMAnalyticsConfig {
        private final Context context;
        private final String appKey;
        private final String channel;

        public UMAnalyticsConfig(Context context, String appKey, String channel) {
            this.context = context;
            this.appKey = appKey;
            this.channel = channel;
        }
    }

    public static void startWithConfigure(UMAnalyticsConfig config) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void onPageStart(String page) {
    }

    public static void onPageEnd(String page) {
    }

    public static void onEvent(Context context, String eventId) {
    }

    public static void onKillProcess(Context context) {
    }

    /** Online-config listener: no online config is fetched, so it is never called. */
    public static void a(UmengOnlineConfigureListener listener) {
    }

    public static void b(Context context, String eventId) {
    }

    public static void b(boolean enabled) {
    }

    public static void c(Context context) {
    }

    public static void c(Context context, String eventId) {
    }

    /** Updates the online config: nothing to fetch here. */
    public static void d(Context context) {
    }

    public static void d(boolean enabled) {
    }

    public static void e(Context context) {
    }

    public static void e(boolean enabled) {
    }

    /** Online config parameter, from the params held by OnlineConfigAgent (null unless set). */
    public static String e(Context context, String key) {
        return OnlineConfigAgent.getInstance().getConfigParams(context, key);
    }
}
