/*
 * Combines a phone-number field with a button that requests a verification code. The button is
 * enabled only at 11 characters. A click checks the number, disables the button and sends the
 * request, and a successful reply starts a countdown on the button label that re-enables it at the
 * end. The listener hears each step and supplies the Activity for the request, and the number is
 * saved on detach and restored after inflation.
 */
package cn.bravonix.client.ui.view;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.LoginCountDownTime;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageLoginCountDownTime;
import cn.bravonix.client.ui.activity.LoginByVerificationCodeActivity;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.CommonUtils;

/**
 * 获取验证码组件
 */
public class GetCodeEditText extends LinearLayout {
    private static final String TAG = LoginByVerificationCodeActivity.class.getSimpleName();
    private ClearEditText mEtPhoneNum;
    private Button mBtnGetCode;
    /**
     * Seconds shown on the next tick. It resets to GET_CODE_MAX_TIME when the countdown finishes
     * or when the field reaches 11 characters again.
     */
    private int mCurrentCountDownTime = GET_CODE_MAX_TIME;
    private static final int GET_CODE_MAX_TIME = 30;
    private OnGetCodeListener mOnGetCodeListener;
    /**
     * Runs for 31 000 ms with one-second ticks. Each tick shows the counter and then lowers it, so
     * the label counts down from 30.
     */
    CountDownTimer mCountDownTimer = new CountDownTimer((GET_CODE_MAX_TIME + 1) * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            mBtnGetCode.setText("重新获取(" + mCurrentCountDownTime + ")");
            mCurrentCountDownTime--;
        }

        @Override
        public void onFinish() {
            if (mOnGetCodeListener != null) {
                mOnGetCodeListener.onFinish();
            }
            mBtnGetCode.setText("获取验证码");
            mBtnGetCode.setEnabled(true);
            mCurrentCountDownTime = GET_CODE_MAX_TIME;
        }
    };

    public GetCodeEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The text watcher is attached in init, before this runs, so restoring an 11-character
        // number also enables the button.
        LoginCountDownTime cache = new StorageLoginCountDownTime().getCached();
        if (cache != null) {
            String phoneNum = cache.getPhoneNum();
            mEtPhoneNum.setText(phoneNum);
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Saves the trimmed field text, even when empty, where onFinishInflate of a later instance
        // reads it back.
        String phoneNum = this.mEtPhoneNum.getText().toString().trim();
        StorageLoginCountDownTime s = new StorageLoginCountDownTime();
        LoginCountDownTime loginCountDownTime = new LoginCountDownTime(phoneNum);
        s.saveCountDown(loginCountDownTime);


    }

    private void init() {
        View.inflate(getContext(), R.layout.get_code_edit, this);
        mEtPhoneNum = ((ClearEditText) findViewById(R.id.et_phoneNum));
        mBtnGetCode = ((Button) findViewById(R.id.btn_getCode));
        mEtPhoneNum.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Reaching exactly 11 characters cancels any running countdown and re-enables the
                // button, so a changed number can be sent at once; every other length disables it.
                if (s.length() == 11) {
                    mBtnGetCode.setEnabled(true);
                    mBtnGetCode.setText("获取验证码");
                    mCurrentCountDownTime = GET_CODE_MAX_TIME;
                    mCountDownTimer.cancel();
                } else {
                    mBtnGetCode.setEnabled(false);
                }
                if (mOnGetCodeListener != null) {
                    mOnGetCodeListener.onTextChanged(s);
                }
            }
        });

        mBtnGetCode.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String phoneNum = mEtPhoneNum.getText().toString().trim();
                // The text is trimmed here, so the length is checked again along with the leading
                // 1. The button stays disabled until an error reply or the end of the countdown.
                if (!TextUtils.isEmpty(phoneNum) && phoneNum.length() == 11 && phoneNum.startsWith("1")) {
                    mBtnGetCode.setEnabled(false);
                    getSecurityCode(phoneNum);
                } else {
                    CommonUtils.showToast("请输入正确的手机号码");
                }
            }
        });

    }

    /**
     * Stops the countdown without calling onFinish, so the label and the button's enabled state
     * stay as they are.
     */
    public void cancelCountDown() {
        mCountDownTimer.cancel();
    }

    private void getSecurityCode(String Telephone) {
        // The verify value is the number, an underscore and the server time in seconds, so a time
        // of 1000 gives the number followed by "_1000". It is then passed through
        // CommonUtils.encryptDes.
        String verify = Telephone + "_" + Clock.getServerTimeSeconds();
        String enc = CommonUtils.encryptDes(verify);
        RequestParams params = new RequestParams();
        params.put("Telephone", Telephone);
        params.put("verify", enc);
        params.put("type", "1");
        if (mOnGetCodeListener != null) {
            mOnGetCodeListener.onGetCodeFromServerStart();
        }
        // The request is sent only when a listener is set, because the Activity comes from it.
        if (mOnGetCodeListener != null) {
            Activity activity = mOnGetCodeListener.getActivity();
            RequestController.getInstance().requestSecurityCode(activity, new RequestController.OnResponse() {
                @Override
                public void onErrorResponse(int reason, String message) {
                    if (mOnGetCodeListener != null) {
                        mOnGetCodeListener.onGetCodeFromServerFailed();
                    }
                    // On failure the button is enabled again at once, without a countdown.
                    mBtnGetCode.setEnabled(true);
                    CommonUtils.showToast(message);
                }

                @Override
                public void onSuccessRespose(String response) {
                    if (mOnGetCodeListener != null) {
                        mOnGetCodeListener.onGetCodeFromServerSuccess();
                    }
                    CommonUtils.showToast("验证码发送成功请注意查收");
                    // On success the button stays disabled; only the countdown's onFinish enables
                    // it.
                    mCountDownTimer.start();
                }
            }, params, TAG);
        }
    }

    public String getText() {

        if (mEtPhoneNum != null) {
            return mEtPhoneNum.getText().toString().trim();
        } else {
            return "";
        }

    }

    public void setOnGetCodeListener(OnGetCodeListener listener) {
        mOnGetCodeListener = listener;
    }

    public interface OnGetCodeListener {
        void onTextChanged(Editable s);

        void onFinish();

        void onGetCodeFromServerStart();

        void onGetCodeFromServerSuccess();

        void onGetCodeFromServerFailed();

        Activity getActivity();
    }
}
