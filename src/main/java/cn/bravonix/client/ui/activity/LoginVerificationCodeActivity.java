/*
 * Runs a phone-number login that relies on a server-issued verification code. A send-code request
 * posts the phone number with a signed timestamp and stores the returned loginToken, then starts a
 * one-second handler loop that counts down from sixty. When the countdown ends, the get-code view
 * shows RESEND_HINT. Tapping it then opens an SMS to the carrier's number with a random code,
 * using the template and numbers that loadOperatorInfo fetched at creation. Login requires a
 * stored loginToken, checks the code with the server and only then requests the user, saves it,
 * clears the session and posts refresh events.
 */
package cn.bravonix.client.ui.activity;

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
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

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
import cn.bravonix.client.network.RequestController.OnResponse;
import cn.bravonix.client.network.RequestController.OnResponseSuccess;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.Storage;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.Clock;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;
import cn.bravonix.client.utils.LogUtils;
import cn.bravonix.client.utils.MTextUtils;
import cn.bravonix.client.utils.SmsContentObserver;
import cn.bravonix.client.utils.SmsContentObserver.OnGetSMSListener;

import com.google.gson.Gson;
import com.umeng.analytics.MobclickAgent;

import de.greenrobot.event.EventBus;

import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;

public class LoginVerificationCodeActivity extends FastActivity{
	
	
	/**
	 * Starting value of countdownSeconds, which is reset to this when the server rejects a code.
	 */
	private static final int COUNTDOWN_SECONDS						= 60;
	/**
	 * Sent as the request's type parameter: the get-code path uses TYPE_SMS and the voice link
	 * uses TYPE_VOICE.
	 */
	private static final int TYPE_SMS 								= 1;
	private static final int TYPE_VOICE 							= 2;
	
	/**
	 * The countdown leaves this text on the get-code view. getVerificationCode compares the view's
	 * text against it to decide between composing an SMS and requesting a code.
	 */
	private static final String RESEND_HINT							= "收不到?";
	/**
	 * Restored on the get-code view when the server rejects the entered code.
	 */
	private static final String GET_CODE_TEXT						= "获取验证码";
	static final String TAG 										= LoginVerificationCodeActivity.class.getSimpleName();
	/**
	 * Extra key written by start and read back in onCreate.
	 */
	private static final String NEED_REFRESH_KEY 					= "needRefreshTAG";
	
	
	
	@InjectView(R.id.user_phone) 									EditText userPhone;													//手机
	@InjectView(R.id.user_code) 									EditText userCode;													//验证码
	@InjectView(R.id.tv_title) 										TextView mTitle;													
	@InjectView(R.id.tv_speech_sound_get_verification_code) 		TextView mSpeedSoundVerificationCode;								//语音验证码
	@InjectView(R.id.tv_get_verification_code) 						TextView mGetVerificationCode;
	@InjectView(R.id.open_verification_code_login)					Button mOpenVerificationCodeLogin;									//切换到密码登录
	@InjectView(R.id.clear_phone) 									ImageView mClearPhone;												//清除手机号码
	@InjectView(R.id.register_explain) 								TextView mRegisterExplain;											//服务协议
	@InjectView(R.id.tv_login) 										TextView mLoginView;												//登录按钮
	
	/**
	 * Reschedules itself on handler once a second while countdownSeconds is nonzero. It is built
	 * in onCreate and first posted after a successful send-code response.
	 */
	Runnable countdownRunnable;
	Handler handler								= new Handler();
	int countdownSeconds						= COUNTDOWN_SECONDS;	
	private String verificationCode;
	private int verifyType;
	/**
	 * Set only from a successful send-code response. login refuses to continue while it is empty,
	 * and it is sent with the check and login requests and saved with the user.
	 */
	String loginToken;
	String phone;
	private CountDownTimer countDownTimer;
	/**
	 * Read from the launch intent, passed on when switching to LoginActivity, and decides whether
	 * NeedRefreshWebview is posted after login.
	 */
	boolean needRefresh;
	
	
	public static void start(
			Context context, 
			boolean needRefresh){
		Intent intent = new Intent(context, LoginVerificationCodeActivity.class);
		intent.putExtra(NEED_REFRESH_KEY, needRefresh);
		context.startActivity(intent);
	}
	
	
	/**
	 * Static holder filled by loadOperatorInfo. Its fields are null until a response arrives and
	 * are shared by every instance of the activity.
	 */
	public static class MobileOperatorInfo{
		public static String mobileSmsNumber;
		public static String telecomSmsNumber;
		public static String unicomSmsNumber;
		public static String prefix;
		public static String suffix;
	}
	
	@OnClick(R.id.register_explain)
	void serviceAgreement(){
		Intent intent = new Intent(this, WebViewActivity.class);
		intent.putExtra("Url", "http://www.moving-service.example/Banjia/serviceAgreement");
		intent.putExtra("Title", getResources().getString(R.string.service_explain));
		startActivity(intent);
	}

	@OnClick(R.id.iv_action_back)
	void jumpToMainActivity(){
		finish();
	}
	
	@OnClick(R.id.open_verification_code_login)
	void jumpToLogin(){
		// Forwards needRefresh so the password screen keeps the same refresh behaviour.
		LoginActivity.start(this, needRefresh);
		finish();
	}
	
	
	/**
	 * While the view shows RESEND_HINT, the tap composes an SMS and fills the code field itself.
	 * Any other text leads to a normal code request.
	 */
	@OnClick(R.id.tv_get_verification_code)
	void getVerificationCode(){
		//倒计时结束后，改为由用户主动向运营商号码发送带随机验证码的短信
		if(RESEND_HINT.equals(mGetVerificationCode.getText())){
			MobclickAgent.b(LoginVerificationCodeActivity.this, "registered_cod");
			// %1$s is the slot for the code, so with code "1234" the body becomes prefix + "1234"
			// + suffix.
			String smsTemplate = MobileOperatorInfo.prefix + "%1$s" + MobileOperatorInfo.suffix;
			String code = generateRandomCode();
			// The operator name picks the destination number. An unmatched operator only shows a
			// toast and returns, so neither the login button nor the timer is touched.
			if(CommonUtils.getOperatorName().equals("中国移动")){
				sendSms(MobileOperatorInfo.mobileSmsNumber, String.format(smsTemplate, code));
				mGetVerificationCode.setEnabled(false);
				userCode.setText(code);
			}else if(CommonUtils.getOperatorName().equals("中国电信")){
				sendSms(MobileOperatorInfo.telecomSmsNumber, String.format(smsTemplate, code));
				mGetVerificationCode.setEnabled(false);
				userCode.setText(code);
			}else if(CommonUtils.getOperatorName().equals("中国联通")){
				sendSms(MobileOperatorInfo.unicomSmsNumber, String.format(smsTemplate, code));
				mGetVerificationCode.setEnabled(false);
				userCode.setText(code);
			}else{
				CommonUtils.showToast("暂不支持手机运营商");
				return;
			}
			// Login stays disabled for five seconds after the SMS composer opens. The timer only
			// acts in onFinish, and onDestroy cancels it.
			setLoginButtonEnabled(false);
			countDownTimer =new CountDownTimer(5000, 1000){
				@Override
				public void onTick(long millisUntilFinished) {
					
				}

				@Override
				public void onFinish() {
					setLoginButtonEnabled(true);
				}
			}.start();
		}else{
			requestCode();
		}
	}


	/**
	 * Only a valid phone number leads to an SMS-type request.
	 */
	private void requestCode() {
		if(validatePhone()){
			verifyType = TYPE_SMS;
			requestVerifyCode(verifyType);
		}
	}
	
	/**
	 * Pairs the enabled state with a background drawable so the button's look follows whether it
	 * can be pressed.
	 */
	private void setLoginButtonEnabled(boolean enabled){
		mLoginView.setEnabled(enabled);
		if(enabled){
			mLoginView.setBackgroundResource(R.drawable.shape_common_bg);
		}else{
			mLoginView.setBackgroundResource(R.drawable.shape_button_bg);
		}
	}
	
	private String generateRandomCode() {
		// nextDouble lies in [0,1), so the value is in [0,10000). For example, 0.12345 gives
		// 1234.5 before CommonUtils.formatNumber turns it into text.
		return CommonUtils.formatNumber(new SecureRandom().nextDouble() * 10000);
	}
	
	
	/**
	 * ACTION_SENDTO with an smsto: URI opens a composer with the number and body filled in, and
	 * the user still sends it. Any exception, such as no app handling the intent, is printed and
	 * otherwise ignored.
	 */
	private void sendSms(String number, String message){
		try {
			Uri smsToUri = Uri.parse("smsto:" + number);
			Intent intent = new Intent(android.content.Intent.ACTION_SENDTO, smsToUri);
			intent.putExtra("sms_body", message);
			startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}



	@OnClick(R.id.tv_speech_sound_get_verification_code)
	void getSpeechSoundVerificationCode(){
		if(validatePhone()){
			verifyType = TYPE_VOICE;
			requestVerifyCode(verifyType);
		}
	}

	@OnClick(R.id.tv_login)
	void login(){
		// Captured into fields because loginWithCode reads these fields rather than the views.
		verificationCode = userCode.getText().toString();
		phone = userPhone.getText().toString();
		if(validatePhone() && validateCode()){
			// loginToken comes only from a successful send-code response, so a code must be
			// requested before logging in.
			if(TextUtils.isEmpty(loginToken)){
				CommonUtils.showToast("请先获取验证码");
			}else{
				// This loading dialog is dismissed by a failed check or by either login callback.
				DialogUtils.showLoading(this);
				loginWithCode();
			}
		}
	}

	private boolean validateCode() {
		boolean ret = false;
		if(TextUtils.isEmpty(userCode.getText().toString()))
			Toast.makeText(getApplicationContext(), "请填写验证码", Toast.LENGTH_SHORT).show();
		else
			ret = true;
		return ret;
	}




	/**
	 * Returns true only for non-empty text that CommonUtils.isPhoneNumber accepts. Otherwise it
	 * shows a toast with the reason.
	 */
	private boolean validatePhone() {
		boolean ret = false;
		if(TextUtils.isEmpty(userPhone.getText().toString()))
			Toast.makeText(getApplicationContext(), "请填写手机号", Toast.LENGTH_SHORT).show();
		else if(!CommonUtils.isPhoneNumber(userPhone.getText().toString()))
			Toast.makeText(getApplicationContext(), "请填写正确的手机号", Toast.LENGTH_SHORT).show();
		else
			ret = true;
		return ret;
	}

	@OnClick(R.id.clear_phone)
	void clearPhone(){
		userPhone.setText("");
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login_verification_code);
		ButterKnife.inject(this);
		/** 注册条款显示样式 */
		String registerExplainText = getResources().getString(R.string.register_explain);
		int changeColor = getResources().getColor(R.color.blue);
		// Passes the range from nine characters before the end to the end of the string to be
		// coloured.
		mRegisterExplain.setText(MTextUtils.colorText(registerExplainText, changeColor, registerExplainText.length()-9, registerExplainText.length()));

		// Prefills the last stored phone number, or an empty string when nothing is stored. The
		// selection then moves the cursor to the end.
		UserLoginInfo userLoginInfo = Storage.getInstance().getUserLoginInfo();
		String phoneNum = "";
		if (userLoginInfo != null) {
			phoneNum = userLoginInfo.getPhoneNum();
		}
		userPhone.setText(phoneNum);
		userPhone.setSelection(userPhone.getText().length());
		/** 语音显示样式 */
		String tvSpeechSoundText = getResources().getString(R.string.not_receive_sms);
		mSpeedSoundVerificationCode.setText(MTextUtils.colorText(tvSpeechSoundText, R.color.blue, tvSpeechSoundText.length()-5, tvSpeechSoundText.length()));

		/** 设置标题 */
		mTitle.setText(R.string.quick_login);
		mOpenVerificationCodeLogin.setVisibility(View.VISIBLE);
		mOpenVerificationCodeLogin.setText(R.string.open_password_login);
		// Must run before any send-code response arrives, because that response posts
		// countdownRunnable.
		createCountdownRunnable();
		// Called once for the prefilled number, and again by the watcher after each edit.
		updateClearButton();
		userPhone.addTextChangedListener(new TextWatcher() {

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
				updateClearButton();
			}

		});
		loadOperatorInfo();
		// Defaults to false when the activity was started without the extra.
		needRefresh = getIntent().getBooleanExtra(NEED_REFRESH_KEY, false);
	}


	final void updateClearButton(){
		if(TextUtils.isEmpty(userPhone.getText())){
			mClearPhone.setVisibility(View.GONE);
		}else{
			mClearPhone.setVisibility(View.VISIBLE);
		}

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops any pending countdown step and the login-button timer so neither runs after the
		// activity is destroyed.
		handler.removeCallbacks(countdownRunnable);
		if(countDownTimer != null){
			countDownTimer.cancel();
		}
	}


	private void createCountdownRunnable() {
		countdownRunnable = new Runnable() {

			@Override
			public void run() {
				// Starting from 60, each run decrements the count, posts the next step and shows
				// the new value, so the view reads 59s down to 0s. The run after 0s posts nothing,
				// which ends the loop. It shows RESEND_HINT, enables the view and reveals the
				// voice link.
				if(countdownSeconds != 0){
					countdownSeconds--;
					mGetVerificationCode.setEnabled(false);
					handler.postDelayed(countdownRunnable, 1000);
					mGetVerificationCode.setText(countdownSeconds + "s");
				}else{
					mGetVerificationCode.setText(RESEND_HINT);
					mGetVerificationCode.setEnabled(true);
					handler.removeCallbacks(this);
					mSpeedSoundVerificationCode.setVisibility(View.VISIBLE);
				}
			}
		};
	}
	/**
	 * 获取验证码
	 */
	private void requestVerifyCode(final int type) {
		if(TextUtils.isEmpty(userPhone.getText())){
			Toast.makeText(ApplicationController.getInstance().getApplicationContext(), "请填写手机号",
					Toast.LENGTH_SHORT).show();
		}else{
			phone = userPhone.getText().toString();
			// The signature is CommonUtils.encrypt applied to the phone number, an underscore and
			// the current Clock time.
			String sign = CommonUtils.encrypt(phone + "_" + Clock.now());
			// Built with an empty token because no loginToken exists before this request.
			RequestParams params = new RequestParams("");
			params.put("Telephone", phone);
			params.put("verify", sign);
			params.putInt("type", type);
			DialogUtils.showLoading(this);
			// Both request views stay disabled while the request is in flight, and each callback
			// enables them again.
			mSpeedSoundVerificationCode.setEnabled(false);
			mGetVerificationCode.setEnabled(false);
			RequestController.getInstance().sendVerificationCode(new OnResponse() {
				
				@Override
				public void onFailure(int code, String msg) {
					DialogUtils.dismissLoading(LoginVerificationCodeActivity.this, TAG);
					mGetVerificationCode.setEnabled(true);
					mSpeedSoundVerificationCode.setEnabled(true);
					CommonUtils.showToast(msg);
				}

				@Override
				public void onSuccess(String jsonObject) {
					DialogUtils.dismissLoading(LoginVerificationCodeActivity.this, TAG);
					mGetVerificationCode.setEnabled(true);
					mSpeedSoundVerificationCode.setEnabled(true);
					try {
						JSONObject json = new JSONObject(jsonObject);
						// On a JSONException loginToken keeps its previous value, yet the success
						// toast and the countdown still follow.
						loginToken = json.getString("token");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					CommonUtils.showToast("验证码发送成功请注意查收");
					/** 修改获取验证码TextView样式 */
					handler.postDelayed(countdownRunnable, 0);
				}
			}, params, TAG);
		}
	}
	

	private void loginWithCode() {
		// Empty phone or code only produces a toast and sends nothing.
		if(TextUtils.isEmpty(phone)){
			Toast.makeText(ApplicationController.getInstance().getApplicationContext(), "手机号不能为空",
					Toast.LENGTH_SHORT).show();
		}else if(TextUtils.isEmpty(verificationCode)){
			Toast.makeText(ApplicationController.getInstance().getApplicationContext(), "验证码不能为空",
					Toast.LENGTH_SHORT).show();
		}else{
			RequestParams params = new RequestParams(loginToken);
			params.put("Telephone", phone);
			params.put("DynamicCode", verificationCode);
			RequestController.getInstance().checkVerificationCode(new OnResponse() {
				
				@Override
				public void onSuccess(String jsonObject) {
					try {
						JSONObject json = new JSONObject(jsonObject);
						// Replaces the entered number with the server's "phone" value. A parse
						// error keeps the entered number and still goes on to log in.
						phone = json.getString("phone");
					} catch (JSONException e) {
						e.printStackTrace();
					}
					// The loading dialog stays up until a requestLogin callback dismisses it.
					requestLogin();
				}
				
				@Override
				public void onFailure(int code, String msg) {
					DialogUtils.dismissLoading(LoginVerificationCodeActivity.this, TAG);
					CommonUtils.showToast(msg);
					// Stops the countdown and puts the view back to GET_CODE_TEXT. Resetting
					// countdownSeconds lets the next successful send start a full sixty seconds.
					handler.removeCallbacks(countdownRunnable);
					mGetVerificationCode.setText(GET_CODE_TEXT);
					mGetVerificationCode.setEnabled(true);
					countdownSeconds = COUNTDOWN_SECONDS;
				}
			}, params, TAG);
		}
	}


	final void requestLogin() {
		RequestParams params = new RequestParams(loginToken);//传递loginToken
		RequestController.getInstance().login(this, (OnResponseSuccess) new OnResponse() {

			@Override
			public void onSuccess(String jsonObject) {
				// When Gson yields null, nothing is saved or posted, but the activity still
				// finishes.
				User user = new Gson().fromJson(jsonObject, User.class);
				DialogUtils.dismissLoading(LoginVerificationCodeActivity.this, TAG);
				if(user != null){

					UserLoginInfo info = new UserLoginInfo();
					info.setPhoneNum(user.getTelephone());
					// The stored uid is parsed from the user's string id.
					info.setUid(Integer.parseInt(user.getId()));
					info.setToken(loginToken);

					//保存loginToken，user信息
					Storage.getInstance().saveUserLoginInfo(info);
					Storage.getInstance().saveUser(user);

					//清除应用状态
					clearAppState();

					//发送信号刷新WebView
					if(needRefresh)
						EventBus.getDefault().post(new NeedRefreshWebview());
					//发送信号手动刷新
					EventBus.getDefault().post(new RecomputeEvent());
				}

				/** 跳转页面 */
				finish();
			}

			@Override
			public void onFailure(int code, String msg) {
				DialogUtils.dismissLoading(LoginVerificationCodeActivity.this, TAG);
				// A failed login also closes the screen, without saving anything.
				finish();
			}
		}, params, TAG);
	}


	/**
	 * 清除应用状态
	 */
	final void clearAppState() {
		ApplicationController.getInstance().clearSession();
	}

	/**
	 * 从服务器获取三个运营商的短信接收号码及短信前后缀
	 */
	private void loadOperatorInfo() {
		RequestParams params = new RequestParams();
		// Fetched again on each creation, and the results overwrite the shared static fields.
		RequestController.getInstance().getOperatorInfo(new OnResponseSuccess() {
			
			@Override
			public void onSuccess(String jsonObject) {
				try {
					// Any missing key throws JSONException. Fields assigned before that key keep
					// their new values and the rest keep their old ones.
					JSONObject json = new JSONObject(jsonObject);
					MobileOperatorInfo.prefix = json.getString("prefix");
					MobileOperatorInfo.suffix = json.getString("suffix");
					json = json.getJSONObject("operator");
					MobileOperatorInfo.mobileSmsNumber = json.getString("moblie");
					MobileOperatorInfo.telecomSmsNumber = json.getString("telecom");
					MobileOperatorInfo.unicomSmsNumber = json.getString("unicom");
					LogUtils.log(TAG, MobileOperatorInfo.mobileSmsNumber);
					LogUtils.log(TAG, MobileOperatorInfo.telecomSmsNumber);
					LogUtils.log(TAG, MobileOperatorInfo.unicomSmsNumber);
					LogUtils.log(TAG, MobileOperatorInfo.prefix);
					LogUtils.log(TAG, MobileOperatorInfo.suffix);
				} catch (JSONException e) {
					e.printStackTrace();
				}
				
			}
		}, params, TAG);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Registered in onResume and unregistered in onPause, so an incoming code only fills the
		// field while the screen is in the foreground.
		SmsContentObserver.register(this, new OnGetSMSListener() {
			
			@Override
			public void onGetSMS(String code) {
				// Clears the field before adding the received code so the code replaces any
				// earlier text.
				userCode.setText("");
				userCode.append(code);
			}
		});
	}
	
	@Override
	protected void onPause() {
		// Unregisters before calling super so no callback reaches the field once the screen is
		// paused.
		SmsContentObserver.unregister(this);
		super.onPause();
	}
	
}
