/*
 * Hides a developer screen behind a rapid-tap gesture and a password, lets the user choose the
 * server host and port the app talks to, and applies the choice by restarting the process. A
 * caller counts taps with countSecretTap. After enough fast taps the stored password is checked,
 * or CommonDialog asks for it, and then this activity opens for a result. save returns a host
 * string and a DeveloperMode, which the caller's onActivityResult must pass to
 * onDeveloperModeResult. That stores the mode, may log in again against the new host and fetch
 * user info, then schedules a relaunch and exits.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.ClipData;
import android.content.ClipDescription;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.mode.CityData;
import cn.bravonix.client.mode.DeveloperMode;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.BRURL_BASE;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.storage.StorageBRLocation;
import cn.bravonix.client.storage.StorageCityData;
import cn.bravonix.client.storage.StorageDeveloperMode;
import cn.bravonix.client.storage.StorageGudie;
import cn.bravonix.client.storage.StorageNowLocationInfo;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.base.FastDialog;
import cn.bravonix.client.ui.base.FastNormalActivity;
import cn.bravonix.client.utils.CameraUtil;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.LogUtils;

import com.google.zxing.client.android.CaptureActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开发者模式
 */

public class DeveloperModeActivity extends FastNormalActivity {

    /**
     * Request code the opener uses for this screen; onDeveloperModeResult ignores results carrying
     * any other code.
     */
    public static final int REQUEST_CODE = 101;

    // 需要点击5次
    private static final int requiredTapCount = 5;

    // 开发者模式密码
    private static final String developerPassword = "dev_password_placeholder";

    // 域名tag
    private static final String hostTagKey = "hostTag";

    //develop tag
    private static final String developTagKey = "developTag";

    // 点击次数
    private static int tapCount = 0;

    /**
     * Static like the tap count, so taps from every screen that calls countSecretTap add up in one
     * shared window.
     */
    private static long lastTapTime;

    //扫一扫标示码
    private static final int scanRequestCode = 1000;

    @BindView(R.id.common_title)
    TextView mTitle;

    @BindView(R.id.et_port)
    EditText mEtPort;

    @BindView(R.id.rb_onLine)
    RadioButton mRbOnLine;

    @BindView(R.id.rb_onLine_http)
    RadioButton mRbOnLineHttp;

    @BindView(R.id.rb_offLine)
    RadioButton mRbOffLine;

    /**
     * Second offline option; save maps it to the intHost base and hostStatus 3.
     */
    @BindView(R.id.rb_offLine2)
    RadioButton mRbOffLine_int;

    /**
     * 多次点击进入开发模式,中间间隔时间快,才能触发
     */
    public static void countSecretTap(Activity activity) {
        // The first tap only opens the window. Each later tap must come within 1000 ms of the
        // previous one, or the count drops to 0 and that tap is not counted. Example: taps at 0,
        // 400, 800 and 1200 ms reach counts 1 to 4, and the fourth shows the one-more hint; a
        // fifth at 1600 ms reaches 5 and runs the password check.
        if (tapCount == 0) {
            tapCount++;
            lastTapTime = System.currentTimeMillis();
        } else {
            if ((System.currentTimeMillis() - lastTapTime) > 1000) {
                tapCount = 0;
                return;
            }
            tapCount++;
            // The count is not reset here, so each further quick tap above the threshold runs the
            // check again.
            if (tapCount >= requiredTapCount) {
                checkPasswordOrShowDialog(activity);
            }
            if (tapCount == requiredTapCount - 1) {
                CommonUtils.showToast("再点一次进入开发者模式");
            }
        }
        // Updated on every counted tap, so the 1000 ms limit applies between consecutive taps and
        // not from the first one.
        lastTapTime = System.currentTimeMillis();
    }

    /**
     * 密码错误或者初次输入密码，弹窗
     *
     * @param activity
     */
    private static void checkPasswordOrShowDialog(Activity activity) {
        DeveloperMode developerMode = new StorageDeveloperMode().getCached();
        // The stored password is trimmed and lowercased before the comparison. A missing mode or a
        // missing password opens the prompt instead of the screen.
        if (developerMode == null || developerMode.pass == null || !developerPassword.equals(developerMode.pass.trim().toLowerCase())) {
            new CommonDialog(activity).show();
        } else {
            openDeveloperActivity(activity);
        }
    }

    /**
     * FatherActivity in onActivityResult call
     *
     * @param activity
     * @param requestCode
     * @param resultCode
     * @param data
     */
    public static void onDeveloperModeResult(final Activity activity, int requestCode, int resultCode, Intent data) {
        // Returns early for cancelled results and for other request codes, so a host activity can
        // call this from every onActivityResult.
        if (resultCode != RESULT_OK || requestCode != REQUEST_CODE) {
            return;
        }
        String host = data.getStringExtra(hostTagKey);
        DeveloperMode developerMode = data.getParcelableExtra(developTagKey);
        // The login info is read before Storage.saveDefaults runs, and this copy is the one used
        // for the later login.
        UserLoginInfo currentUserLoginInfo = new StorageUserLoginInfo().getCached();
        Storage.saveDefaults();
        // Storing the constant lets later secret-tap checks match it and open the screen without
        // the prompt.
        developerMode.pass = developerPassword;
        new StorageDeveloperMode().saveMode(developerMode);
        // A current-location record is seeded from the stored location only when none exists.
        if (new StorageNowLocationInfo().getCached() == null) {
            new StorageNowLocationInfo().saveNowLocation(new StorageBRLocation().getCached());
        }
        // Without both a phone number and a password there is nothing to log in with, so the app
        // restarts at once with the new mode.
        if (currentUserLoginInfo == null || TextUtils.isEmpty(currentUserLoginInfo.getPhoneNum()) ||
                TextUtils.isEmpty(currentUserLoginInfo.getPassWord())) {
            restartIntoDeveloperMode(activity, developerMode);
        } else {
            //重新登录
            loginAndEnter(activity, currentUserLoginInfo, host, developerMode);
        }
    }

    /**
     * 登录
     *
     * @param activity
     * @param currentUserLoginInfo loginInfo
     * @param host                 请求前缀
     */
    private static void loginAndEnter(final Activity activity, final UserLoginInfo currentUserLoginInfo, final String host, final DeveloperMode developerMode) {
        // Sends the phone number and an MD5 of the stored password to the chosen host. On success
        // the returned token is saved into the same login-info object.
        DialogUtils.showLoading(activity);
        RequestParams xmlParams = new RequestParams();
        xmlParams.put("Telephone", currentUserLoginInfo.getPhoneNum());
        xmlParams.put("UserPasswd", CommonUtils.md5(currentUserLoginInfo.getPassWord()));
        RequestController.getInstance().requestLoginByPassword(activity, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String arg0) {
                DialogUtils.hideLoading(activity, "");
                LogUtils.log("xxx", "login");

                try {
                    JSONObject json = new JSONObject(arg0);
                    String token = json.getString("token");
                    // Phone and password are written back unchanged; only the token is new.
                    currentUserLoginInfo.setPassWord(currentUserLoginInfo.getPassWord());
                    currentUserLoginInfo.setPhoneNum(currentUserLoginInfo.getPhoneNum());
                    currentUserLoginInfo.setToken(token);
                    new StorageUserLoginInfo().saveLoginInfo(currentUserLoginInfo);
                    // User info is fetched only when a non-empty token came back. An empty token
                    // or a JSON error restarts into developer mode at once.
                    if (!TextUtils.isEmpty(currentUserLoginInfo.getToken())) {
                        fetchUserInfoAndEnter(activity, host, developerMode);
                    } else {
                        restartIntoDeveloperMode(activity, developerMode);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    restartIntoDeveloperMode(activity, developerMode);
                }

            }

            @Override
            public void onErrorResponse(int arg0, String arg1) {
                DialogUtils.hideLoading(activity, "");
                // A failed login still restarts, so the host switch goes ahead whatever the
                // network does.
                restartIntoDeveloperMode(activity, developerMode);
            }
        }, xmlParams, "", host);
    }


    /**
     * fetch user info
     *
     * @param activity
     * @param host                 host
     */
    private static void fetchUserInfoAndEnter(final Activity activity, final String host, final DeveloperMode developerMode) {
        // Requests user info from the new host with empty parameters. The reply is parsed as a
        // User and stored only when parsing yields one.
        DialogUtils.showLoading(activity);
        final RequestParams xmlParams = new RequestParams();
        RequestController.getInstance().requestUserInfo(activity, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String arg0) {
                LogUtils.log("xxx", "requestUerInfo");
                DialogUtils.hideLoading(activity, "");
                JsonHelp<User> jsonHelp = new JsonHelp<>(User.class);
                User user = jsonHelp.getItem(arg0);
                if (user != null) {
                    new StorageUser().saveUser(user);
                }
                // Push binding happens only on this success path, just before the restart.
                ApplicationController.getInstance().bindPush();
                restartIntoDeveloperMode(activity, developerMode);
            }

            @Override
            public void onErrorResponse(int arg0, String arg1) {
                DialogUtils.hideLoading(activity, "");
                // An error still leads to the restart, as in the login step.
                restartIntoDeveloperMode(activity, developerMode);
            }


        }, xmlParams, "", host);
    }

    /**
     * 重启进入开发者模式
     *
     * @param activity
     */
    public static void restartIntoDeveloperMode(Activity activity, DeveloperMode developerMode) {
        // Saving the mode here keeps this public method complete when it is called directly rather
        // than through onDeveloperModeResult.
        new StorageDeveloperMode().saveMode(developerMode);
        //重启Guidelues
        new StorageGudie().saveGuideStep(CommonUtils.getAppVersionCode());
        //重置缓存的citydata
        CityData cityData = new StorageCityData().getCached();
        // A cached city record gets an empty update time, and a null one is saved back as null.
        if (cityData != null) {
            cityData.setUpdate_time("");
        }
        new StorageCityData().saveCityData(cityData);
        // The activity finishes first. Then a one-shot PendingIntent for the package's launch
        // intent is scheduled and the app exits, so the relaunch starts a fresh process that reads
        // the new mode.
        activity.finish();
        Intent i = ApplicationController.getInstance().getBaseContext()
                .getPackageManager()
                .getLaunchIntentForPackage(ApplicationController.getInstance().getBaseContext()
                        .getPackageName());
        PendingIntent restartIntent =
                PendingIntent.getActivity(ApplicationController.getInstance().getApplicationContext(),
                        0, i, PendingIntent.FLAG_ONE_SHOT);

        AlarmManager mgr = (AlarmManager) ApplicationController.getInstance().getSystemService(Context.ALARM_SERVICE);
        // The alarm fires 3000 ms from now on the RTC clock, which does not wake a sleeping
        // device, so the relaunch can come later than that.
        mgr.set(AlarmManager.RTC, System.currentTimeMillis() + 3000, restartIntent);
        CommonUtils.showToast("不要动,自动重启中..");
        ApplicationController.getInstance().exit();
    }

    private static void openDeveloperActivity(Activity activity) {
        Intent intent = new Intent(activity, DeveloperModeActivity.class);
        activity.startActivityForResult(intent, REQUEST_CODE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_developer_mode);
        mTitle.setText("开发者模式");
        initHostRadios();
        ImageView imageView = (ImageView) findViewById(R.id.common_right_iv);
        imageView.setVisibility(View.VISIBLE);
        imageView.setImageResource(R.drawable.evaluation_driver_face_sel);

        DeveloperMode data = new StorageDeveloperMode().getCached();
        if (data == null) {
            data = new DeveloperMode();
        }

        // Opening the screen turns on logging in the stored mode, and creates a mode first if none
        // is stored.
        data.openLog = true;
        new StorageDeveloperMode().saveMode(data);
    }

    private void initHostRadios() {
        DeveloperMode data = new StorageDeveloperMode().getCached();
        int port;
        int host;
        // hostStatus -1 means no choice has been made yet, so the first online option and port
        // 9996 are shown.
        if (data.hostStatus == -1) {
            port = 9996;
            host = 0;
        } else {
            port = data.port;
            host = data.hostStatus;
        }
        // Values 2 and 3 are the two offline hosts and also fill in the port; 0 and 1 need no
        // port.
        switch (host) {
            case 0:
                mRbOnLine.setChecked(true);
                break;
            case 1:
                mRbOnLineHttp.setChecked(true);
                break;
            case 2:
                mRbOffLine.setChecked(true);
                mEtPort.append("" + port);
                break;
            case 3:
                mRbOffLine_int.setChecked(true);
                mEtPort.append("" + port);
                break;
            default:
                break;
        }
        // Picking an offline option resets the port box to 9996, and picking the first online
        // option clears it.
        mRbOffLine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtPort.setText("");
                    mEtPort.append("9996");
                }
            }
        });
        mRbOffLine_int.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtPort.setText("");
                    mEtPort.append("9996");
                }
            }
        });
        mRbOnLine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtPort.setText("");
                }
            }
        });
        mRbOnLine.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mEtPort.setText("");
                }
            }
        });
    }

    @OnClick(R.id.back_barbutton)
    void back() {
        finish();
    }

    @OnClick(R.id.btn_save)
    void save() {
        // Defaults to the official HTTPS host. The offline options build host:port from the typed
        // port, so an empty port stops here. Example: the first offline option with port 8080
        // gives testHost followed by ":8080".
        String hostTag = BRURL_BASE.officialHttpsHost;
        String port = null;
        if (mRbOffLine.isChecked() || mRbOffLine_int.isChecked()) {
            port = mEtPort.getText().toString().trim();
            if (TextUtils.isEmpty(port)) {
                CommonUtils.showToast("请输入端口号");
                return;
            }
            if (mRbOffLine.isChecked()) {
                hostTag = BRURL_BASE.testHost + ":" + port;
            }
            if (mRbOffLine_int.isChecked()) {
                hostTag = BRURL_BASE.intHost + ":" + port;
            }
        }

        DeveloperMode developerMode = new DeveloperMode();
        try {
            if (mRbOnLine.isChecked()) {
                developerMode.hostStatus = 0;
            } else if (mRbOnLineHttp.isChecked()) {
                developerMode.hostStatus = 1;
            } else {
                // A port that is not a number fails here with a toast, and nothing is returned to
                // the opener.
                developerMode.port = Integer.parseInt(port);
                developerMode.hostStatus = mRbOffLine.isChecked() ? 2 : 3;
            }
        } catch (NumberFormatException e) {
            CommonUtils.showToast("保存失败");
            e.printStackTrace();
            return;
        }
        developerMode.openLog = true;
        // The host string and mode go back to the opener, which must pass them on to
        // onDeveloperModeResult.
        Intent data = new Intent();
        data.putExtra(hostTagKey, hostTag);
        data.putExtra(developTagKey, developerMode);
        setResult(RESULT_OK, data);
        finish();
    }

    @OnClick(R.id.webview)
    void openWebview() {
        WebViewActivity.startLocalWebView(this, "file:///android_asset/testweb.html");
    }

    @OnClick(R.id.send)
    void send() {
        EditText share = (EditText) findViewById(R.id.share);
        EditText action = (EditText) findViewById(R.id.action);
        try {
            JSONObject jsonObject = new JSONObject();
            // The typed action gets the app's scheme prefix, and both values go as JSON to
            // SchemeCenterActivity.restartApp.
            jsonObject.put("action", "bluerhinoclient://" + action.getText().toString());
            jsonObject.put("share", share.getText().toString());
            SchemeCenterActivity.restartApp(DeveloperModeActivity.this, jsonObject.toString(), "");
            finish();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.js_text)
    void js_text() {
        JSTestActivity.launch(this);
    }

    @OnClick(R.id.banner)
    void banner() {
        Intent i = new Intent();
        i.setClass(this, BannerActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.common_right_iv)
    void startScan() {
        // Scanning starts now only if camera permission is already held; otherwise
        // onRequestPermissionsResult starts it once the permission is granted.
        if (CameraUtil.checkCameraPermission(this)) {
            startCaptureActivity();
        }
    }

    @OnClick(R.id.goto_operation_url)
    void goto_operation_url() {
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard may be empty, in which case there is no description
        ClipDescription description = cmb.getPrimaryClipDescription();
        if (description == null || !description.hasMimeType(ClipDescription.MIMETYPE_TEXT_PLAIN)) {
            return;
        }

        // Only the first clip item is used, and its text is opened as a remote page.
        ClipData.Item item = cmb.getPrimaryClip().getItemAt(0);
        String path = item.getText().toString();
        WebViewActivity.startRemoteWebView(this, path);
    }

    private void startCaptureActivity() {
        Intent intent = new Intent(this, CaptureActivity.class);
        startActivityForResult(intent, scanRequestCode);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (CameraUtil.onCameraPermissionResult(requestCode, permissions, grantResults)) {
            startCaptureActivity();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case scanRequestCode:
                if (resultCode == RESULT_OK && data != null) {
                    // The scanner returns its decoded text under the key data, and that text is
                    // opened as a remote page.
                    String result = data.getStringExtra("data");
                    WebViewActivity.startRemoteWebView(this, result);
                }
                break;
            default:
                break;
        }
    }

    /**
     * Password prompt shown before the screen opens. A correct entry is stored in the mode, so
     * later tap sequences pass the check and skip this prompt.
     */
    static class CommonDialog extends FastDialog {

        /**
         * Kept to reach the input-method service and to open the screen from the positive button.
         */
        private Activity activity;
        @BindView(R.id.passedit)
        EditText passedit;

        @BindView(R.id.negative_btn_tv)
        TextView mNegativeBtnTv;

        @BindView(R.id.positive_btn_tv)
        TextView mPositiveBtnTv;

        private CommonDialog(Activity activity) {
            super(activity, R.layout.dialog_develop, false);
            this.activity = activity;
        }

        @Override
        public void show() {
            super.show();
            Window window = getWindow();
            // The soft keyboard is requested through the window's input mode and also directly for
            // the password box.
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
            InputMethodManager imm = ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE));
            imm.showSoftInput(passedit, 0);
            imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
        }

        @Override
        protected void initViews() {
            mNegativeBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            mPositiveBtnTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    String pwd = passedit.getText().toString().trim();
                    // The entry is trimmed and lowercased before the comparison, so letter case
                    // does not matter; the trimmed text in its typed case is what gets stored.
                    if (!developerPassword.equals(pwd.toLowerCase())) {
                        CommonUtils.showToast("密码错误");
                    } else {
                        DeveloperMode data = new StorageDeveloperMode().getCached();
                        if (data == null) {
                            data = new DeveloperMode();
                        }
                        data.pass = pwd;
                        new StorageDeveloperMode().saveMode(data);
                        openDeveloperActivity(activity);
                    }
                    // The dialog closes after either outcome.
                    dismiss();
                }
            });
        }
    }
}
