/*
 * Password login screen that keeps the login button enabled only while an 11-character phone
 * number and a non-empty password are entered. On click it checks the trimmed number, then runs
 * two requests in sequence. The login request returns a token, which is stored with the phone
 * number and password; then the current user's profile is fetched and stored, and EventBus events
 * are posted for other screens. One loading dialog stays up across both requests and is hidden on
 * each exit path. The screen finishes with RESULT_OK after a full login or a successful password
 * reset, and with RESULT_CANCELED from the back button.
 */
package cn.bravonix.client.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import client.bravonix.cn.lib_storage.JsonHelp;

import cn.bravonix.client.R;
import cn.bravonix.client.application.ApplicationController;
import cn.bravonix.client.eventbusmode.NeedRefreshWebview;
import cn.bravonix.client.eventbusmode.RecomputeEvent;
import cn.bravonix.client.eventbusmode.RefreshPersonCenterEvent;
import cn.bravonix.client.mode.LoginSuccessEventBean;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.ui.view.ClearEditText;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginByPasswordActivity extends FastActivity {

    private static final String TAG = LoginByPasswordActivity.class.getSimpleName();

    /**
     * Lets onActivityResult recognise the result coming back from ResetPasswordActivity.
     */
    private final static int REQUEST_CODE_RESET_PASSWORD = 1;

    @BindView(R.id.et_phoneNum)
    ClearEditText mEtPhoneNum;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.common_right_button)
    Button mCommonRightButton;
    @BindView(R.id.et_password)
    ClearEditText mEtPassword;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_password);
        initViews();
    }

    private void initViews() {
        mCommonTitle.setText("密码登录");
        mCommonRightButton.setText("忘记密码");
        mCommonRightButton.setVisibility(View.VISIBLE);
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Both watchers apply the same rule from opposite sides: enabled only when the
                // phone field holds exactly 11 characters and the password is non-empty, so 10
                // digits plus any password stays disabled. These lengths are untrimmed, which is
                // why onClick checks again.
                mBtnLogin.setEnabled(s.length() == 11 && mEtPassword.length() > 0);
            }
        });

        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnLogin.setEnabled(s.length() > 0 && mEtPhoneNum.length() == 11);
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.back_barbutton, R.id.common_right_button})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_barbutton:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.common_right_button:
                startActivityForResult(new Intent(this, ResetPasswordActivity.class), REQUEST_CODE_RESET_PASSWORD);
                break;
            case R.id.btn_login:
                String phoneNumber = mEtPhoneNum.getText().toString().trim();
                // Rechecks after trimming, since the watchers count spaces: " 1380013800" is 11
                // characters and enables the button, but it trims to 10 and is rejected here. The
                // number must also start with 1.
                if (TextUtils.isEmpty(phoneNumber) || phoneNumber.length() != 11 || !phoneNumber.startsWith("1")) {
                    CommonUtils.showToast("请输入正确的手机号码");
                    return;
                }
                String passward = mEtPassword.getText().toString().trim();
                if (TextUtils.isEmpty(passward)) {
                    CommonUtils.showToast("请输入密码");
                    return;
                }

                login(phoneNumber, passward);
                break;
        }
    }

    private void login(final String phoneNum, final String password) {
        DialogUtils.showLoading(this, false);
        // The request carries the value CommonUtils.md5 returns, while the typed password and
        // phone number are what get saved after success.
        String md5Password = CommonUtils.md5(password);

        RequestParams params = new RequestParams();
        params.put("Telephone", phoneNum);
        params.put("UserPasswd", md5Password);
        // Disabled while the request is in flight so repeat taps cannot send it twice; both
        // callbacks enable it again.
        mBtnLogin.setEnabled(false);
        RequestController.getInstance().requestLoginByPwd(this, new RequestController.OnResponse() {

            @Override
            public void onErrorResponse(int errorCode, String msg) {
                DialogUtils.hideLoading(LoginByPasswordActivity.this, TAG);
                CommonUtils.showToast(msg);
                mBtnLogin.setEnabled(true);
            }

            @Override
            public void onSuccessRespose(String response) {
                mBtnLogin.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException when "token" is absent, which goes to the
                    // catch below and ends the attempt with a retry message.
                    String token = jsonObject.getString("token");
                    UserLoginInfo userLoginInfo = new UserLoginInfo();
                    userLoginInfo.setPassWord(password);
                    userLoginInfo.setPhoneNum(phoneNum);
                    userLoginInfo.setToken(token);
                    StorageUserLoginInfo userLoginInfoStorage = new StorageUserLoginInfo();
                    userLoginInfoStorage.saveLoginInfo(userLoginInfo);

                    // The loading dialog is not hidden here; loadUserInfo hides it when the
                    // profile request ends, whether it succeeds or fails.
                    EventBus.getDefault().post(new LoginSuccessEventBean());
                    loadUserInfo();

                } catch (JSONException e) {
                    DialogUtils.hideLoading(LoginByPasswordActivity.this, TAG);
                    e.printStackTrace();
                    CommonUtils.showToast("登录失败，请重试");
                }
            }
        }, params, TAG);
    }

    /**
     * 获取用户的详细信息
     */
    private void loadUserInfo() {
        RequestParams params = new RequestParams();
        RequestController.getInstance().requestCurrentUserInfo(this, new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int errorCode, String msg) {
                // On failure the token saved by the login step stays stored, and the activity
                // finishes without setResult, so the caller receives the default RESULT_CANCELED.
                DialogUtils.hideLoading(LoginByPasswordActivity.this, TAG);
                CommonUtils.showToast(msg);
                finish();
            }

            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(LoginByPasswordActivity.this, TAG);
                JsonHelp<User> userJsonHelp = new JsonHelp<>(User.class);
                User user = userJsonHelp.getItem(response);
                // When getItem yields null the profile is not saved, but the rest of the success
                // path still runs.
                if (user != null) {
                    StorageUser storageUser = new StorageUser();
                    storageUser.saveUser(user);
                }
                // These calls and events run only after the profile request succeeds, after the
                // user has been saved if one was parsed.
                ApplicationController.getInstance().bindPush();
                ApplicationController.getInstance().updateUniqueId();
                EventBus.getDefault().post(new NeedRefreshWebview());
                EventBus.getDefault().post(new RecomputeEvent());

                //更新个人中心信息
                EventBus.getDefault().post(new RefreshPersonCenterEvent());

                setResult(RESULT_OK);
                finish();
            }
        }, params, TAG);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful password reset also ends this screen with RESULT_OK; any other result,
        // including a cancelled reset, leaves it open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_RESET_PASSWORD:
                    setResult(RESULT_OK);
                    finish();
                    break;

                default:
                    break;
            }

        }
    }
}
