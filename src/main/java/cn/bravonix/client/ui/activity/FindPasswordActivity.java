/*
 * Drives a password-recovery screen where the user enters a phone number, gets a verification code
 * and submits it with a new password. The code can come from the server by SMS or voice call, or
 * the user can text a locally generated code to an operator number. The operator numbers and
 * message prefix and suffix are loaded in onCreate into the static MobileOperatorInfo fields. A
 * successful reset is followed by a login with the new password, saving the login info and token
 * in Storage, then fetching and saving the user profile before the screen finishes.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.User;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.utils.SmsContentObserver;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

public class FindPasswordActivity extends FastActivity implements View.OnClickListener {

	@InjectView(R.id.find_user_phone)
	EditText mUserPhone;
	@InjectView(R.id.Password)
	TextView mUserPassword;
	/**
	 * Holds the stored login data, or a fresh UserLoginInfo when none is stored, so it is non-null
	 * after onCreate; resetPassword rewrites it after a successful login.
	 */
	UserLoginInfo mLoginInfo;
	@InjectView(R.id.next_step)
	TextView mNextStep;
	@InjectView(R.id.security_code)
	EditText mSecurityCode;
	@InjectView(R.id.clear_phone)
	ImageView mClearPhone;
	@InjectView(R.id.clear_password)
	ImageView mClearPassword;
	@InjectView(R.id.voice_security_code)
	TextView mVoiceSecurityCode;
	@InjectView(R.id.tvTitle)
	TextView mTitle;
	@InjectView(R.id.security_code_btn)
	TextView mSecurityCodeBtn;
	/**
	 * Created during construction, so it posts to the main thread's looper, where mCountdownTask
	 * may touch views.
	 */
	Handler mHandler = new Handler();
	Runnable mCountdownTask;
	/**
	 * Seconds left on the code button; checkPhoneAndRequestCode resets it to COUNTDOWN_SECONDS
	 * before each countdown starts.
	 */
	int mCountdown = 60;
	String mPhone;
	String mPassword;
	/**
	 * Set from the code-sending response, sent with the reset request, then overwritten by the
	 * reset response.
	 */
	String mToken;
	boolean mSendingLocked;
	private static final int TYPE_SECURITY_CODE = 1;
	private static final int TYPE_VOICE_CODE = 2;
	/**
	 * Records which button started checkPhoneAndRequestCode, because its asynchronous success
	 * callback reads it later to choose SMS or voice.
	 */
	int mRequestType;
	private CountDownTimer mCountDownTimer;
	/**
	 * Also acts as state: onClick compares the button text with it to decide whether to offer the
	 * user-sent SMS path.
	 */
	private static final String RESEND_LABEL = "收不到?";
	/**
	 * The countdown and SMS request start only when the button text equals this label exactly.
	 */
	private static final String GET_CODE_LABEL = "获取验证码";
	private static final int COUNTDOWN_SECONDS = 60;

	@OnClick(R.id.clear_password)
	void clearPassword() {
		mUserPassword.setText("");
	}

	private String mDynamicCode;

	private Context mContext;
	static final String TAG = FindPasswordActivity.class.getSimpleName();

	@Override
	protected void onCreate(Bundle saveInstanceBundle) {
		super.onCreate(saveInstanceBundle);
		setContentView(R.layout.activity_find_password);
		ButterKnife.inject(this);
		mClearPhone.setOnClickListener(this);
		mSecurityCodeBtn.setOnClickListener(this);
		mNextStep.setOnClickListener(this);
		mTitle.setText(R.string.title_find_password);
		// The last five characters of voice_code are colored blue_new, so the string needs at
		// least five characters for the span range to be valid.
		final String voiceCode = getResources().getString(R.string.voice_code);
		mVoiceSecurityCode.setText(MTextUtils.applySpans(voiceCode,
				R.color.blue_new, voiceCode.length() - 5, voiceCode.length()));
		mVoiceSecurityCode.setOnClickListener(this);
		mContext = getBaseContext();
		mLoginInfo = Storage.getInstance().getUserLoginInfo();
		if (null == mLoginInfo) {
			mLoginInfo = new UserLoginInfo();
		}
		// Prefills the stored phone and moves the cursor to the end of it.
		String phone = mLoginInfo.getPhoneNum();
		mUserPhone.setText(phone);
		mUserPhone.setSelection(mUserPhone.getText().toString().length());
		// Must run before any click can post mCountdownTask. The two visibility updates then match
		// the clear icons to the prefilled text, since the watchers below react only to later
		// edits.
		initCountdownTask();
		updateClearPhoneVisibility();
		updateClearPasswordVisibility();

		mUserPhone.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				updateClearPhoneVisibility();
			}
		});

		mUserPassword.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				updateClearPasswordVisibility();
			}
		});

		// Asynchronous; until its response arrives, the MobileOperatorInfo fields keep their
		// previous values and the user-sent SMS path does nothing while any of them is empty.
		loadOperatorInfo();
	}

	/**
	 * Shows the clear icon only while the phone field has text.
	 */
	final void updateClearPhoneVisibility() {
		if (TextUtils.isEmpty(mUserPhone.getText())) {
			mClearPhone.setVisibility(View.GONE);
		} else {
			mClearPhone.setVisibility(View.VISIBLE);
		}
	}

	final void updateClearPasswordVisibility() {
		if (TextUtils.isEmpty(mUserPassword.getText())) {
			mClearPassword.setVisibility(View.GONE);
		} else {
			mClearPassword.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Each run decrements mCountdown, shows the seconds left and reposts itself after 1000 ms.
	 * Starting from 60, the first run shows "59s". The sixtieth run reaches 0, sets RESEND_LABEL,
	 * re-enables the button and shows the voice-code option.
	 */
	private void initCountdownTask() {
		mCountdownTask = new Runnable() {
			@Override
			public void run() {
				mCountdown--;
				if (mCountdown > 0) {
					if (!mSendingLocked) {
						mSecurityCodeBtn.setEnabled(false);
					}
					mSecurityCodeBtn.setText(mCountdown + "s");
					mHandler.postDelayed(this, 1000);
				} else {
					mSecurityCodeBtn.setText(RESEND_LABEL);
					mSecurityCodeBtn.setEnabled(true);
					// Drops any still-queued copy of this task so the countdown stops here.
					mHandler.removeCallbacks(this);
					mVoiceSecurityCode.setVisibility(View.VISIBLE);
				}
			}
		};
	}

	@OnClick(R.id.back)
	void finishSelf() {
		finish();
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.clear_phone:
			mUserPhone.setText("");
			break;
		case R.id.security_code_btn:
			// At RESEND_LABEL the code is generated on the device and the user sends it by SMS.
			// Otherwise a server-sent SMS code is requested.
			if (RESEND_LABEL.equals(mSecurityCodeBtn.getText())) {
				// Let the user send a generated code by SMS to the operator's number
				if (!TextUtils.isEmpty(MobileOperatorInfo.mobileSmsNumber)
						&& !TextUtils
								.isEmpty(MobileOperatorInfo.telecomSmsNumber)
						&& !TextUtils
								.isEmpty(MobileOperatorInfo.unicomSmsNumber)
						&& !TextUtils.isEmpty(MobileOperatorInfo.smsPrefix)
						&& !TextUtils.isEmpty(MobileOperatorInfo.unicomSmsNumber)) {
					// The format has one placeholder for the code: with prefix "A", suffix "B" and
					// code string "X", String.format yields "AXB".
					String format = MobileOperatorInfo.smsPrefix + "%1$s"
							+ MobileOperatorInfo.smsSuffix;
					// The same code is written into mSecurityCode, so the user later submits
					// exactly what they texted.
					String code = generateRandomCode();
					// The device's operator name chooses which of the three numbers receives the
					// SMS. Any other name shows a toast and returns before the next-step button is
					// touched.
					if (CommonUtils.getOperatorName().equals("中国移动")) {
						sendSmsIntent(MobileOperatorInfo.mobileSmsNumber,
								String.format(format, code));
						mSecurityCodeBtn.setEnabled(false);
						mSecurityCode.setText(code);
					} else if (CommonUtils.getOperatorName().equals("中国电信")) {
						sendSmsIntent(MobileOperatorInfo.telecomSmsNumber,
								String.format(format, code));
						mSecurityCodeBtn.setEnabled(false);
						mSecurityCode.setText(code);
					} else if (CommonUtils.getOperatorName().equals("中国联通")) {
						sendSmsIntent(MobileOperatorInfo.unicomSmsNumber,
								String.format(format, code));
						mSecurityCodeBtn.setEnabled(false);
						mSecurityCode.setText(code);
					} else {
						CommonUtils.showToast("暂不支持手机运营商");
						return;
					}
					// Next step stays disabled and gray for 5000 ms; the ticks do nothing and
					// onFinish re-enables it.
					setNextStepEnabled(false);

					mCountDownTimer = new CountDownTimer(
							5000L, 1000L) {

						@Override
						public void onTick(long millisUntilFinished) {
						}

						@Override
						public void onFinish() {
							setNextStepEnabled(true);
						}
					};
					mCountDownTimer.start();
				}
			} else {
				mRequestType = TYPE_SECURITY_CODE;
				checkPhoneAndRequestCode();
			}
			break;
		case R.id.voice_security_code:
			mRequestType = TYPE_VOICE_CODE;
			checkPhoneAndRequestCode();
			break;
		case R.id.next_step:
			submitPasswordReset();
			break;
		default:
			break;
		}
	}

	/**
	 * Requires a phone number, checks it with checkTelephone, and only in the success callback
	 * continues according to mRequestType.
	 */
	private void checkPhoneAndRequestCode() {
		if (TextUtils.isEmpty(mUserPhone.getText())) {
			showToast("请填写手机号");
		} else {
			mPhone = mUserPhone.getText().toString();
			RequestParams params = new RequestParams("");
			params.put("Telephone", mPhone);
			RequestController.getInstance().checkTelephone(this,
					new RequestController.OnResponseSuccess() {

						@Override
						public void a(String data) {
							if (mRequestType == TYPE_SECURITY_CODE) {
								// A success while the countdown runs or while RESEND_LABEL shows
								// starts nothing here.
								if (GET_CODE_LABEL.equals(mSecurityCodeBtn
										.getText().toString())) {
									mCountdown = COUNTDOWN_SECONDS;
									mHandler.post(mCountdownTask);
									resendSmsCode();
								}
								if (RESEND_LABEL.equals(mSecurityCodeBtn
										.getText().toString())) {
								}
							} else if (mRequestType == TYPE_VOICE_CODE) {
								// The voice path skips the countdown and sends a type 2 request
								// directly.
								retryVoiceCode();
							}
						}
					}, params, TAG);
		}
	}

	final void retryVoiceCode() {
		sendVoiceCode();
	}

	final void resendSmsCode() {
		sendVerifyCode(TYPE_SECURITY_CODE);
	}

	private void sendVoiceCode() {
		sendVerifyCode(TYPE_VOICE_CODE);
	}

	/**
	 * type becomes the "type" parameter: 1 for an SMS code, 2 for a voice code.
	 */
	private void sendVerifyCode(final int type) {
		if (TextUtils.isEmpty(mUserPhone.getText())) {
			CommonUtils.showToast("请填写手机号");
		} else {
			mPhone = mUserPhone.getText().toString();
			// The phone and the current Clock time, joined by "_", are encrypted with encryptDes:
			// phone P at time T gives encryptDes("P_T").
			String verify = CommonUtils.encryptDes(mPhone + "_" + Clock.now());
			RequestParams params = new RequestParams("");
			params.put("Telephone", mPhone);
			params.put("verify", verify);
			params.putInt("type", type);
			// Both response callbacks hide this loading dialog.
			DialogUtils.showLoading(this);
			RequestController.getInstance().sendSecurityCode(new RequestController.OnResponse() {
				@Override
				public void a(int statusCode, String data) {
					DialogUtils.hideLoading(FindPasswordActivity.this, TAG);
					// On failure the server's data text is shown as the toast.
					CommonUtils.showToast(data);
				}

				@Override
				public void a(String data) {
					DialogUtils.hideLoading(FindPasswordActivity.this, TAG);
					try {
						JSONObject object = new JSONObject(data);
						// Without a "token" key the exception is printed, mToken keeps its old
						// value and the success toast still shows.
						mToken = object.getString("token");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					CommonUtils.showToast("验证码发送成功请注意查收");
				}
			}, params, TAG);
		}
	}

	/**
	 * Checks the phone, code and password in that order and stops at the first empty one with a
	 * toast. The values are kept in fields because resetPassword reads mPhone and mPassword later.
	 */
	private void submitPasswordReset() {
		if (TextUtils.isEmpty(mUserPhone.getText())) {
			showToast("请填写手机号");
		} else {
			mPhone = mUserPhone.getText().toString();
			if (TextUtils.isEmpty(mSecurityCode.getText())) {
				showToast("请填写验证码");
			} else {
				mDynamicCode = mSecurityCode.getText().toString();
				if (TextUtils.isEmpty(mUserPassword.getText())) {
					showToast("请填写密码");
				} else {
					mPassword = mUserPassword.getText().toString();
					// mToken is still null here if no code response has set it.
					RequestParams params = new RequestParams(mToken);
					params.put("Telephone", mPhone);
					params.put("Password", mPassword);
					params.put("DynamicCode", mDynamicCode);
					RequestController.getInstance().requestResetPassword(this,
							new RequestController.OnResponse() {
								@Override
								public void a(String data) {
									try {
										JSONObject object = new JSONObject(
												data);
										mToken = object.getString("token");
										// A parsed token leads on to resetPassword through
										// verifyAndResetPassword.
										onTokenReceived(mToken);
									} catch (JSONException e) {
										e.printStackTrace();
									}
								}

								@Override
								public void a(int statusCode, String data) {
									// Any failure of the reset request is shown as a wrong code,
									// whatever statusCode is.
									CommonUtils.showToast("验证码不正确");
								}
							}, params, TAG);
				}
			}
		}
	}

	private void onTokenReceived(String token) {
		if (token != null || token == "") {
			verifyAndResetPassword();
		}
	}

	/**
	 * Uses mContext, so it must not be called before onCreate sets it.
	 */
	private void showToast(CharSequence text) {
		Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
	}

	private void verifyAndResetPassword() {
		resetPassword();
	}

	/**
	 * Logs in with the new password after encryptPassword. The loading dialog opened here is
	 * hidden in the failure branch or at the end of fetchUserInfo.
	 */
	private void resetPassword() {
		DialogUtils.showLoading(this);
		String userPassword = CommonUtils.encryptPassword(mPassword);
		RequestParams params = new RequestParams("");
		params.put("Telephone", mPhone);
		params.put("UserPasswd", userPassword);
		RequestController.getInstance().login(new RequestController.OnResponse() {
			@Override
			public void a(String data) {
				try {
					JSONObject object = new JSONObject(data);
					String token = object.getString("token");
					// The plain password, the phone and the new token are saved as login info
					// before the profile is fetched.
					mLoginInfo.setPassWord(mPassword);
					mLoginInfo.setPhoneNum(mPhone);
					mLoginInfo.setToken(token);
					Storage.getInstance().saveUserLoginInfo(mLoginInfo);
					fetchUserIfTokenPresent(token);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			private void fetchUserIfTokenPresent(String token) {
				if (!TextUtils.isEmpty(token)) {
					fetchUserInfo();
				}
			}

			@Override
			public void a(int statusCode, String data) {
				CommonUtils.showToast("请再次登录");
				DialogUtils.hideLoading(FindPasswordActivity.this, TAG);
				// On login failure the user is asked to log in again and the screen closes.
				finish();
			}
		}, params, TAG);
	}

	/**
	 * Uses the token that resetPassword has just saved in Storage. Both outcomes hide the dialog
	 * and finish, but only a parsed non-null user is saved and announced.
	 */
	final void fetchUserInfo() {
		RequestParams params = new RequestParams(Storage.getInstance().getToken());
		RequestController.getInstance().requestUserInfo((Activity) this,
				(RequestController.OnResponseSuccess) new RequestController.OnResponse() {
					@Override
					public void a(String data) {
						User user = new Gson().fromJson(data.toString(),
								User.class);
						if (null != user) {
							Storage.getInstance().saveUser(user);
							Toast.makeText(getBaseContext(), "找回密码成功",
									Toast.LENGTH_SHORT).show();
						}
						DialogUtils.hideLoading(FindPasswordActivity.this, TAG);
						finish();
					}

					@Override
					public void a(int statusCode, String data) {
						DialogUtils.hideLoading(FindPasswordActivity.this, TAG);
						finish();
					}

				}, params, TAG);
	}

	/**
	 * Keeps the background in step with the enabled state: blue when enabled, gray when disabled.
	 */
	private void setNextStepEnabled(boolean enabled) {
		mNextStep.setEnabled(enabled);
		if (enabled) {
			mNextStep.setBackgroundResource(R.drawable.blue_background);
		} else {
			mNextStep.setBackgroundResource(R.drawable.gray_background);
		}
	}

	/**
	 * The value passed to CommonUtils.a lies in [0, 10000); its result becomes the code in the SMS
	 * body and in the code field.
	 */
	private String generateRandomCode() {
		return CommonUtils.a(Double.valueOf(Math.random() * 10000));
	}

	/**
	 * ACTION_SENDTO with an smsto: URI opens an SMS app with the recipient and the "sms_body" text
	 * filled in; the user still sends it.
	 */
	private void sendSmsIntent(String address, String smsBody) {
		Uri smsToUri = Uri.parse("smsto:" + address);
		Intent intent = new Intent(Intent.ACTION_SENDTO, smsToUri);
		intent.putExtra("sms_body", smsBody);
		startActivity(intent);
	}

	/**
	 * Fills the fields in order: prefix, suffix, then the three operator numbers. A missing key
	 * throws and leaves the later fields unchanged.
	 */
	private void loadOperatorInfo() {
		RequestParams requestParams = new RequestParams();
		RequestController.getInstance().getOperatorInfo(new RequestController.OnResponseSuccess() {
			@Override
			public void a(String data) {
				try {
					JSONObject jsonObject = new JSONObject(data);
					MobileOperatorInfo.smsPrefix = jsonObject
							.getString("prefix");
					MobileOperatorInfo.smsSuffix = jsonObject
							.getString("suffix");
					jsonObject = jsonObject.getJSONObject("operator");
					MobileOperatorInfo.mobileSmsNumber = jsonObject
							.getString("moblie");
					MobileOperatorInfo.telecomSmsNumber = jsonObject
							.getString("telecom");
					MobileOperatorInfo.unicomSmsNumber = jsonObject
							.getString("unicom");
					LogUtils.log(TAG, MobileOperatorInfo.mobileSmsNumber);
					LogUtils.log(TAG, MobileOperatorInfo.telecomSmsNumber);
					LogUtils.log(TAG, MobileOperatorInfo.unicomSmsNumber);
					LogUtils.log(TAG, MobileOperatorInfo.smsPrefix);
					LogUtils.log(TAG, MobileOperatorInfo.smsSuffix);
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		}, requestParams, TAG);
	}

	/**
	 * Static state shared by all instances; values outlive the activity and each load overwrites
	 * them.
	 */
	public static class MobileOperatorInfo {
		public static String mobileSmsNumber;
		public static String telecomSmsNumber;
		public static String unicomSmsNumber;
		public static String smsPrefix;
		public static String smsSuffix;
	}

	@Override
	protected void onDestroy() {
		// The 5-second cooldown of the fallback SMS path must not outlive the screen.
		if (mCountDownTimer != null) {
			mCountDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered in onResume and removed in onPause, so incoming SMS are read only while the
		// screen is in front. Each message replaces the code field's text.
		SmsContentObserver.register(this, new SmsContentObserver.OnGetSMSListener() {

			@Override
			public void a(String smsMessage) {
				mSecurityCode.setText("");
				mSecurityCode.append(smsMessage);
			}
		});
	}

	@Override
	protected void onPause() {
		SmsContentObserver.unregister(this);
		super.onPause();
	}

}
