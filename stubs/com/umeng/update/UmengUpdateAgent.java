/* Stand-in for Umeng's UmengUpdateAgent: every check answers "no update" (status 1) through the listener set at answer time. */
package com.umeng.update;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;

    public static void a() {
        setDefault();
    }

    public static void setDefault() {
        updateListener = null;
    }

    public static void a(boolean value) {
    }

    public static void b(boolean value) {
    }

    public static void c(boolean value) {
    }

    public static void d(boolean value) {
    }

    public static void e(boolean value) {
    }

    public static void setUpdateOnlyWifi(boolean onlyWifi) {
    }

    public static void setUpdateAutoPopup(boolean autoPopup) {
    }

    public static void a(UmengDownloadListener listener) {
    }

    public static void setDownloadListener(UmengDownloadListener listener) {
    }

    public static void a(UmengDialogButtonListener listener) {
    }

    public static void setDialogListener(UmengDialogButtonListener listener) {
    }

    public static void a(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void setUpdateListener(UmengUpdateListener listener) {
        updateListener = listener;
    }

    public static void b(Context context) {
        update(context);
    }

    public static void c(Context context) {
        update(context);
    }

    /** Answers like the real agent, later on the main thread, so a listener set after this call still gets it. */
    public static void update(Context context) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(STATUS_NO_UPDATE, new UpdateResponse(false, null));
                }
            }
        });
    }

    /** Shows the update dialog; never reached, as no update is ever answered. */
    public static void a(Context context, UpdateResponse response) {
        showUpdateDialog(context, response);
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
    }

    /** Starts the download; never reached, as no update is ever answered. */
    public static void f(Context context, UpdateResponse response) {
    }
}
