/*
 * Logs a user in with phone number and password, then loads the user's profile before closing.
 * onCreate pre-fills both fields from stored login info, keeps each clear icon visible only while
 * its field has text, and reads whether the caller wants a web view refreshed. login validates the
 * input, sends the phone number and an MD5 digest of the password, saves the returned token with
 * the credentials, and calls fetchUserInfo. fetchUserInfo saves the user, may post a refresh
 * event, clears the session, and finishes with RESULT_OK. The loggingIn flag is shared across
 * these callbacks to drop repeated login taps.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.eventbusmode.NeedRefreshWebview;
import cn.bravonix.client.eventbusmode.RecomputeEvent;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import com.google.gson.Gson;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends FastActivity{

    static final String TAG = LoginActivity.class.getSimpleName();

    @InjectView(R.id.et_user_phone)
    EditText userPhone;
    @InjectView(R.id.et_user_pwd)
    EditText userPassword;

    @InjectView(R.id.actionbar_title)
    TextView mTitle;

    @InjectView(R.id.rbLogin_getcode)
    Button mOpenVerificationCodeLogin;

    @InjectView(R.id.rbLogin_clearphone)
    ImageView mClearPhoneNum;

    @InjectView(R.id.rbLogin_clearpwd)
    ImageView mClearPassword;
    /**
     * token holds the last token read from a login response; loginInfo is loaded in onCreate or
     * created empty, then filled and saved after a successful login.
     */
    String token;
    UserLoginInfo loginInfo;
    private Context context;
    /**
     * True from the start of a login attempt until validation fails or a response arrives.
     */
    boolean loggingIn;
    boolean needRefresh;
    public final static String NEED_REFRESH_TAG = "needRefreshTAG";

    @OnClick(R.id.actionbar_backbtn)
    void finishSelf() {
        finish();
    }

    /**
     * 手机号登陆
     */
    @OnClick(R.id.rbLogin_getcode)
    void jumpToVerificationCodeLogin() {
        // Switches to code login with the same needRefresh value and finishes this screen so it is
        // not left behind.
        LoginVerificationCodeActivity.start(this, needRefresh);
        finish();
    }

    @OnClick(R.id.rbLogin_clearphone)
    void clearPhoneNum() {
        userPhone.setText("");
    }

    @OnClick(R.id.rbLogin_clearpwd)
    void clearPassWord() {
        userPassword.setText("");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_login);
        ButterKnife.inject(this);
        // Each tap on the title is passed to DeveloperModeActivity.countSecretTap; results of that
        // flow come back through onActivityResult.
        mTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DeveloperModeActivity.countSecretTap(LoginActivity.this);
            }

        });

        context = this;
        loginInfo = Storage.getInstance().getUserLoginInfo();
        // When stored login info exists, both fields are pre-filled and setSelection with the text
        // length puts the cursor after the last character.
        if(loginInfo!=null)
        {
            userPhone.setText(loginInfo.getPhoneNum());
            userPhone.setSelection(userPhone.getText().length());
            userPassword.setText(loginInfo.getPassWord());
            userPassword.setSelection(userPassword.getText().length());
        }else {

        	loginInfo = new UserLoginInfo();
        }

        mTitle.setText(R.string.rbLogin_action_title);
        // The getcode button is made visible and relabeled here, so the layout's own state for it
        // is overridden.
        mOpenVerificationCodeLogin.setVisibility(View.VISIBLE);
        mOpenVerificationCodeLogin.setText(R.string.rbLogin_actionbar_phone_title);

        //初始化清除按钮状态
        updatePhoneClearButton();
        // Called once before the watchers are added, so the icons match pre-filled text right
        // away; afterwards each watcher updates its icon on every edit.
        updatePasswordClearButton();
        userPhone.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                updatePhoneClearButton();
            }
        });

        userPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int i, int i2, int i3) {

            }

            @Override
            public void afterTextChanged(Editable editable) {

                updatePasswordClearButton();
            }
        });

        //是否需要刷新H5
        needRefresh = getIntent().getBooleanExtra(NEED_REFRESH_TAG,false);
    }

    /**
     * 更新密码清除按钮
     */
    final void updatePasswordClearButton()
    {
        // GONE rather than INVISIBLE, so an empty field's clear icon also takes no layout space.
        if(TextUtils.isEmpty(userPassword.getText()))
        {
            mClearPassword.setVisibility(View.GONE);
        }else {

            mClearPassword.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新电话清除按钮
     */
    final void updatePhoneClearButton()
    {
        if(TextUtils.isEmpty(userPhone.getText()))
        {
            mClearPhoneNum.setVisibility(View.GONE);
        }else {

            mClearPhoneNum.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Delegates to the application controller; only called after the user info request succeeds.
     */
    final void clearSession()
    {
        ApplicationController.getInstance().clearSession();
    }

    /**
     * 用户登陆
     *
     * @param view
     */
    @OnClick(R.id.rbLogin_login)
    void login(View view) {
        // Drops a tap while a request is pending. Each early return below resets the flag so the
        // button works again.
        if (loggingIn) {// 防抖
            return;
        } else {
            loggingIn = true;
        }
        if (TextUtils.isEmpty(userPhone.getText())) {
            CommonUtils.showToast("请填写手机号");
            loggingIn = false;
            return;
        }
        if (TextUtils.isEmpty(userPassword.getText())) {
            CommonUtils.showToast("请填写密码");
            loggingIn = false;
            return;
        }

        // The progress dialog is shown only after both fields pass validation, and each response
        // callback dismisses it.
        DialogUtils.showProgress(this, "正在登录");

        final String phone = userPhone.getText().toString();
        final String password = userPassword.getText().toString();
        // Only the MD5 digest of the password is sent; the raw password is kept in a local for
        // saving into loginInfo.
        final String md5Str = CommonUtils.md5(password);

        RequestParams params = new RequestParams();

        params.put("Telephone", phone);
        params.put("UserPasswd", md5Str);

        RequestController.getInstance().login(new RequestController.OnResponse() {
            @Override
            public void onSuccess(String result) {
                DialogUtils.dismissProgress(LoginActivity.this, TAG);
                loggingIn = false;
                try {
                    // The response must be a JSON object with a string "token"; invalid JSON or a
                    // missing key throws JSONException, which shows the retry toast.
                    JSONObject json = new JSONObject(result);
                    token = json.getString("token");
                    loginInfo.setPassWord(password);
                    loginInfo.setPhoneNum(phone);
                    loginInfo.setToken(token);
                    Storage.getInstance().saveUserLoginInfo(loginInfo);

                    // The profile is fetched only for a non-empty token; with an empty one the
                    // credentials are saved but the screen stays open.
                    if(!TextUtils.isEmpty(loginInfo.getToken()))
                    {
                        fetchUserInfo();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    CommonUtils.showToast("登录失败，请重试");
                }

            }

            @Override
            public void onFailure(int code, String message) {
                DialogUtils.dismissProgress(LoginActivity.this, TAG);
                // The server message is shown as is, and loggingIn is reset so the user can retry.
                CommonUtils.showToast(message);
                loggingIn = false;
            }
        }, params, TAG);

    }

    @OnClick(R.id.rbLogin_user_register)
    void newUser(View view) {
        Intent intent = new Intent(this,RegisterActivity.class);
        startActivity(intent);
        finish();
    }

    @OnClick(R.id.rbLogin_find_password)
    void forgetPassword(View view) {
        Intent intent = new Intent(this,FindPasswordActivity.class);
        startActivity(intent);
        finish();
    }

    /**
     * Requests the profile with the token read from Storage, not from the token field. On success
     * the profile is saved when parsed and, if needRefresh is set, a NeedRefreshWebview event is
     * posted.
     */
    final void fetchUserInfo()
    {
        RequestParams params = new RequestParams(Storage.getInstance().getToken());

        RequestController.getInstance().requestUserInfo((Activity) this, (RequestController.OnResponseSuccess) new RequestController.OnResponse() {
            @Override
            public void onSuccess(String result) {
                // Gson returns null for empty input, in which case nothing is saved and no refresh
                // event is posted, but the session is still cleared and the screen still finishes
                // with RESULT_OK.
                User user = new Gson().fromJson(result, User.class);
                if (user != null) {
                    Storage.getInstance().saveUser(user);

                    if(needRefresh)
                    {
                        //刷新WebView
                        EventBus.getDefault().post(new NeedRefreshWebview());
                    }

                }
                clearSession();
                setResult(RESULT_OK);
                finish();
                // finish() does not stop execution, so RecomputeEvent is still posted after the
                // activity is marked finishing.
                EventBus.getDefault().post(new RecomputeEvent());
            }

            @Override
            public void onFailure(int code, String message) {

               // No result is set here, so a caller waiting on this activity gets the default
               // RESULT_CANCELED, though the credentials and token were already saved.
               loggingIn = false;
               finish(); 
            }
        }, params, TAG);
    }

    /**
     * Starts the login screen with needRefresh stored under NEED_REFRESH_TAG; onCreate reads it
     * with a default of false.
     */
    public static final void start(Activity activity, boolean needRefresh)
    {
        Intent intent = new Intent(activity,LoginActivity.class);
        intent.putExtra(NEED_REFRESH_TAG,needRefresh);
        activity.startActivity(intent);
    }

    @Override
    protected void onActivityResult (final int requestCode,final int resultCode,final Intent data)
    {
        // Every result received here goes to DeveloperModeActivity.onDeveloperModeResult; this
        // method does nothing else with it.
        DeveloperModeActivity.onDeveloperModeResult(this, requestCode, resultCode, data);
    }

}
