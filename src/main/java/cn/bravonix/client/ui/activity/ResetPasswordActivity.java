/*
 * Resets the account password from a phone number, a verification code and a new 6-character
 * password, then signs the user in with the token the server returns. GetCodeEditText holds the
 * phone number and requests the SMS code. Three listeners keep the submit button enabled only
 * while phone, code and password have plausible lengths. Submit validates the fields and calls
 * resetPassword, which saves the login info and chains into loadUserInfo. That call stores the
 * user, binds push, posts refresh events and finishes with RESULT_OK.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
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

public class ResetPasswordActivity extends FastActivity {

    /**
     * Passed to the loading-dialog and request calls as their tag.
     */
    private static final String TAG = ResetPasswordActivity.class.getSimpleName();
    @BindView(R.id.common_title)
    TextView mCommonTitle;
    @BindView(R.id.et_newPassword)
    ClearEditText mEtNewPassword;
    @BindView(R.id.et_code)
    ClearEditText mEtCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_voiceCode)
    TextView mTvVoiceCode;
    @BindView(R.id.getCodeEdit)
    GetCodeEditText mGetCodeEditText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_reset_password);
        initViews();

    }

    private void initViews() {
        mCommonTitle.setText("忘记密码");
        // Starts with the brand colour. A voice-code click switches it to the disabled colour, and
        // only a failed request restores it.
        setVoiceCodeHintColor(getResources().getColor(R.color.brand_sub));
        // The loading dialog wraps the code request and is hidden on success and on failure. The
        // voice-code prompt becomes visible when GetCodeEditText calls onFinish.
        mGetCodeEditText.setOnGetCodeListener(new GetCodeEditText.OnGetCodeListener() {
            @Override
            public void onFinish() {
                mTvVoiceCode.setVisibility(View.VISIBLE);
            }

            @Override
            public void onGetCodeFromServerStart() {
                DialogUtils.showLoading(ResetPasswordActivity.this, false);
            }

            @Override
            public void onGetCodeFromServerSuccess() {
                DialogUtils.hideLoading(ResetPasswordActivity.this, TAG);
            }

            @Override
            public void onGetCodeFromServerFailed() {
                DialogUtils.hideLoading(ResetPasswordActivity.this, TAG);
            }

            @Override
            public void onTextChanged(Editable s) {
                // Enable rule, repeated in the two watchers below: phone exactly 11 characters,
                // code exactly 4, password non-empty. Each listener checks its own field through s
                // and reads the other two directly, so the field that changed last decides the
                // button state.
                mBtnLogin.setEnabled(s.length() == 11 && mEtCode.length() == 4 && mEtNewPassword.length() > 0);
            }

            @Override
            public Activity getActivity() {
                return ResetPasswordActivity.this;
            }
        });

        mEtCode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnLogin.setEnabled(s.length() == 4 && mGetCodeEditText.getText().length() == 11 && mEtNewPassword.length() > 0);
            }
        });

        mEtNewPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                mBtnLogin.setEnabled(s.length() > 0 && mGetCodeEditText.getText().length() == 11 && mEtCode.length() == 4);
            }
        });
    }

    /**
     * Rebuilds the prompt text on each call, passing the colour and the offsets 10 and 15 to
     * MTextUtils.applySpans, so only that span takes the new colour.
     */
    private void setVoiceCodeHintColor(int color) {
        mTvVoiceCode.setText(MTextUtils.applySpans("还没收到验证码，快用语音验证码试试", color,
                10, 15));
    }

    // type 1 requests a dynamic code, type 2 a voice code
    private void requestVerifyCode(String telephone, final int type) {
        // verify is the DES-encrypted "phone_seconds" string, for example "<phone>_<seconds>". It
        // uses Clock.getServerTimeSeconds rather than the device time.
        String codeString = telephone + "_" + Clock.getServerTimeSeconds();
        String verify = CommonUtils.encryptDes(codeString);
        RequestParams params = new RequestParams();
        params.put("Telephone", telephone);
        params.put("verify", verify);
        params.putInt("type", type);
        DialogUtils.showLoading(this);
        RequestController.getInstance().requestVerifyCode(this, new RequestController.OnResponse() {
            @Override
            public void onErrorResponse(int errorCode, String msg) {
                DialogUtils.hideLoading(ResetPasswordActivity.this, TAG);
                if (type == 1) {
                } else if (type == 2) {
                    // Only the error path re-enables the voice-code prompt. After a successful
                    // send, nothing here re-enables it, so it stays disabled and greyed.
                    mTvVoiceCode.setEnabled(true);
                    setVoiceCodeHintColor(getResources().getColor(R.color.brand_sub));
                }
                CommonUtils.showToast(msg);
            }

            @Override
            public void onSuccessRespose(String response) {
                DialogUtils.hideLoading(ResetPasswordActivity.this, TAG);
                CommonUtils.showToast("验证码发送成功请注意查收");
                if (type == 1) {
                }
            }
        }, params, TAG);
    }

    @OnClick({R.id.back_barbutton, R.id.btn_login, R.id.tv_voiceCode})
    public void onClick(View v) {
        // One handler for the three bound views, chosen by view id.
        switch (v.getId()) {
            case R.id.back_barbutton:
                setResult(RESULT_CANCELED);
                finish();
                break;
            case R.id.btn_login:
                String mobileNum = mGetCodeEditText.getText().toString().trim();
                // Stricter than the enable rule, because the number must also start with "1".
                // "13800000000" passes, while "23800000000" gets a toast and no request is sent.
                if (TextUtils.isEmpty(mobileNum) || mobileNum.length() != 11 || !mobileNum.startsWith("1")) {
                    CommonUtils.showToast("请输入正确的手机号码");
                    return;
                }
                String code = mEtCode.getText().toString().trim();
                if (TextUtils.isEmpty(code) || code.length() != 4) {
                    CommonUtils.showToast("请输入正确验证码");
                    return;
                }
                String newPassword = mEtNewPassword.getText().toString().trim();
                // The trimmed password must be exactly 6 characters, although any non-empty value
                // enables the button. For example, "12345" enables the button but is rejected
                // here.
                if (TextUtils.isEmpty(newPassword) || newPassword.length() != 6) {
                    CommonUtils.showToast("请输入6位新密码");
                    return;
                }
                resetPassword(mobileNum, code, newPassword);
                break;
            //语音短信
            case R.id.tv_voiceCode:
                String phoneNum = mGetCodeEditText.getText().toString().trim();
                // The voice code needs the same phone checks as submit. The prompt is disabled
                // before the request, so a second tap cannot start another request while one is
                // pending.
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11 && phoneNum.startsWith("1")) {
                    mTvVoiceCode.setEnabled(false);
                    setVoiceCodeHintColor(getResources().getColor(R.color.button_disable));
                    requestVerifyCode(phoneNum, 2);
                } else {
                    CommonUtils.showToast("请输入正确的手机号码");
                }
                break;
        }
    }

    private void resetPassword(final String telephone, final String code, final String password) {
        RequestParams params = new RequestParams();
        params.put("Telephone", telephone);
        params.put("Password", password);
        params.put("DynamicCode", code);
        // This loading dialog stays up through loadUserInfo. It is closed there, in the JSON catch
        // below, or in this request's error callback.
        DialogUtils.showLoading(ResetPasswordActivity.this);
        RequestController.getInstance().requestResetPassword(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {
                mBtnLogin.setEnabled(true);
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    // getString throws JSONException if "token" is missing. The catch then hides
                    // the loading dialog and leaves the screen open without a message.
                    String token = jsonObject.getString("token");
                    UserLoginInfo info = new UserLoginInfo();
                    info.setPassWord(password);
                    info.setPhoneNum(telephone);
                    info.setToken(token);
                    //存储登录信息
                    new StorageUserLoginInfo().saveLoginInfo(info);
                    // The user-info request is sent only after the new login info has been saved.
                    // It carries empty params.
                    loadUserInfo();
                } catch (JSONException e) {
                    e.printStackTrace();
                    DialogUtils.hideLoading(ResetPasswordActivity.this, TAG);
                }
            }

            @Override
            public void onErrorResponse(int errorCode, String msg) {
                DialogUtils.hideLoading(ResetPasswordActivity.this, TAG);
                CommonUtils.showToast(msg);
                mBtnLogin.setEnabled(true);
            }
        }, params, TAG);
    }

    private void loadUserInfo() {
        RequestParams params = new RequestParams();
        RequestController.getInstance().requestUserInfo(this, new RequestController.OnResponse() {
            @Override
            public void onSuccessRespose(String response) {

                DialogUtils.hideLoading(ResetPasswordActivity.this, TAG);
                // The user is saved only when JsonHelp produces one. Push binding, the three
                // refresh events and the OK result run either way.
                User user = new JsonHelp<>(User.class).getItem(response);
                if (user != null) {
                    new StorageUser().saveUser(user);
                }
                ApplicationController.getInstance().bindPush();
                EventBus.getDefault().post(new NeedRefreshWebview());
                EventBus.getDefault().post(new RecomputeEvent());
                EventBus.getDefault().post(new RefreshPersonCenterEvent());
                setResult(RESULT_OK);
                ResetPasswordActivity.this.finish();

            }

            @Override
            public void onErrorResponse(int errorCode, String msg) {
                DialogUtils.hideLoading(ResetPasswordActivity.this, TAG);
                CommonUtils.showToast(msg);
                // Finishes without calling setResult, so the caller gets the default
                // RESULT_CANCELED even though the reset succeeded and the login info was already
                // saved.
                ResetPasswordActivity.this.finish();
            }
        }, params, TAG);
    }

    @Override
    protected void onDestroy() {
        // Stops GetCodeEditText's countdown before the activity's own teardown in super.onDestroy.
        mGetCodeEditText.cancelCountDown();
        super.onDestroy();
    }
}
