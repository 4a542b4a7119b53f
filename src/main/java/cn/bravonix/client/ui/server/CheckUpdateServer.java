/*
 * Decides whether to show an update dialog and what it shows. A listener on the Umeng update agent
 * keeps the response and then reads the "force_update_code" online parameter, both from the local
 * copy and from a fresh fetch. The parsed code is compared with the installed versionCode to set
 * isForceUpdate. It is then checked against a weekly show timestamp and a "::"-separated ignore
 * list, both kept in the "Configuration" SharedPreferences. UmengUpdateDialog reads these flags
 * through dataSource and reports the user's choice through dialogDelegate, which can add the
 * pending code to the ignore list.
 */
package cn.bravonix.client.ui.server;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import cn.bravonix.client.ui.dialog.UmengUpdateDialog;
import cn.bravonix.client.utils.LogUtils;

import com.umeng.analytics.MobclickAgent;
import com.umeng.onlineconfig.OnlineConfigAgent;
import com.umeng.onlineconfig.UmengOnlineConfigureListener;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UmengUpdateListener;
import com.umeng.update.UpdateConfig;
import com.umeng.update.UpdateResponse;

import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONException;
import org.json.JSONObject;

public class CheckUpdateServer {
    public static final String VERSION_CHECK_ACTION = "cn.bravonix.version_CHECK";
    private static final String FORCE_UPDATE_CODE_KEY = "force_update_code";
    /**
     * Seven days in milliseconds: 7*24*60*60*1000 = 604,800,000, which fits in an int, so the int
     * product does not overflow before it is widened to long.
     */
    private static final long ONE_WEEK_MILLIS = 7 * 24 * 60 * 60 * 1000;
    private Activity activity;
    private UmengUpdateDialog updateDialog;
    /**
     * Set only in the update listener, before requestOnlineConfig runs, so evaluateUpdate and
     * getUpdateLog can read its field b without a null check.
     */
    private UpdateResponse updateResponse;
    private boolean isForceUpdate;
    private boolean isIgnored;
    /**
     * Version code from the last parsed online parameter; onIgnore adds this value to the ignore
     * list.
     */
    private int pendingVersionCode;

    public CheckUpdateServer(Activity activity) {
        pendingVersionCode = 0;
        this.activity = activity;


    }

    public void checkUpdate() {
        UmengUpdateAgent.a();
        UpdateConfig.a(false);

        UmengUpdateAgent.c(false);
        UmengUpdateAgent.b(false);
        UmengUpdateAgent.d(false);

        UmengUpdateAgent.e(true);

        UmengUpdateAgent.a(new UmengUpdateListener() {

            @Override
            public void a(int updateStatus, UpdateResponse updateInfo) {
                // Only status 0 with a non-null response whose flag a is set goes on to read the
                // online parameter; every other callback is dropped.
                if (updateStatus == 0) {
                    if (updateInfo != null) {
                        updateResponse = updateInfo;
                        if (updateInfo.a) {
                            requestOnlineConfig();
                        }
                    }
                }
            }
        });

        UmengUpdateAgent.c(activity);
    }

    /**
     * 请求服务端的控制参数
     */
    private void requestOnlineConfig() {
        // The listener is registered before the fetch starts. The local value is parsed at once
        // below, and a fetched value is parsed again when it arrives, so one check can evaluate
        // and show the dialog twice.
        OnlineConfigAgent.getInstance().setOnlineConfigListener(new UmengOnlineConfigureListener() {

            @Override
            public void onDataReceived(JSONObject data) {
                if (data != null) {
                    try {
                        // getString throws JSONException when the key is missing; it is caught,
                        // and the listener is still removed afterwards, so it handles one delivery
                        // only.
                        String homeImage = data.getString(FORCE_UPDATE_CODE_KEY);
                        parseUpdateCode(homeImage);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                // 移除获取服务端参数的监听
                OnlineConfigAgent.getInstance().removeOnlineConfigListener();
            }
        });

        // 发起更新服务端控制参数请求
        OnlineConfigAgent.getInstance().updateOnlineConfig(activity);

        // 获取保存在本地的服务端控制参数
        String forceUpdateCode = OnlineConfigAgent.getInstance().getConfigParams(activity, FORCE_UPDATE_CODE_KEY);

        // 解析代码
        parseUpdateCode(forceUpdateCode);
    }

    /**
     * Null or non-numeric text makes parseInt throw NumberFormatException, which leaves 0, and a
     * code of 0 does nothing; for example "120" evaluates version 120.
     */
    private void parseUpdateCode(String code) {
        int versionCodeFromServer = 0;
        try {
            versionCodeFromServer = Integer.parseInt(code);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        if (versionCodeFromServer != 0) {
            evaluateUpdate(versionCodeFromServer);
        }
    }

    private void evaluateUpdate(int versionCodeFromServer) {
        // Forced when the server code is above the installed one, e.g. 120 over 118; if
        // getVersionCode fails it returns 0, so any positive server code forces.
        isForceUpdate = versionCodeFromServer > getVersionCode();
        pendingVersionCode = versionCodeFromServer;
        SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("Configuration", Context.MODE_PRIVATE);
        long lastShowTime = sharedPreferences.getLong("last_update_show_time", 0);
        ArrayList<String> ignoreList = parseIgnoreList(sharedPreferences.getString("ignore_update_list", ""));
        // Matched as strings: a stored list "118::120" splits into ["118","120"], so server code
        // 120 counts as ignored.
        isIgnored = ignoreList.contains(String.valueOf(versionCodeFromServer));

        // Shown when forced, when more than a week has passed since the last showing, or when the
        // version is not ignored and response field b is non-empty; that last case does not wait
        // for the weekly limit.
        if (isForceUpdate
                || (System.currentTimeMillis() - lastShowTime) > ONE_WEEK_MILLIS
                || (!isIgnored && !TextUtils.isEmpty(updateResponse.b))) {
            // The show time is saved before showing, so the weekly limit counts from this display.
            sharedPreferences.edit().putLong("last_update_show_time", System.currentTimeMillis()).apply();
            showDialog();
        }
    }

    private ArrayList<String> parseIgnoreList(String ignodreString) {
        LogUtils.log("devuser", "get ignoreList:" + ignodreString);
        ArrayList<String> ret = new ArrayList<>();
        // Empty or missing text gives an empty list, never null.
        if (!TextUtils.isEmpty(ignodreString)) {
            Collections.addAll(ret, ignodreString.split("::"));
        }
        return ret;
    }

    private int getVersionCode() {
        int ret = 0;
        try {
            PackageInfo pi = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0);
            ret = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return ret;
    }

    private void showDialog() {
        // Created once and reused with the same delegate and data source; a dialog already showing
        // is dismissed first, so it is shown again rather than stacked.
        if (updateDialog == null) {
            updateDialog = new UmengUpdateDialog(activity, dialogDelegate, dataSource);
        }
        if (updateDialog.isShowing()) {
            updateDialog.dismiss();
        }
        updateDialog.show();
    }

    private final UmengUpdateDialog.Delegate dialogDelegate = new UmengUpdateDialog.Delegate() {
        @Override
        public void onUpdate() {
            UmengUpdateAgent.f(activity, updateResponse);
        }

        @Override
        public void onExit() {
            MobclickAgent.c(activity);
            // Kills the app's own process, with System.exit(0) after it.
            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(0);
        }

        @Override
        public void onIgnore(boolean checked) {
            SharedPreferences sharedPreferences = activity.getApplicationContext().getSharedPreferences("Configuration", Context.MODE_PRIVATE);
            ArrayList<String> ignoreList = parseIgnoreList(sharedPreferences.getString("ignore_update_list", ""));
            // The list is re-read from preferences and the code is appended only when absent, so
            // repeated ignores never add a duplicate.
            if (!ignoreList.contains(String.valueOf(pendingVersionCode))) {
                sharedPreferences.edit().putString("ignore_update_list",
                        addToIgnoreList(ignoreList, pendingVersionCode)).apply();
            }
        }
    };
    private final UmengUpdateDialog.DataSource dataSource = new UmengUpdateDialog.DataSource() {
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

    // 忽略列表以 "::" 分隔保存
    private String addToIgnoreList(ArrayList<String> ignoreList, int pendingVersionCode) {
        // Appends to the passed list itself, then joins all entries with "::" and puts no
        // separator after the last, so ["118"] plus 120 gives "118::120"; a null list gives just
        // the code.
        LogUtils.log("devuser", "add code into ignoreList:" + pendingVersionCode);
        if (ignoreList == null) {
            return String.valueOf(pendingVersionCode);
        } else {
            ignoreList.add(String.valueOf(pendingVersionCode));
            StringBuilder stringBuilder = new StringBuilder();
            for (int i = 0; i < ignoreList.size(); i++) {
                stringBuilder.append(ignoreList.get(i));
                if (!(i == ignoreList.size() - 1)) {
                    stringBuilder.append("::");
                }
            }
            return stringBuilder.toString();
        }
    }
}
