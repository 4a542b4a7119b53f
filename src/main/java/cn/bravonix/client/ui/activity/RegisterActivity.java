/*
 * Registration screen where the user enters a phone number, a security code and a password, then
 * submits them to the server. To request a code, fetchToken calls checkTelephone first. Its
 * success listener then either starts the 60-second countdown and asks for an SMS code, or asks
 * for a voice code, depending on codeMode. When the countdown ends, the button offers a path where
 * the user texts a random code to their carrier's number. Response listeners write the returned
 * token back into this activity, and a non-empty token after registration closes the screen.
 */
package cn.bravonix.client.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.security.SecureRandom;

import butterknife.ButterKnife;
import butterknife.InjectView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.ui.activity.LoginVerificationCodeActivity.MobileOperatorInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.utils.SmsContentObserver;

/**
 * 注册界面<br>
 * 在此设置了密码
 */
public class RegisterActivity extends FastActivity implements View.OnClickListener {

	@InjectView(R.id.head_left)
	ImageView mBackBtn;
	/**
	 * 用户电话号码输入框
	 */
	@InjectView(R.id.phone_number)
	EditText mUserPhone;
	@InjectView(R.id.clear_phone)
	ImageView mClearPhone;
	/**
	 * 用户密码输入框
	 */
	@InjectView(R.id.password_edit)
	EditText mUserPassword;
	@InjectView(R.id.clear_password)
	ImageView mClearPassword;
	@OnClick(R.id.clear_password)
	void clearPassword() {
		mUserPassword.setText("");
	}
	/**
	 * 验证码输入框
	 */
	@InjectView(R.id.security_code_edit)
	EditText mSecurityCode;
	@InjectView(R.id.security_code_button)
	TextView mSecurityCodeBtn;
	@InjectView(R.id.register_button)
	Button mRegisterBtn;

	@InjectView(R.id.head_title)
	TextView mTitle;

	/**
	 * 协议说明
	 */
	@InjectView(R.id.register_explain)
	TextView mRegisterExplain;

	/**
	 * Holds the 5-second cooldown started in the send-it-yourself path so onDestroy can cancel it;
	 * it stays null until that path runs.
	 */
	private CountDownTimer countDownTimer;
	private static final int TYPE_SMS = 1;
	private static final int TYPE_VOICE = 2;
	/**
	 * Set to TYPE_SMS or TYPE_VOICE just before fetchToken. VerifyTokenSuccessListener reads it
	 * against the literal values 1 and 2 to pick which code to request.
	 */
	int codeMode;
	@InjectView(R.id.security_voice_code_button)
	TextView mVoiceSecurityCodeButton;

	/**
	 * Created once and reused, so removeCallbacks in onDestroy and inside the task itself find the
	 * same instance that was posted.
	 */
	Runnable countdownTask;
	boolean counting;

	/**
	 * Matches the text CodeCountdownTask sets when the countdown ends; onClick compares the
	 * button's current text with it.
	 */
	private static final String NOT_RECEIVED_TEXT = "收不到?";
	static final String TAG = RegisterActivity.class.getSimpleName();

	/**
	 * Reset to 60 before each SMS countdown, which then shows 59s down to 1s.
	 */
	int secondsLeft = 60;

	@OnClick(R.id.register_explain)
	void serviceAgreement() {
		// Opens WebViewActivity with the agreement page, passing the Url and Title extras.
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("Url",
				"http://www.movers.example/Banjia/serviceAgreement");
		intent.putExtra("Title",
				getResources().getString(R.string.service_agreement));
		startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_register);
		// Must follow setContentView so the views exist; every call below reads the injected
		// fields.
		ButterKnife.inject(this);
		// The countdown task must exist before any click can lead to it being posted.
		createCountdownTask();

		updateClearPhone();
		updateClearPassword();
		loadOperatorInfo();

		bindListeners();
	}

	private void bindListeners() {
		mBackBtn.setOnClickListener(this);
		mClearPhone.setOnClickListener(this);
		mRegisterBtn.setOnClickListener(this);
		mSecurityCodeBtn.setOnClickListener(this);
		mVoiceSecurityCodeButton.setOnClickListener(this);
		mTitle.setText(R.string.register_head_name);
		
		String registerExplainStr = getResources().getString(R.string.register_explian);
		int explainColor = getResources().getColor(R.color.yell_color);;
		// Highlights the last 9 characters; for a 20-character string that is indices 11 to 20.
		// Changing the resource text changes which words are coloured.
		int from = registerExplainStr.length()-9;
		int to = registerExplainStr.length();
		mRegisterExplain.setText(MTextUtils.highlight(registerExplainStr, explainColor, from, to));
		String videoText = getResources().getString(R.string.security_code_voice_button);
		// Same idea for the voice button: only its last 5 characters get the highlight colour.
		mVoiceSecurityCodeButton.setText(MTextUtils.highlight(videoText, explainColor, videoText.length()-5, videoText.length()));
		// Watchers are added after the initial updateClear calls, which set the icons for whatever
		// text the fields held at creation.
		mUserPhone.addTextChangedListener(new PhoneTextWatcher(this));
		mUserPassword.addTextChangedListener(new PasswordTextWatcher(this));
		mSecurityCode.addTextChangedListener(new SecurityCodeTextWatcher(this));
	}

	/**
	 * TextUtils.isEmpty is true for null or zero length, so the icon shows only while the phone
	 * field has at least one character.
	 */
	final void updateClearPhone() {
		if (TextUtils.isEmpty(mUserPhone.getText())) {
			mClearPhone.setVisibility(View.GONE);
		} else {
			mClearPhone.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * Same rule as updateClearPhone, applied to the password field and its clear icon.
	 */
	final void updateClearPassword() {
		if (TextUtils.isEmpty(mUserPassword.getText())) {
			mClearPassword.setVisibility(View.GONE);
		} else {
			mClearPassword.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 用来处理点击事件
	 * 
	 * @param v
	 *            实现OnClickListener的控件
	 */
	@Override
	public void onClick(View v) {
		// clear_password is absent here because its click goes through ClearPasswordListener.
		switch (v.getId()) {
		case R.id.clear_phone:
			mUserPhone.setText("");
			break;
			
		case R.id.register_button:
			submitRegistration();
			break;
		case R.id.head_left:
			finish();
			break;
		case R.id.security_code_button:
			// The button's text picks the mode. After a countdown ends and the text reads
			// NOT_RECEIVED_TEXT, a press starts the user-sent SMS path; otherwise it requests an
			// SMS code.
			if (NOT_RECEIVED_TEXT.equals(mSecurityCodeBtn.getText().toString())) {
				// 收不到验证码时，由用户向当前运营商的号码发送含随机码的短信
				String format = MobileOperatorInfo.prefix + "%1$s"
						+ MobileOperatorInfo.suffix;
				// The format puts the code between the prefix and suffix loaded by
				// OperatorInfoListener; code c gives prefix + c + suffix.
				String code = randomCode();
				// Each recognised carrier name texts that carrier's number, disables the button
				// and fills the code field with the same random code the message carries.
				if (CommonUtils.getOperatorName().equals("中国移动")) {
					sendSmsTo(MobileOperatorInfo.mobileSmsNumber, String.format(format, code));
					mSecurityCodeBtn.setEnabled(false);
					mSecurityCode.setText(code);
				} else if (CommonUtils.getOperatorName().equals("中国电信")) {
					sendSmsTo(MobileOperatorInfo.telecomSmsNumber, String.format(format, code));
					mSecurityCodeBtn.setEnabled(false);
					mSecurityCode.setText(code);
				} else if (CommonUtils.getOperatorName().equals("中国联通")) {
					sendSmsTo(MobileOperatorInfo.unicomSmsNumber, String.format(format, code));
					mSecurityCodeBtn.setEnabled(false);
					mSecurityCode.setText(code);
				} else {
					// For an unrecognised carrier no message is sent, but the lines below still
					// disable register for the cooldown.
					CommonUtils.showToast("暂不支持手机运营商");
				}
				mRegisterBtn.setEnabled(false);
				// Register stays disabled until RegisterCooldownTimer finishes after 5000 ms; its
				// 1000 ms ticks do nothing. The field is overwritten, so onDestroy cancels only
				// the latest timer.
				countDownTimer = new RegisterCooldownTimer(this, 5000L, 1000L).start();
			} else {
				codeMode = TYPE_SMS;
				fetchToken();
			}
			break;
		case R.id.security_voice_code_button:
			codeMode = TYPE_VOICE;
			fetchToken();
			break;
		}
	}

	private void createCountdownTask() {
		countdownTask = new CodeCountdownTask(this);
	}

	@Override
	protected void onDestroy() {
		// Removes a pending countdown tick so it cannot touch views after destruction; the
		// cooldown timer is cancelled for the same reason.
		handler.removeCallbacks(countdownTask);
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}

		super.onDestroy();
	}

	/**
	 * Built during construction on the main thread, so posted tasks run on the UI thread where
	 * they may change views.
	 */
	Handler handler = new Handler();

	private void fetchToken() {
		if (TextUtils.isEmpty(mUserPhone.getText())) {
			CommonUtils.showToast("请填写手机号");
		} else {
			String Telephone = mUserPhone.getText().toString();
			// Passes the current token, which is empty until a response listener stores one.
			RequestParams requestParams = new RequestParams(token);
			requestParams.put("Telephone", Telephone);
			RequestController.getInstance().checkTelephone(this, new VerifyTokenSuccessListener(this),
					requestParams, TAG);
		}
	}

	/**
	 * Written by SendCodeResponseListener and RegisterResponseListener from successful responses;
	 * finishIfRegistered treats any non-empty value as registered.
	 */
	String token = "";

	final void requestVoiceCode() {
		sendVoiceCode();
	}

	/**
	 * Entry points that VerifyTokenSuccessListener calls; both lead to sendCode with the matching
	 * type.
	 */
	final void requestSmsCode() {
		sendCode(TYPE_SMS);
	}

	private void sendVoiceCode() {
		sendCode(TYPE_VOICE);
	}

	private void sendCode(int type) {

		if (TextUtils.isEmpty(mUserPhone.getText())) {
			CommonUtils.showToast("请填写手机号");
			return;
		}
		String phone = mUserPhone.getText().toString();
		String curTime = Clock.now();
		String u = phone + "_" + curTime;
		// The signed string joins the phone number and the current time with an underscore; phone
		// p at time t gives "p_t".
		String verify = CommonUtils.sign(u);
		RequestParams params = new RequestParams();
		params.put("Telephone", phone);
		params.put("verify", verify);
		params.putInt("type", type);
		// The progress dialog is dismissed by SendCodeResponseListener on both success and
		// failure.
		DialogUtils.showProgress(this);
		RequestController.getInstance().sendSecurityCode(new SendCodeResponseListener(this),
				params, TAG);

	}

	/**
	 * Checks phone, security code and password in that order and stops at the first empty one with
	 * a toast. The variable password actually holds the security code, sent as DynamicCode, and
	 * the real password is sent only after encryptPassword.
	 */
	private void submitRegistration() {
		if (TextUtils.isEmpty(mUserPhone.getText())) {
			CommonUtils.showToast("请填写手机号");
			return;
		}
		String phone = mUserPhone.getText().toString();

		if (TextUtils.isEmpty(mSecurityCode.getText())) {
			CommonUtils.showToast("请填写验证码");
			return;
		}
		String password = mSecurityCode.getText().toString();

		if (TextUtils.isEmpty(mUserPassword.getText())) {
			CommonUtils.showToast("请填写密码");
			return;
		}
		String passwordMd5 = CommonUtils.encryptPassword(mUserPassword.getText()
				.toString());
		RequestParams params = new RequestParams(token);
		params.put("Telephone", phone);
		params.put("Password", passwordMd5);
		params.put("DynamicCode", password);
		// RegisterResponseListener dismisses this dialog on either outcome.
		DialogUtils.showProgressWithMessage(this, "正在注册");
		RequestController.getInstance().register(new RegisterResponseListener(this),
				params, TAG);
	}

	/**
	 * Called by RegisterResponseListener after it stores the token; an empty token keeps the
	 * screen open.
	 */
	final void finishIfRegistered() {
		if (!TextUtils.isEmpty(token)) {
			finish();
		}
	}

	private void loadOperatorInfo() {
		// Requested once in onCreate; the user-sent SMS path in onClick relies on the static
		// fields this fills.
		RequestParams params = new RequestParams("");
		RequestController.getInstance().getOperatorInfo(new OperatorInfoListener(this), params, TAG);
	}

	private String randomCode() {
		// 随机生成验证码
		Double d = new SecureRandom().nextDouble() * 10000;
		// nextDouble returns a value in [0, 1), so d lies in [0, 10000); formatNumber decides how
		// that becomes the code text.
		return CommonUtils.formatNumber(d);

	}

	private void sendSmsTo(String smsNumber, String body) {
		// ACTION_SENDTO with an smsto: URI opens a messaging app with the number and sms_body
		// filled in; the user still has to send it.
		Uri uri = Uri.parse("smsto:" + smsNumber);
		Intent it = new Intent(Intent.ACTION_SENDTO, uri);
		it.putExtra("sms_body", body);
		startActivity(it);
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Registered here and removed in onPause, so incoming codes fill the field only while the
		// screen is in front.
		SmsContentObserver.register(this, new SmsCodeListener(this));
	}

	@Override
	protected void onPause() {
		// Unregistering before super.onPause means no SMS callback reaches the paused activity.
		SmsContentObserver.unregister(this);
		super.onPause();
	}

}
