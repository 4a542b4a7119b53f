/*
 * Drives an update prompt: checkUpdate registers a UmengUpdateAgent listener, and a status 0 reply
 * whose a flag is true is stored and leads to fetchOnlineConfig. That step reads a
 * force_update_code value from MobclickAgent online config. handleForceUpdateCode compares that
 * code with the installed version code and checks the "Configuration" preferences for a
 * "::"-joined list of ignored codes and the last time the dialog was shown. It may then show an
 * UmengUpdateDialog. The dialog reads isForceUpdate, isIgnored and updateResponse.b through the
 * data source and reports the user's choice through the delegate, which can act on the response,
 * end the process or record forceUpdateCode as ignored.
 */
package cn.bravonix.client.server;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.bravonix.client.ui.dialog.UmengUpdateDialog;
import cn.bravonix.client.utils.LogUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.analytics.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;

public class CheckUpdateServer {

    /**
     * Same key for both reads: the int in the listener's JSON and the string passed to
     * applyForceUpdateCodeString.
     */
    private static final String FORCE_UPDATE_CODE_KEY = "force_update_code";

    public static final String ACTION_CHECK_UPDATE = "cn.bravonix.version_CHECK";

    /**
     * 7 × 24 × 3600 × 1000 = 604,800,000 ms, which fits in an int before it is widened to long.
     */
    private static final long ONE_WEEK_MILLIS = 7 * 24 * 3600 * 1000;
    Context context;
    /**
     * Holds the online code from the most recent handleForceUpdateCode call, and onIgnore stores
     * exactly this value.
     */
    int forceUpdateCode = 0;
    /**
     * These two flags are set on each handleForceUpdateCode call and read live by the dialog data
     * source, so the dialog reflects the latest call.
     */
    boolean isForceUpdate;
    boolean isIgnored;


    /**
     * Set only inside the checkUpdate listener. handleForceUpdateCode and getUpdateLog read its b
     * field without a null check, so the listener must have stored a response first.
     */
    UpdateResponse updateResponse;

    private UmengUpdateDialog dialog;
    private final UmengUpdateDialog.Delegate dialogDelegate = new UmengUpdateDialog.Delegate() {
        @Override
        public void onUpdate() {
            UmengUpdateAgent.f(context, updateResponse);
        }

        @Override
        public void onExit() {
            MobclickAgent.e(context);
            // Ends the app's own process at once, so nothing after this line runs.
            android.os.Process.killProcess(android.os.Process.myPid());
        }

        @Override
        public void onIgnore(boolean checked) {
            // Read, modify and write of the stored list: the code is appended only when it is
            // absent, so repeated ignores of one code leave a single entry.
            SharedPreferences settings = context.getApplicationContext().getSharedPreferences("Configuration", Context.MODE_PRIVATE);
            String ignoredCodesStr = settings.getString("ignore_update_list", "");
            ArrayList<String> list = parseIgnoreList(ignoredCodesStr);
            if (!list.contains(String.valueOf(forceUpdateCode))) {
                settings.edit().putString("ignore_update_list", joinIgnoreList(list, forceUpdateCode)).apply();
            }
        }
    };

    /**
     * Appends code to the given list, which changes the caller's list, then joins the entries with
     * "::". For example, ["3","5"] with 7 gives "3::5::7", an empty list gives "7", and a null
     * list also gives "7".
     */
    final String joinIgnoreList(ArrayList<String> list, int code) {
        String ignoredCodesStr;
        LogUtils.debug("jdoe", "add code into ignoreList:" + code);
        if (list == null) {
            ignoredCodesStr = String.valueOf(code);
        } else {
            list.add(String.valueOf(code));
            StringBuilder data = new StringBuilder();
            for (int i = 0; i < list.size(); i++) {
                data.append(list.get(i));
                if (i != list.size() - 1) {
                    data.append("::");
                }
            }
            ignoredCodesStr = data.toString();
        }
        return ignoredCodesStr;
    }

    private final UmengUpdateDialog.DataSource dialogDataSource = new UmengUpdateDialog.DataSource() {
        @Override
        public boolean isForceUpdate() {
            return isForceUpdate;
        }

        @Override
        public boolean isIgnored() {
            return isIgnored;
        }

        @Override
        public String getUpdateLog() {
            return updateResponse.b;
        }
    };

    public CheckUpdateServer(Context context) {
        this.context = context;
    }

    private void handleForceUpdateCode(int onlineCode) {
        // Forced only when the installed code is strictly lower: installed 12 with online 13
        // forces, while 13 with 13 does not.
        if (getVersionCode() < onlineCode) {
            isForceUpdate = true;
        } else {
            isForceUpdate = false;
        }

        forceUpdateCode = onlineCode;

        SharedPreferences settings = context.getApplicationContext().getSharedPreferences("Configuration", Context.MODE_PRIVATE);
        // Defaults to 0 when the dialog was never shown, so the first call passes the week test
        // because the current time minus 0 far exceeds 604,800,000.
        long lastShowTime = settings.getLong("last_update_show_time", 0);

        String ignoredCodesStr = settings.getString("ignore_update_list", "");


        ArrayList<String> list = parseIgnoreList(ignoredCodesStr);
        // An exact string match, so a stored code counts only in the decimal form String.valueOf
        // produces.
        isIgnored = list.contains(String.valueOf(onlineCode));

        // && binds tighter than ||, so the dialog shows when forced, when over a week has passed,
        // or when the code is not ignored and the message from getUpdateLog is non-empty.
        if (isForceUpdate || System.currentTimeMillis() - lastShowTime > ONE_WEEK_MILLIS
                || !isIgnored && !TextUtils.isEmpty(updateResponse.b)) {
            // The time is saved before the dialog opens, whichever condition fired, which starts a
            // new one-week window.
            settings.edit().putLong("last_update_show_time", System.currentTimeMillis()).apply();
            showUpdateDialog();
        }
    }

    /**
     * A string that isn't an integer, including null, which parseInt also rejects, leaves the code
     * at 0. That 0 then goes through the same handling as any online code.
     */
    private void applyForceUpdateCodeString(String codeStr) {
        int codeNum = 0;
        try {
            codeNum = Integer.parseInt(codeStr);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }

        handleForceUpdateCode(codeNum);
    }

    /**
     * Null or empty input gives an empty list, and otherwise the string is split on "::", so
     * "3::5" gives ["3","5"]. A list is always returned, so callers need no null check.
     */
    final ArrayList<String> parseIgnoreList(String ignoredCodesStr) {
        LogUtils.debug("jdoe", "get ignoreList:" + ignoredCodesStr);

        ArrayList<String> list = new ArrayList<>();
        if (!TextUtils.isEmpty(ignoredCodesStr)) {
            Collections.addAll(list, ignoredCodesStr.split("::"));
        }
        return list;
    }

    /**
     * handleForceUpdateCode can run twice here: once right away with the value from
     * MobclickAgent.e, and again when the listener receives a non-null JSON object that holds the
     * key. A missing or non-int key throws JSONException, which is only printed.
     */
    final void fetchOnlineConfig() {
        MobclickAgent.d(context);
        MobclickAgent.a(new UmengOnlineConfigureListener() {
            @Override
            public void a(JSONObject jsonObject) {
                if (jsonObject != null) {
                    try {
                        int code = jsonObject.getInt(FORCE_UPDATE_CODE_KEY);
                        handleForceUpdateCode(code);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        applyForceUpdateCodeString(MobclickAgent.e(context, FORCE_UPDATE_CODE_KEY));
    }

    private int getVersionCode() {
        // Stays 0 if the app's own package lookup fails.
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo v = pm.getPackageInfo(context.getPackageName(), 0);
            versionCode = v.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    private void showUpdateDialog() {
        if (dialog == null) {
            // context must be an Activity, or this cast throws ClassCastException. The dialog is
            // built once and then reused.
            dialog = new UmengUpdateDialog((android.app.Activity) context, dialogDelegate, dialogDataSource);
        }

        // A dialog that is already open is dismissed and shown again instead of being stacked.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog.show();
    }

    public void checkUpdate() {
        UmengUpdateAgent.a();
        UpdateConfig.a(false);
        UmengUpdateAgent.b(false);
        UmengUpdateAgent.a(false);
        UmengUpdateAgent.c(false);

        UmengUpdateAgent.b(context);
        UmengUpdateAgent.a(new UmengUpdateListener() {
            @Override
            public void a(int status, UpdateResponse updateInfo) {
                // The response is kept only for status 0 with a non-null reply, and
                // fetchOnlineConfig runs only when its a flag is also true. Any other reply ends
                // the flow.
                if (status == 0 && updateInfo != null) {
                    updateResponse = updateInfo;
                    if (updateResponse.a) {
                        fetchOnlineConfig();
                    }
                }
            }
        });
    }
}
