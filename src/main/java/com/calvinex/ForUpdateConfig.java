/*
 * Sets up the app update check. checkUpdate hands a chain of handlers to UpdateConfig: a parser
 * that turns the server reply into UpdateInfo, a locator for the downloaded APK file, a strategy
 * that returns true everywhere, a per-download callback that drives a progress dialog, and a
 * creator for the upgrade prompt. buildRequestUrl builds the query URL from UpdataRequestParams.
 * The prompt and the progress dialog each live in a static field, so at most one of each is
 * tracked at a time across the process.
 */
package com.calvinex;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import org.json.JSONObject;
import org.lzh.framework.updatepluginlib.UpdateConfig;
import org.lzh.framework.updatepluginlib.callback.UpdateDownloadCB;
import org.lzh.framework.updatepluginlib.creator.ApkFileCreator;
import org.lzh.framework.updatepluginlib.creator.DialogCreator;
import org.lzh.framework.updatepluginlib.creator.DownloadCreator;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.model.UpdateParser;
import org.lzh.framework.updatepluginlib.strategy.UpdateStrategy;

public class ForUpdateConfig {
    private static final String TAG = "ForUpdateConfig";
    /**
     * The tracked upgrade prompt. While it is non-null and still valid, createUpdateDialog refuses
     * to build a second prompt.
     */
    private static AlertDialog dialog;
    /**
     * Subfolder added to either external storage or the internal files directory to hold the
     * downloaded APK.
     */
    private static String downloadDirName = "/br_client";

    public static class UpdataRequestParams {
        public int cityCode;
        public String sign;
        public String telephone;
        public String url;
        public int appType;
        public String version;
        public String macAddress;
        public String imei;

        public UpdataRequestParams() {
        }
    }

    /**
     * Appends each value exactly as given, in a fixed order, and a null field becomes the text
     * null. For url u, telephone 138, appType 2 and version 1.0, the result starts
     * u?phone=138&code=2&fr=1.0 and continues with macAddress, deviceid, cityCode and dvkey.
     */
    public static String buildRequestUrl(ForUpdateConfig.UpdataRequestParams requestParams) {
        StringBuilder builder = new StringBuilder(requestParams.url);
        builder.append("?phone=").append(requestParams.telephone);
        builder.append("&code=").append(requestParams.appType);
        builder.append("&fr=").append(requestParams.version);
        builder.append("&macAddress=").append(requestParams.macAddress);
        builder.append("&deviceid=").append(requestParams.imei);
        builder.append("&cityCode=").append(requestParams.cityCode);
        builder.append("&dvkey=").append(requestParams.sign);
        return builder.toString();
    }

    public static void checkUpdate(final Context context) {
        if (context != null) {
            UpdateConfig
                    .a()
                    .a(new UpdateParser() {

                        @Override
                        public Update a(String response) {
                            // Logs the raw reply, then leaves all parsing to parseUpdateInfo,
                            // which returns null for an empty reply.
                            Log.i("update_log", "update response=" + response);
                            return parseUpdateInfo(response);
                        }

                    })
                    .a(new UpdateDownloadCB() {

                        @Override
                        public void a() {

                        }

                        @Override
                        public void a(long current, long total) {
                        }

                        // In this listener only the failure callback acts, showing a short toast.
                        // The progress dialog is driven by the callback built in the
                        // DownloadCreator below.
                        @Override
                        public void a(int code, String error) {
                            Toast.makeText(context, "更新失败", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void a(File file) {

                        }
                    })
                    .a(new ApkFileCreator() {
                        @Override
                        public File a(String pathName) {
                            // External storage is used when it is mounted, otherwise the app's
                            // internal files directory. With pathName v2 and no storage mounted,
                            // the result is the files directory plus /br_client/v2.apk, and the
                            // folder is created first if it is missing.
                            String path = null;
                            if (Environment.getExternalStorageState()
                                    .equals(Environment.MEDIA_MOUNTED)) {
                                path = Environment.getExternalStorageDirectory()
                                        + downloadDirName;
                            } else {
                                path = context.getFilesDir().getAbsolutePath() + downloadDirName;
                            }
                            File file = new File(path);
                            if (!file.exists()) {
                                file.mkdirs();
                            }

                            String apkPath = path + "/" + pathName + ".apk";
                            return new File(apkPath);
                        }
                    })
                    .a(new UpdateStrategy() {

                        // Every strategy method returns true whatever the update.
                        @Override
                        public boolean a() {
                            return true;
                        }

                        @Override
                        public boolean a(Update update) {
                            return true;
                        }

                        @Override
                        public boolean b() {
                            return true;
                        }
                    })
                    .a(new DownloadCreator() {

                        @Override
                        public UpdateDownloadCB a(final Update update, final Activity activity) {
                            return new UpdateDownloadCB() {

                                @Override
                                public void a() {
                                    // The dialog is built on the activity passed in and stored in
                                    // the static field so that the later callbacks can reach it.
                                    progressDialog = new MyProgressBarDialog(activity);
                                    progressDialog.show();
                                }

                                @Override
                                public void a(long current, long total) {
                                    if (progressDialog != null) {
                                        // Converts bytes to a percentage: 512 of 2048 gives 0.25
                                        // times 100, which is 25. A total of zero makes the double
                                        // division NaN or infinite, and the int cast turns that
                                        // into 0 or Integer.MAX_VALUE.
                                        progressDialog.setProgress((int) (((double) current / total) * 100.0));
                                    }
                                }

                                @Override
                                public void a(int code, String error) {
                                    // Both failure and completion dismiss the dialog and clear the
                                    // field, so the next download starts with a fresh one.
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }

                                @Override
                                public void a(File file) {
                                    if (progressDialog != null) {
                                        progressDialog.dismiss();
                                        progressDialog = null;
                                    }
                                }
                            };
                        }
                    })

                    .a(new DialogCreator() {
                        @Override
                        public Dialog a(Update update, final Activity activity) {
                            // Passes this creator along so the prompt's left button can call back
                            // into it. No save listener is supplied, so the right button only
                            // closes the prompt.
                            return createUpdateDialog(this, update, activity, null);
                        }
                    });
        }
    }

    public static interface OnSaveListener {
        void onSave();
    }

    /**
     * Builds and shows the upgrade prompt, or returns null while a tracked prompt is still valid.
     * The static field holds the prompt until one of its buttons releases it.
     */
    public static Dialog createUpdateDialog(final DialogCreator creator,
                                            final Update update,
                                            final Activity activity,
                                            final OnSaveListener listener) {
        // A dialog of a closed activity no longer blocks a new one. The owner is set below, since
        // a dialog built with AlertDialog.Builder has none.
        if (dialog != null && (!dialog.isShowing() || dialog.getOwnerActivity() == null
                || dialog.getOwnerActivity().isFinishing() || dialog.getOwnerActivity().isDestroyed())) {
            dialog = null;
        }
        if (dialog == null) {
            dialog = new AlertDialog.Builder(activity).create();
            dialog.setOwnerActivity(activity);
            // Showing comes before setContentView below, because an AlertDialog installs its own
            // content when it is first shown and would otherwise replace the custom layout.
            dialog.show();
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            // Without a window or an update there is nothing to fill in. The bare dialog is
            // returned and the static field is cleared, so it does not block the next prompt.
            if (window == null || update == null) {
                AlertDialog shown = dialog;
                dialog = null;
                return shown;
            }


            window.setContentView(R.layout.update_dialogs);
            WindowManager.LayoutParams params = window.getAttributes();
            DisplayMetrics metrics = new DisplayMetrics();
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
            params.width = metrics.widthPixels;
            window.setAttributes(params);

            ((TextView) window.findViewById(R.id.dialog_title)).setText("客户端" + update.g() + "版本升级");
            ((TextView) window.findViewById(R.id.main_desc)).setText(
                    update.c()
            );

            // When update.a() is true, only the left button stays visible.
            if (update.a()) {
                window.findViewById(R.id.right).setVisibility(View.GONE);
            }

            window.findViewById(R.id.left)
                    .setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Hands control back to the creator with the same update and
                                    // activity, then closes the prompt and frees the static slot.
                                    creator.b(update, activity);
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            });

            window.findViewById(R.id.right)
                    .setOnClickListener(
                            new View.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Runs the optional save listener, then closes and frees the
                                    // prompt in the same way.
                                    if (listener != null) {
                                        listener.onSave();
                                    }
                                    dialog.dismiss();
                                    dialog = null;
                                }
                            });
        } else {
            // 已有弹窗在显示
            return null;
        }

        return dialog;
    }

    /**
     * Returns null only for a null or empty reply. In every other case it returns an UpdateInfo
     * built from the raw reply, even when code is not 0. Any exception, such as a missing key or
     * malformed JSON, is caught after whatever fields were already set, so the result may be only
     * partly filled.
     */
    public static UpdateInfo parseUpdateInfo(String response) {
        if (TextUtils.isEmpty(response)) {
            return null;
        }
        UpdateInfo info = new UpdateInfo(response);
        try {
            JSONObject jObject = new JSONObject(response);
            // Only code 0 leads to the data object being read; any other code returns the info
            // holding just the raw reply.
            int repCode = jObject.getInt("code");
            if (repCode == 0) {
                String dataString = jObject.getString("data");
                if (dataString == null) {
                    return info;
                }
                JSONObject dataObject = new JSONObject(dataString);
                if (info == null || dataObject == null) {
                    return info;
                }
                // The integer under type decides the update kind below. versioncode goes into
                // fileSize, versionname into changeLog, url into versionLabel and msg into apkUrl,
                // and these values are then passed to the info's a, b and c methods together with
                // the current time.
                info.versionNumber = dataObject.getInt("type");
                info.fileSize = dataObject.getInt("versioncode");
                info.changeLog = dataObject.getString("versionname");
                info.versionLabel = dataObject.getString("url");
                info.apkUrl = dataObject.getString("msg");
                info.a(System.currentTimeMillis());
                info.b(info.versionLabel);
                info.a(info.fileSize);
                info.c(info.changeLog);
                info.a(info.apkUrl);

                // A type of 1 passes false to b and 2 passes true; any other value skips that
                // call.
                if (info.versionNumber == 1) {
                    info.b(false);// 1为选更
                } else {
                    if (info.versionNumber == 2) {
                        info.b(true);// 2为强更
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return info;
    }


    /**
     * Shared by every download callback built in checkUpdate; null whenever no download dialog is
     * open.
     */
    private static MyProgressBarDialog progressDialog = null;//更新进度条显示
}
