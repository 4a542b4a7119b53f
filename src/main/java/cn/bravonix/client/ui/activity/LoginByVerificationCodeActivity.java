/*
 * Signs a user in with a phone number and a 4-digit verification code. The phone field
 * (GetCodeEditText) and the code field each re-check both lengths on every edit to decide whether
 * the login button is enabled. A click revalidates the input and calls loginByCode. On success
 * loginByCode stores the token, posts a login event and chains into fetchUserInfo, which saves the
 * profile, posts refresh events and finishes with RESULT_OK. A voice-code link calls
 * sendVerifyCode with type 2, and a password-login screen started for result can also close this
 * one with RESULT_OK.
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
import android.widget.ImageView;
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
import cn.bravonix.client.ui.view.GetCodeEditText;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.MTextUtils;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 手机验证码登录界面
 */
public class LoginByVerificationCodeActivity extends FastActivity {

    /**
     * Serves both as the request tag for RequestController calls and as the tag passed to
     * DialogUtils.hideLoading.
     */
    private static final String tag = LoginByVerificationCodeActivity.class.getSimpleName();
    /**
     * Request code for the password-login screen; onActivityResult acts only on a RESULT_OK that
     * carries this code.
     */
    private static final int requestCodePassword = 1;
    @BindView(R.id.getCodeEdit)
    GetCodeEditText mGetCodeEditText;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_voiceCode)
    TextView mTvVoiceCode;
    @BindView(R.id.tv_registerTreaty)
    TextView mTvRegisterTreaty;
    @BindView(R.id.back_barbutton)
    ImageView mBackBarbutton;
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.common_right_button)
    Button mCommonRightButton;

    /**
     * Uses startActivity rather than startActivityForResult, so when the screen is opened through
     * this method the results it sets reach no caller.
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginByVerificationCodeActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_by_verification_code);
        initViews();
    }

    private void initViews() {
        mCommonTitle.setText("手机验证码登录");
        mCommonRightButton.setText("密码登录");
        mCommonRightButton.setVisibility(View.VISIBLE);
        // The back slot shows a close icon; its click sets RESULT_CANCELED explicitly and
        // finishes.
        mBackBarbutton.setImageResource(R.drawable.login_icon_close);

        // Resources.getColor returns the colour value itself, and that value is the span colour
        // passed to both hint texts.
        int brandSubColorId = getResources().getColor(R.color.brand_sub);
        setVoiceCodeHint(brandSubColorId);

        String string = "我已阅读并同意《金雀鸟用户协议》";
        // Index 7 is the opening 《, so the range 7..length passed to applySpans covers the
        // bracketed agreement title through the end of the text.
        mTvRegisterTreaty.setText(MTextUtils.applySpans(string, brandSubColorId, 7, string.length()));

        mGetCodeEditText.setOnGetCodeListener(new GetCodeEditText.OnGetCodeListener() {
            @Override
            public void onFinish() {
                // The voice-code link is made visible only here, when the phone field reports
                // onFinish; nothing in this class hides it again.
                mTvVoiceCode.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGetCodeFromServerStart() {
                // This loading dialog covers the code request issued by the phone field; both the
                // success and failure callbacks below hide it.
                DialogUtils.showLoading(LoginByVerificationCodeActivity.this, false);
            }

            @Override
            public void onGetCodeFromServerSuccess() {
                DialogUtils.hideLoading(LoginByVerificationCodeActivity.this, tag);
            }

            @Override
            public void onGetCodeFromServerFailed() {
                DialogUtils.hideLoading(LoginByVerificationCodeActivity.this, tag);
            }

            @Override
            public void onTextChanged(Editable s) {
                // Enables login only when the phone text is exactly 11 characters and the code
                // field exactly 4. The code field's watcher checks the same pair, so whichever
                // field changes last decides: an 11-character phone with a 3-digit code stays
                // disabled, and typing the 4th digit enables the button.
                mBtnLogin.setEnabled(s.length() == 11 && mEtCode.length() == 4);
            }

            @Override
            public Activity getActivity() {
                return LoginByVerificationCodeActivity.this;
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {}

            @Override
            public void afterTextChanged(Editable charSequence) {
                // Mirror of the phone-field check; lengths here are untrimmed, while the click
                // handler trims before validating.
                mBtnLogin.setEnabled( charSequence.length() == 4 && mGetCodeEditText.getText().length() == 11);
            }
        });
    }

    @OnClick({R.id.btn_login, R.id.tv_voiceCode, R.id.tv_registerTreaty, R.id.back_barbutton, R.id.common_right_button})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_login:
                String phoneNum = mGetCodeEditText.getText().toString().trim();
                // The trimmed number must be 11 characters and start with 1. A 1 followed by ten
                // digits passes; a leading 2, or ten characters in total, shows the toast and
                // stops.
                if (TextUtils.isEmpty(phoneNum) || phoneNum.length() != 11 || !phoneNum.startsWith("1")) {
                    CommonUtils.showToast("请输入正确的手机号码");
                    break;
                } else {
                    String verificationCode = mEtCode.getText().toString().trim();
                    // The code must be exactly 4 characters after trimming, the same length the
                    // watchers require to enable the button.
                    if (TextUtils.isEmpty(verificationCode) || verificationCode.length() != 4) {
                        CommonUtils.showToast("请输入正确验证码");
                        break;
                    }
                    loginByCode(phoneNum, verificationCode);
                }
                break;
            case R.id.tv_voiceCode:
                String phoneNum1 = mGetCodeEditText.getText().toString().trim();
                if (TextUtils.isEmpty(phoneNum1) || phoneNum1.length() != 11 || !phoneNum1.startsWith("1")) {
                    CommonUtils.showToast("请输入正确的手机号码");
                    break;
                } else {
                    // The link is disabled and greyed before the request so it cannot be tapped
                    // again. Only the error path of sendVerifyCode re-enables it, so after a
                    // successful send it stays disabled.
                    mTvVoiceCode.setEnabled(false);
                    setVoiceCodeHint(getResources().getColor(R.color.button_disable));
                    // Type 2 requests a voice code, per sendVerifyCode's parameter doc.
                    sendVerifyCode(phoneNum1, 2);
                }
                break;
            case R.id.tv_registerTreaty:
                WebViewActivity.startWebViewWithTitle(this, "http://www.service-site.example/Banjia/serviceAgreement",
                        getResources().getString(R.string.service_protocal));
                break;
            case R.id.back_barbutton:
                // Close reports RESULT_CANCELED explicitly, unlike onBackPressed.
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.common_right_button:
                Intent intent = new Intent(this, LoginByPasswordActivity.class);
                // Opened for result so that a successful password login also closes this screen
                // through onActivityResult.
                startActivityForResult(intent, requestCodePassword);
                break;
        }
    }

    /**
     * Sends the phone number and code to the login endpoint. On success the loading dialog and the
     * disabled button stay in place, because fetchUserInfo hides the dialog and finishes the
     * screen. Every failure path here hides the dialog and re-enables the button.
     */
    private void loginByCode(String phoneNum, String verificationCode) {
        RequestParams requestParams = new RequestParams();
        requestParams.put("Telephone", phoneNum);
        requestParams.put("DynamicCode", verificationCode);
        DialogUtils.showLoading(LoginByVerificationCodeActivity.this, false);
        mBtnLogin.setEnabled(false);
        RequestController.getInstance().requestLoginByDynamicCode(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // Both phone and token must be present. A response missing either is treated
                    // as a failure: no message is shown, the dialog is hidden and the button is
                    // re-enabled.
                    if (jsonObject.has("phone") && jsonObject.has("token")) {
                        //成功获取到手机号和token
                        UserLoginInfo userLoginInfo = new UserLoginInfo();
                        userLoginInfo.setPhoneNum(jsonObject.getString("phone"));
                        userLoginInfo.setToken(jsonObject.getString("token"));
                        StorageUserLoginInfo storageUserLoginInfo = new StorageUserLoginInfo();
                        // Login info is saved before the profile fetch, so the token stays stored
                        // even if fetchUserInfo later fails.
                        storageUserLoginInfo.saveLoginInfo(userLoginInfo);
                        //发出登录成功事件
                        EventBus.getDefault().post(new LoginSuccessEventBean());
                        fetchUserInfo();//获取用户信息并将用户信息保存到本地
                    } else {
                        DialogUtils.hideLoading(LoginByVerificationCodeActivity.this, tag);
                        mBtnLogin.setEnabled(true);
                    }
                } catch (JSONException e) {
                    DialogUtils.hideLoading(LoginByVerificationCodeActivity.this, tag);
                    mBtnLogin.setEnabled(true);
                    e.printStackTrace();
                }
            }

            @Override
            public void onErrorResponse(int i, String s) {
                DialogUtils.hideLoading(LoginByVerificationCodeActivity.this, tag);
                mBtnLogin.setEnabled(true);
                // Shows the message string handed to onErrorResponse.
                CommonUtils.showToast(s);
            }
        }, requestParams, tag);
    }

    /**
     * In this text, indexes 10 to 15 cover the characters 语音验证码, so that phrase gets the given
     * colour. Callers pass the brand colour when the link is active and the disabled colour while
     * a voice request is pending.
     */
    private void setVoiceCodeHint(int brandSubColorId) {
        String string = "还没收到验证码，快用语音验证码试试";
        mTvVoiceCode.setText(MTextUtils.applySpans(string, brandSubColorId, 10, 15));
    }

    /**
     * @param telephone 手机号
     * @param type      2：语音验证码
     */
    private void sendVerifyCode(final String telephone, final int type) {
        // The check value joins the phone number, an underscore and the server clock in seconds
        // (phone + "_" + seconds), runs it through CommonUtils.encryptDes, and sends the result as
        // verify.
        String timeInterval = String.valueOf(Clock.getServerTimeSeconds());
        String verify = CommonUtils.encryptDes(telephone + "_" + timeInterval);
        RequestParams rp = new RequestParams();
        rp.put("Telephone", telephone);
        rp.put("verify", verify);
        rp.putInt("type", type);
        DialogUtils.showLoading(this, false);
        RequestController.getInstance().requestVerifyCode(this,
                new RequestController.OnResponse() {

                    @Override
                    public void onErrorResponse(int statusCode, String message) {
                        DialogUtils.hideLoading(LoginByVerificationCodeActivity.this, tag);
                        // Only type 2 restores the link: it is re-enabled and its hint is
                        // recoloured with the brand colour so the user can retry.
                        if (type != 1) {
                            if (type == 2) {
                                mTvVoiceCode.setEnabled(true);
                                setVoiceCodeHint(getResources().getColor(R.color.brand_sub));
                            }
                        }
                        CommonUtils.showToast(message);
                    }

                    @Override
                    public void onSuccessRespose(String content) {
                        DialogUtils.hideLoading(LoginByVerificationCodeActivity.this, tag);
                        // On success the voice link is left disabled; only the toast confirms the
                        // send.
                        CommonUtils.showToast("验证码发送成功请注意查收");
                        if (type == 1) {
                        }
                    }
                }, rp, tag);
    }

    @Override
    protected void onDestroy() {
        // The phone field's countdown is cancelled before teardown, so it does not keep running
        // after this screen finishes, for example when login ends mid-count.
        mGetCodeEditText.cancelCountDown();
        super.onDestroy();
    }

    /**
     * 获得用户信息并存入本地
     */
    private void fetchUserInfo() {
        RequestParams rp = new RequestParams();
        RequestController.getInstance().requestUserInfo(this, new cn.bravonix.client.network.RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String content) {
                // On the success path, this is where the loading dialog shown in loginByCode is
                // finally hidden.
                DialogUtils.hideLoading(LoginByVerificationCodeActivity.this, tag);
                JsonHelp<User> jsonHelp = new JsonHelp<>(User.class);
                User userInfo = jsonHelp.getItem(content);
                // A null parse result skips saving the profile, but the login still completes
                // below.
                if (userInfo != null) {
                    StorageUser storageUser = new StorageUser();
                    storageUser.saveUser(userInfo);
                }
                // Push binding and the unique-id update run once the token is stored, whether or
                // not the profile was parsed.
                ApplicationController.getInstance().bindPush();
                ApplicationController.getInstance().updateUniqueId();
                //通知容器刷新用户信息
                NeedRefreshWebview webviewEvent = new NeedRefreshWebview();
                EventBus.getDefault().post(webviewEvent);
                EventBus.getDefault().post(new RecomputeEvent());
                //通知个人中心刷新UI
                EventBus.getDefault().post(new RefreshPersonCenterEvent());
                // RESULT_OK tells a caller that opened this screen for result that login finished.
                setResult(RESULT_OK);
                finish();

            }

            @Override
            public void onErrorResponse(int statusCode, String message) {
                DialogUtils.hideLoading(LoginByVerificationCodeActivity.this, tag);
                CommonUtils.showToast(message);
                // Finishes without calling setResult, so the caller gets the default
                // RESULT_CANCELED even though the token was already saved.
                LoginByVerificationCodeActivity.this.finish();
            }
        }, rp, tag);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK from the password screen propagates; a cancelled password login leaves
        // this screen open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case requestCodePassword:
                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back finishes without calling setResult and skips super.onBackPressed, whereas the close
        // button sets RESULT_CANCELED explicitly.
        this.finish();
    }

}
