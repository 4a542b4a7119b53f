/*
 * Feedback form for a signed-in user. submit checks that the text is not blank, posts it with the
 * stored phone number, and closes the screen when the server answers with ret "0". A label under
 * the box counts down the characters left out of maxLength as the user types. Every request
 * carries TAG, so onDestroy can cancel a submit that is still in flight.
 */
package cn.bravonix.client.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bravonix.client.R;
import cn.bravonix.client.mode.SimpleTextChangeListener;
import cn.bravonix.client.mode.UserLoginInfo;
import cn.bravonix.client.network.RequestController;
import cn.bravonix.client.network.RequestParams;
import cn.bravonix.client.storage.StorageUser;
import cn.bravonix.client.storage.StorageUserLoginInfo;
import cn.bravonix.client.ui.base.FastActivity;
import cn.bravonix.client.utils.CommonUtils;
import cn.bravonix.client.utils.DialogUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class SuggestActivity extends FastActivity {

	private static final String TAG = SuggestActivity.class.getSimpleName();
	@BindView(R.id.edtSuggest) EditText edtSuggest;
	@BindView(R.id.common_title) TextView tvTitle;
	@BindView(R.id.tvLeft) TextView tvLeft;
	
	/**
	 * Drives only the remaining-characters label; nothing in this class limits how much can be
	 * typed.
	 */
	private final int maxLength = 250;
	
	/**
	 * Opens the form only when the stored login info has a non-empty token, and otherwise goes to
	 * login.
	 */
	public static void start(Activity context) {
		UserLoginInfo userLoginInfo = new StorageUserLoginInfo().loadLoginInfo();
		if (userLoginInfo != null && !TextUtils.isEmpty(userLoginInfo.getToken())) {
			Intent intent = new Intent(context, SuggestActivity.class);
			context.startActivity(intent);
		} else {
			LoginByVerificationCodeActivity.launch(context);
		}
	}

	@OnClick(R.id.submit) void submit(){
		String content = edtSuggest.getText().toString();
		// Blankness is checked on the trimmed text, but the untrimmed text is what gets sent.
		if(TextUtils.isEmpty(content.trim())){
			CommonUtils.showToast("建议内容不能为空");
			return;
		}
		
		DialogUtils.showLoading(SuggestActivity.this, true);

		RequestParams params = new RequestParams();
		params.put("content", content);
		String phone = "";
		// With no stored user the phone is sent as an empty string.
		if(new StorageUser().loadUser() != null)
			phone = new StorageUser().loadUser().getTelephone();
		params.put("phone", phone);

		RequestController.getInstance().submitSuggestion(this, new RequestController.OnResponse() {

			@Override
			public void onSuccessRespose(String result) {
				// The loading dialog is hidden before parsing, so any reply ends it. A ret other
				// than "0", or a body that is not JSON, leaves the form open with no message.
				DialogUtils.hideLoading(SuggestActivity.this, TAG);
				JSONObject jsonObject;
				try {
					jsonObject = new JSONObject(result);
					String ret = jsonObject.optString("ret");
					if (ret != null && "0".equals(ret)) {
						CommonUtils.showToast("反馈成功");
						finish();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

			}

			@Override
			public void onErrorResponse(int errorCode, String errorMsg) {
				DialogUtils.hideLoading(SuggestActivity.this, TAG);
				CommonUtils.showToast(errorMsg);
			}
		}, params, TAG);
	}
	
	@OnClick(R.id.back_barbutton) void back(){
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_suggest);
		initViews();
	}
	
	private void initViews(){
		tvTitle.setText("意见及建议");
		tvLeft.setText(String.format(getResources().getString(R.string.remark_page_size), maxLength+""));
		edtSuggest.addTextChangedListener(new SimpleTextChangeListener(){
			@Override
            public void afterTextChanged(Editable s) {
				// Example: 30 characters typed shows 250 - 30 = 220; an empty or null text shows
				// the full 250.
				int length = s != null ? s.length():0;
				tvLeft.setText(String.format(getResources().getString(R.string.remark_page_size),
						(maxLength - length)+""));
			}
		});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		RequestController.getInstance().cancelAllRequests(TAG);
	}

}
