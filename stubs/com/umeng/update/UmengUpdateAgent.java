/* Small working replacement for Umeng's UmengUpdateAgent: holds the version published on its console (none until publish is called) and answers a check with status 0 when that version is newer than the installed one, 1 otherwise, through the listener set at answer time. */
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.core.lib.lib_umeng.R;

public class UmengUpdateAgent {
    private static final int STATUS_UPDATE = 0;
    private static final int STATUS_NO_UPDATE = 1;

    private static UmengUpdateListener updateListener;
    private static int publishedCode;
    private static String publishedName;
    private static String publishedLog;

    /** Publishes a version as the console would (code 0: none). */
    public static void publish(int versionCode, String versionName, String updateLog) {
        publishedCode = versionCode;
        publishedName = versionName;
        publishedLog = updateLog;
    }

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
        final UpdateResponse response = publishedCode > installedCode(context)
                ? new UpdateResponse(true, publishedLog) : new UpdateResponse(false, null);
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                UmengUpdateListener listener = updateListener;
                if (listener != null) {
                    listener.onUpdateReturned(response.a ? STATUS_UPDATE : STATUS_NO_UPDATE, response);
                }
            }
        });
    }

    private static int installedCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    public static void a(Context context, UpdateResponse response) {
        showUpdateDialog(context, response);
    }

    /** The service's own dialog: the published version and its notes; updating starts the download. */
    public static void showUpdateDialog(final Context context, final UpdateResponse response) {
        new AlertDialog.Builder(context).setTitle(R.string.UMUpdateTitle)
                .setMessage(context.getString(R.string.UMNewVersion) + publishedName + "\n" + response.b)
                .setPositiveButton(R.string.UMUpdateNow, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        f(context, response);
                    }
                })
                .setNegativeButton(R.string.UMNotNow, null).show();
    }

    /** Starts the download; a stand-in: there is no package to fetch, so nothing starts. */
    public static void f(Context context, UpdateResponse response) {
    }
}
